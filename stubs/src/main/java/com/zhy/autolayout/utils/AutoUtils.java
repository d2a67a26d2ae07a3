package com.zhy.autolayout.utils;

import android.view.View;

/**
 * Stand-in for AutoUtils of the AutoLayout library (com.zhy.autolayout), which no registry serves.
 * It rescales a view drawn in design pixels to the screen; this project's rows are laid out in dp,
 * which Android already scales, so there is nothing left to change.
 */
public class AutoUtils {

    public static void autoSize(View view) {
    }
}
