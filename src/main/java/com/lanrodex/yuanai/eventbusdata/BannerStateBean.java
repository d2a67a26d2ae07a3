/*
 * Otto event whose flag makes HomeFragment start (true) or stop (false) the banner roll.
 */
package com.lanrodex.yuanai.eventbusdata;

public class BannerStateBean {

    public boolean state;

    public BannerStateBean(boolean state) {
        this.state = state;
    }

}
