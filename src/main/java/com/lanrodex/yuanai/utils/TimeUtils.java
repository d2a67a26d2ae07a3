package com.lanrodex.yuanai.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码倒计时：60秒内显示剩余秒数且不可点击，结束后恢复原文字
 */
public class TimeUtils {

    private TextView textView;
    private String label;

    public TimeUtils(TextView textView, String label) {
        this.textView = textView;
        this.label = label;
    }

    public void RunTimer() {
        // Disabled so a tap cannot start a second countdown while this one runs.
        textView.setEnabled(false);
        new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up: 59,400 ms left shows "60s" and 400 ms shows "1s", so the text never
                // reads "0s" before onFinish.
                textView.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                textView.setText(label);
                textView.setEnabled(true);
            }
        }.start();
    }
}
