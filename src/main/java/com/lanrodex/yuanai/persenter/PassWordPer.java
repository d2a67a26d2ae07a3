/*
 * Resets a forgotten password in two steps: httpPwdMsg asks the server to send a code for a phone
 * number, and httpResetPwd sends phone, new password and code. Each shows the server's msg. On
 * result "1" the reset removes the saved token, opens the login screen and finishes the calling
 * activity.
 */
package com.lanrodex.yuanai.persenter;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.lanrodex.yuanai.activity.DoLoginActivity;
import com.lanrodex.yuanai.bean.result.BaseData;
import com.lanrodex.yuanai.listener.HttpListener;
import com.lanrodex.yuanai.utils.HttpParamsUtils;
import com.lanrodex.yuanai.utils.HttpUtils;
import com.lanrodex.yuanai.utils.SPUtils;
import com.lanrodex.yuanai.utils.ToastUtils;

/**
 * 重置密码
 */
public class PassWordPer {

    /**
     * 重置密码
     */
    public void httpResetPwd(final Activity activity, String phone, String password, String code) {
        // All three values must be non-null; the first empty one shows a toast and stops before
        // any request.
        if (phone.isEmpty()) {
            ToastUtils.showToast("手机号不能为空！");
            return;
        }
        if (password.isEmpty()) {
            ToastUtils.showToast("密码不能为空！");
            return;
        }
        if (code.isEmpty()) {
            ToastUtils.showToast("验证码不能为空！");
            return;
        }
        HttpUtils.http(activity, new HttpParamsUtils().getResetPwdParams(phone, password, code), new HttpListener() {
            @Override
            public void success(String result) {
                BaseData data = new Gson().fromJson(result, BaseData.class);
                ToastUtils.showToast(data.getMsg());
                if (data.getResult().equals("1")) {
                    // The old token is dropped so the user has to sign in with the new password.
                    SPUtils.remove("token");
                    activity.startActivity(new Intent(activity, DoLoginActivity.class));
                    activity.finish();
                }
            }
        });
    }

    /**
     * 获取验证码
     */
    public void httpPwdMsg(final Activity activity, String phone) {
        // The phone is sent unchecked, so an empty number still reaches the server, which answers
        // through its msg.
        HttpUtils.http(activity, new HttpParamsUtils().getPwdMsgParams(phone), new HttpListener() {
            @Override
            public void success(String result) {
                BaseData data = new Gson().fromJson(result, BaseData.class);
                ToastUtils.showToast(data.getMsg());
            }
        });
    }
}
