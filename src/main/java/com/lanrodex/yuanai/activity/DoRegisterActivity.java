/*
 * Registration screen. Six role labels act as a single-choice selector: showTag stores 1 to 6 in
 * tag and colours only the chosen label. Submit checks the phone and write permissions, requires a
 * role, then passes the code, user name, mobile number, both passwords, the agreement checkbox and
 * tag to RegisterPer. The code button checks the trimmed phone, starts the countdown and requests
 * a code. The other buttons open login, which closes this screen, or the agreement.
 */
package com.lanrodex.yuanai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanrodex.yuanai.R;
import com.lanrodex.yuanai.base.BaseActivity;
import com.lanrodex.yuanai.common.TopHelp;
import com.lanrodex.yuanai.persenter.RegisterPer;
import com.lanrodex.yuanai.utils.TimeUtils;
import com.lanrodex.yuanai.utils.ToastUtils;
import com.lanrodex.yuanai.utils.UsesPermissionUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_do_register)
public class DoRegisterActivity extends BaseActivity {

    @ViewInject(R.id.reg_user)
    TextView reg_user;
    @ViewInject(R.id.reg_mobile)
    TextView reg_mobile;
    @ViewInject(R.id.reg_code)
    TextView reg_code;
    @ViewInject(R.id.reg_pass1)
    TextView reg_pass1;
    @ViewInject(R.id.reg_pass2)
    TextView reg_pass2;
    @ViewInject(R.id.reg_cb)
    CheckBox reg_cb;

    @ViewInject(R.id.reg_user1)
    TextView reg_user1;
    @ViewInject(R.id.reg_user2)
    TextView reg_user2;
    @ViewInject(R.id.reg_user3)
    TextView reg_user3;
    @ViewInject(R.id.reg_user4)
    TextView reg_user4;
    @ViewInject(R.id.reg_user5)
    TextView reg_user5;
    @ViewInject(R.id.reg_user6)
    TextView reg_user6;
    @ViewInject(R.id.reg_msg)
    TextView reg_msg;
    TimeUtils timeUtils;
    /**
     * The chosen role, from 1 to 6. The default 0 means none is chosen and blocks submit.
     */
    int tag;
    RegisterPer registerPer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TopHelp.setTopActivity(this, "用户注册");
        TopHelp.setBottomButton(this, "注册");
        timeUtils = new TimeUtils(reg_msg, "获取验证码");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new RegisterPer, given this activity, is created on every start.
        registerPer = new RegisterPer(this);
    }

    @Event({R.id.reg_user1, R.id.reg_user2, R.id.reg_user3, R.id.reg_user4, R.id.reg_user5, R.id.reg_user6,
            R.id.button, R.id.go_login, R.id.reg_msg, R.id.reg_xieyi})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.reg_user1:
                showTag(1);
                break;
            case R.id.reg_user2:
                showTag(2);
                break;
            case R.id.reg_user3:
                showTag(3);
                break;
            case R.id.reg_user4:
                showTag(4);
                break;
            case R.id.reg_user5:
                showTag(5);
                break;
            case R.id.reg_user6:
                showTag(6);
                break;
            case R.id.button:
                if (UsesPermissionUtils.getPhonePermission(this) == false) {
                    return;
                }
                if (UsesPermissionUtils.getWritePermission(this) == false) {
                    return;
                }
                // Only the role is checked at this point; the field contents go to RegisterPer as
                // they are.
                if (tag == 0) {
                    ToastUtils.showToast("您还没有选择用户角色！");
                    return;
                }
                // Each field's raw, untrimmed text is passed.
                registerPer.httpRegister(getTvString(reg_code), getTvString(reg_user), getTvString(reg_mobile), getTvString(reg_pass1), getTvString(reg_pass2), reg_cb, tag);
                break;
            case R.id.reg_msg:
                // The phone is trimmed for these checks, but the untrimmed text is what gets sent
                // below.
                String phone = reg_mobile.getText().toString().trim();
                if (phone.isEmpty()) {
                    ToastUtils.showToast("手机号不能为空！");
                    return;
                }
                if (phone.length() != 11) {
                    ToastUtils.showToast("手机号输入有误！");
                    return;
                }
                // The countdown starts before the code request is made.
                timeUtils.RunTimer();
                registerPer.httpRegisterMsg(reg_mobile.getText().toString());
                break;
            case R.id.go_login:
                startActivity(new Intent(this, DoLoginActivity.class));
                // finish closes this screen, so back from login does not return to it.
                finish();
                break;
            case R.id.reg_xieyi:
                // This is opened without the "vip" extra, so AgreementActivity shows the general
                // terms.
                startActivity(new Intent(this, AgreementActivity.class));
                break;
        }

    }

    private String getTvString(TextView textView) {
        return textView.getText().toString();
    }

    /**
     * Example: showTag(3) sets tag to 3, greys all six labels, then colours reg_user3 with
     * top_color. A value outside 1 to 6 would still be stored in tag but would leave every label
     * grey.
     */
    public void showTag(int tag) {
        this.tag = tag;
        setDefaultTag();
        switch (tag) {
            case 1:
                reg_user1.setTextColor(getResources().getColor(R.color.top_color));
                break;
            case 2:
                reg_user2.setTextColor(getResources().getColor(R.color.top_color));
                break;
            case 3:
                reg_user3.setTextColor(getResources().getColor(R.color.top_color));
                break;
            case 4:
                reg_user4.setTextColor(getResources().getColor(R.color.top_color));
                break;
            case 5:
                reg_user5.setTextColor(getResources().getColor(R.color.top_color));
                break;
            case 6:
                reg_user6.setTextColor(getResources().getColor(R.color.top_color));
                break;
        }
    }

    /**
     * Resetting all six labels first ensures that at most one label stays highlighted.
     */
    private void setDefaultTag() {
        reg_user1.setTextColor(getResources().getColor(R.color.hui));
        reg_user2.setTextColor(getResources().getColor(R.color.hui));
        reg_user3.setTextColor(getResources().getColor(R.color.hui));
        reg_user4.setTextColor(getResources().getColor(R.color.hui));
        reg_user5.setTextColor(getResources().getColor(R.color.hui));
        reg_user6.setTextColor(getResources().getColor(R.color.hui));
    }

}
