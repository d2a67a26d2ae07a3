/*
 * Login screen. Both the back arrow and the hardware back key call MyApp's exit instead of
 * returning to an earlier screen. Every click first needs READ_PHONE_STATE. Login also needs the
 * phone and write checks of UsesPermissionUtils before it hands the checkbox, phone and password
 * to LoginPer. A MemberInfoBean event delivered through Otto fills in the form.
 */
package com.lanrodex.yuanai.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanrodex.yuanai.MyApp;
import com.lanrodex.yuanai.R;
import com.lanrodex.yuanai.base.BaseActivity;
import com.lanrodex.yuanai.common.TopHelp;
import com.lanrodex.yuanai.eventbusdata.MemberInfoBean;
import com.lanrodex.yuanai.persenter.LoginPer;
import com.lanrodex.yuanai.utils.UsesPermissionUtils;
import com.squareup.otto.Subscribe;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_do_login)
public class DoLoginActivity extends BaseActivity {

    @ViewInject(R.id.login_cb)
    CheckBox login_cb;
    @ViewInject(R.id.login_phone)
    TextView login_phone;
    @ViewInject(R.id.login_pw)
    TextView login_pw;
    LoginPer loginPer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This uses the class's own setTopActivity rather than TopHelp's, so the back arrow exits
        // the app.
        setTopActivity(this, "用户登录");
        TopHelp.setBottomButton(this, "登录");

    }

    /**
     * Sets the title text of the given activity and makes its back view call MyApp's exit. Both
     * the title and back views must exist in that activity's layout.
     */
    public static void setTopActivity(Activity activity, String name) {
        TextView title = (TextView) activity.findViewById(R.id.title);
        title.setText(name);
        activity.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApp.getInstance().exit();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, so loginPer is replaced by a new LoginPer each time the screen
        // becomes visible.
        init();
    }

    private void init() {
        loginPer = new LoginPer();
    }


    @Event({R.id.login_wpw, R.id.button, R.id.go_register})
    private void onClick(View view) {
        // If the permission is missing, the system request is shown and this click is dropped. The
        // user has to tap again after granting it.
        if (getPermission(this)) {
            switch (view.getId()) {
                case R.id.login_wpw:
                    startActivity(new Intent(this, DoPasswordActivity.class));

                    break;
                case R.id.button:
                    // These further checks apply only to login, and a false result from either one
                    // stops it.
                    if (UsesPermissionUtils.getPhonePermission(this) == false) {
                        return;
                    }
                    if (UsesPermissionUtils.getWritePermission(this) == false) {
                        return;
                    }

                    // The checkbox view itself is passed, not its checked state, and the field
                    // texts are passed untrimmed.
                    loginPer.httpLogin(this, login_cb, login_phone.getText().toString(), login_pw.getText().toString());
                    break;
                case R.id.go_register:
                    startActivity(new Intent(this, DoRegisterActivity.class));
                    break;
            }
        }

    }

    @Subscribe
    public void onEvent(MemberInfoBean bean) {
        // Fills both fields from the event and ticks the checkbox.
        login_phone.setText(bean.getPhone());
        login_pw.setText(bean.getPw());
        login_cb.setChecked(true);
    }

    /**
     * Back exits the app and is consumed here; other keys keep their default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            MyApp.getInstance().exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean getPermission(Activity activity) {
        // This asks with request code 1 and returns false at once. The answer arrives later, so
        // the current action never waits for it.
        int checkSelfPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE);
        if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
            String[] perms = {Manifest.permission.READ_PHONE_STATE};
            ActivityCompat.requestPermissions(activity, perms, 1);
            return false;
        }
        return true;
    }

}
