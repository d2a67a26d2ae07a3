/*
 * Handles login and saved member details. The constructor posts any saved phone on the bus at
 * once. httpLogin checks both fields, sends the login request, shows the server's msg, and when
 * the reply has data it stores the token in MyConfig.APP_TOKEN and under "token", saves or clears
 * the phone by the checkbox, opens StartActivity and finishes the activity.
 */
package com.lanrodex.yuanai.persenter;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.google.gson.Gson;
import com.lanrodex.yuanai.MyConfig;
import com.lanrodex.yuanai.activity.StartActivity;
import com.lanrodex.yuanai.bean.result.UserData;
import com.lanrodex.yuanai.eventbusdata.BusProvider;
import com.lanrodex.yuanai.eventbusdata.MemberInfoBean;
import com.lanrodex.yuanai.listener.HttpListener;
import com.lanrodex.yuanai.utils.HttpParamsUtils;
import com.lanrodex.yuanai.utils.HttpUtils;
import com.lanrodex.yuanai.utils.SPUtils;
import com.lanrodex.yuanai.utils.ToastUtils;

public class LoginPer {

    public LoginPer() {
        getMemberInfo();
    }

    public void httpLogin(final Activity activity, final CheckBox checkBox, final String phone, final String pw) {
        // phone and pw must be non-null; an empty value shows a toast and stops before any
        // request.
        if (phone.isEmpty()) {
            ToastUtils.showToast("手机号不能为空！");
            return;
        }
        if (pw.isEmpty()) {
            ToastUtils.showToast("密码不能为空！");
            return;
        }
        HttpUtils.http(activity, new HttpParamsUtils().getLoginParams(phone, pw), new HttpListener() {
            @Override
            public void success(String result) {
                UserData data = new Gson().fromJson(result, UserData.class);
                ToastUtils.showToast(data.getMsg());
                // Login counts as successful when data is present, not by a result code; the msg
                // toast is shown in both cases.
                if (data.getData() != null) {
                    MyConfig.APP_TOKEN = data.getData().getToken();
                    SPUtils.put("token", MyConfig.APP_TOKEN);
                    //记住用户名，密码不存
                    if (checkBox.isChecked()) {
                        SPUtils.put("phone", phone);
                        SPUtils.remove("pw");
                    } else {
                        SPUtils.remove("phone");
                        SPUtils.remove("pw");
                    }
                    activity.startActivity(new Intent(activity, StartActivity.class));
                    activity.finish();
                }
            }
        });
    }

    /**
     * 获取用户信息并回传
     */
    public void getMemberInfo() {
        // Posts only when a "phone" entry exists; a missing "pw" falls back to "".
        if (SPUtils.contains("phone")) {
            MemberInfoBean bean = new MemberInfoBean();
            bean.setPhone((String) SPUtils.get("phone", ""));
            bean.setPw((String) SPUtils.get("pw", ""));
            BusProvider.getInstance().post(bean);
        }
    }
}
