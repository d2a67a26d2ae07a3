/*
 * Otto event with a flag; HomeFragment posts it with true when the left menu button is tapped.
 */
package com.lanrodex.yuanai.eventbusdata;

public class MenuStateBean {

    public boolean state;

    public MenuStateBean(boolean state) {
        this.state = state;
    }

}
