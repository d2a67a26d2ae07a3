/*
 * Thin wrappers over android.util.Log; the one-argument i uses the fixed tag.
 */
package com.lanrodex.yuanai.utils;

import android.util.Log;

public class LoggerUtils {

    private static final String TAG = "yuanai";

    public static void i(String msg) {
        // String.valueOf turns a null message into "null", since Log throws on a null msg.
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
