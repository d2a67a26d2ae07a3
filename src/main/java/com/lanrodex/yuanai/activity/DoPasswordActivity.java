/*
 * Password reset screen: the user enters a phone number, an SMS code and the new password twice.
 * The code button checks the phone, asks PassWordPer to send a code and starts a TimeUtils
 * countdown tied to that button. Submit sends the phone, the first password and the code only when
 * both password fields match.
 */
package com.lanrodex.yuanai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanrodex.yuanai.R;
import com.lanrodex.yuanai.base.BaseActivity;
import com.lanrodex.yuanai.common.TopHelp;
import com.lanrodex.yuanai.persenter.PassWordPer;
import com.lanrodex.yuanai.utils.TimeUtils;
import com.lanrodex.yuanai.utils.ToastUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_do_password)
public class DoPasswordActivity extends BaseActivity {

    @ViewInject(R.id.pw_mobile)
    TextView pw_mobile;
    @ViewInject(R.id.pw_code)
    TextView pw_code;
    @ViewInject(R.id.pw_msg)
    TextView pw_msg;
    @ViewInject(R.id.pw_pass1)
    TextView pw_pass1;
    @ViewInject(R.id.pw_pass2)
    TextView pw_pass2;
    TimeUtils timeUtils;
    PassWordPer passWordPer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TopHelp.setTopActivity(this, "修改密码");
        TopHelp.setBottomButton(this, "提交");
        // timeUtils is tied to the code button pw_msg and to the label given here.
        timeUtils = new TimeUtils(pw_msg, "获取验证码");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new PassWordPer is created on every start.
        passWordPer = new PassWordPer();
    }

    @Event({R.id.button, R.id.pw_msg})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.button:
                // The fields are compared exactly and untrimmed, so two empty fields also pass.
                if (pw_pass1.getText().toString().equals(pw_pass2.getText().toString())) {
                    passWordPer.httpResetPwd(this, pw_mobile.getText().toString(), pw_pass1.getText().toString(), pw_code.getText().toString());
                } else {
                    ToastUtils.showToast("密码输入不一致!");
                }
                break;
            case R.id.pw_msg:
                String phone = pw_mobile.getText().toString();
                if (phone.isEmpty()) {
                    ToastUtils.showToast("手机号不能为空！");
                    return;
                }
                // The untrimmed length must be exactly 11, so a 10-character entry is rejected
                // here.
                if (phone.length() != 11) {
                    ToastUtils.showToast("手机号输入有误！");
                    return;
                }
                passWordPer.httpPwdMsg(this, pw_mobile.getText().toString());
                // The countdown starts right after the request is made, without waiting for its
                // reply.
                timeUtils.RunTimer();
                break;
        }
    }
}
