/*
 * One static Bus, created at class load; getInstance hands out that same object.
 */
package com.lanrodex.yuanai.eventbusdata;

import com.squareup.otto.Bus;

/**
 * The app's one Otto bus.
 */
public final class BusProvider {
    private static final Bus BUS = new Bus();

    public static Bus getInstance() {
        return BUS;
    }

    private BusProvider() {
    }
}
