/*
 * Validates the registration form, posts it, and on success logs the new user in with the same
 * phone and password. Login saves the token and phone, opens StartActivity and closes the current
 * screen. Each request goes through HttpUtils, which shows the shared loading dialog, and each
 * JSON reply is parsed with Gson. A separate call asks the server for a registration code and
 * toasts whatever message comes back.
 */
package com.lanrodex.yuanai.persenter;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.google.gson.Gson;
import com.lanrodex.yuanai.MyConfig;
import com.lanrodex.yuanai.activity.StartActivity;
import com.lanrodex.yuanai.bean.result.BaseData;
import com.lanrodex.yuanai.bean.result.UserData;
import com.lanrodex.yuanai.listener.HttpListener;
import com.lanrodex.yuanai.utils.HttpParamsUtils;
import com.lanrodex.yuanai.utils.HttpUtils;
import com.lanrodex.yuanai.utils.SPUtils;
import com.lanrodex.yuanai.utils.ToastUtils;

import org.xutils.http.RequestParams;

public class RegisterPer {
    /**
     * Screen that hosts the requests; the login step starts StartActivity from it and then
     * finishes it.
     */
    Activity activity;

    public RegisterPer(Activity activity) {
        this.activity = activity;
    }

    //注册
    public void httpRegister(String code, String userName, final String phone, final String password, String confirmPassword, CheckBox cbReadUserProtocolAndSecretProtocol,int type) {
        // Checks run in this order and stop at the first failure with a single toast: user name,
        // phone, code, both passwords, password match, then the agreement checkbox.
        if (userName.isEmpty()) {
            ToastUtils.showToast("用户名不能为空！");
            return;
        }
        if (phone.isEmpty()) {
            ToastUtils.showToast("手机号不能为空！");
            return;
        }
        // Only the length is checked, so any 11 characters pass, digits or not.
        if (phone.length() != 11) {
            ToastUtils.showToast("手机号输入有误！");
            return;
        }
        if (code.isEmpty()) {
            ToastUtils.showToast("验证码不能为空！");
            return;
        }
        if (password.isEmpty() || confirmPassword.isEmpty()) {
            ToastUtils.showToast("密码不能为空！");
            return;
        }
        if (!password.equals(confirmPassword)) {
            ToastUtils.showToast("密码不一致！");
            return;
        }
        if (!cbReadUserProtocolAndSecretProtocol.isChecked()) {
            ToastUtils.showToast("请阅读用户协议与隐私条款！");
            return;
        }
        // The int type is sent as text, for example 2 becomes "2".
        RequestParams requestParams = new HttpParamsUtils().getRegisterParams(code, userName, phone, password,type+"");
        HttpUtils.http(activity, requestParams, new HttpListener() {
            @Override
            public void success(String result) {
                UserData userData = new Gson().fromJson(result, UserData.class);
                // A result of "1" means the account was created; any other value shows the
                // server's own message and stops.
                if (userData.getResult().equals("1")) {
                    ToastUtils.showToast("注册成功!");
                    // The token is kept in memory right away, and the login reply then overwrites
                    // it.
                    MyConfig.APP_TOKEN = userData.getData().getToken();
                    // Chaining the login means the new user ends up signed in without typing the
                    // credentials again.
                    httpLogin(activity,phone,password);
                } else {
                    ToastUtils.showToast(userData.getMsg());
                }
            }
        });
    }

    /**
     * Nothing is stored and the screen stays open unless the reply has a data object. When it
     * does, the token and phone are saved to preferences, any stored "pw" entry is removed, and
     * StartActivity replaces this screen.
     */
    private void httpLogin(final Activity activity,final String phone, final String pw) {

        HttpUtils.http(activity,new HttpParamsUtils().getLoginParams(phone, pw),new HttpListener() {
            @Override
            public void success(String result) {
                UserData user = new Gson().fromJson(result, UserData.class);
                if (user.getData() != null) {

                    MyConfig.APP_TOKEN = user.getData().getToken();
                    SPUtils.put("token", MyConfig.APP_TOKEN);
                    SPUtils.put("phone", phone);
                    SPUtils.remove("pw");
                    activity.startActivity(new Intent(activity, StartActivity.class));
                    activity.finish();
                }
            }
        });
    }



    //注册获取验证码
    public void httpRegisterMsg(String mobile) {
        // The number is sent as given, with no length check here. The server's message is toasted
        // whether it reports success or failure.
        HttpUtils.http(activity, new HttpParamsUtils().getRegisterMsgParams(mobile), new HttpListener() {
            @Override
            public void success(String result) {
                BaseData data = new Gson().fromJson(result, BaseData.class);
                ToastUtils.showToast(data.getMsg());
            }
        });
    }

}
