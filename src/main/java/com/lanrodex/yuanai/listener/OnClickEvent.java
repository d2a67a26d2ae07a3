/*
 * Click listener that drops any click coming within 500 ms of the previous one and passes the rest
 * to singleClick.
 */
package com.lanrodex.yuanai.listener;

import android.view.View;

public abstract class OnClickEvent implements View.OnClickListener {
    /**
     * Static, so one timestamp is shared by every instance: a click on one view blocks a quick
     * click on another.
     */
    public static long lastTime;

    @Override
    public void onClick(View v) {
        if (onDoubleClick())
            return;
        singleClick(v);
    }

    //这个方法是子类实现的
    public abstract void singleClick(View v);

    public boolean onDoubleClick() {
        boolean isDouble = System.currentTimeMillis() - lastTime < 500;
        // Updated even for dropped clicks, so fast repeated tapping keeps being dropped.
        lastTime = System.currentTimeMillis();
        return isDouble;
    }
}
