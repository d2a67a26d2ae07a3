/*
 * Reuses one Toast, built on the application context, for every message.
 */
package com.lanrodex.yuanai.utils;

import android.widget.Toast;

import com.lanrodex.yuanai.MyApp;

public class ToastUtils {
    private static Toast mToast;

    /**
     * 全局统一管理toast，防止出现toast重复情况
     */
    public static void showToast(String msg) {
        toast(msg);
    }

    private static void toast(String msg) {

        // The first call creates the toast and later calls only change its text, so a new message
        // replaces the one on screen instead of queuing behind it.
        if (mToast == null) {
            mToast = Toast.makeText(MyApp.getInstance(), msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
        }
        mToast.show();
    }
}
