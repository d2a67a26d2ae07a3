/*
 * Personal settings page with two actions: one opens the password page, and the other logs out on
 * the device alone.
 */
package com.lanrodex.yuanai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanrodex.yuanai.MyConfig;
import com.lanrodex.yuanai.R;
import com.lanrodex.yuanai.base.BaseActivity;
import com.lanrodex.yuanai.common.TopHelp;
import com.lanrodex.yuanai.utils.SPUtils;
import com.lanrodex.yuanai.utils.ToastUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;

@ContentView(R.layout.activity_myset)
public class MysetActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TopHelp.setTopActivity(this,"个人设置");
    }

    /**
     * Only set_pw and set_exit are bound, so the switch handles just these two ids.
     */
    @Event({R.id.set_pw,R.id.set_exit})
    private void onClick(View v){
        switch (v.getId()){
            case R.id.set_pw:
                // The password page is opened on top of this one, so this page is still there when
                // it closes.
                Intent intent=new Intent(MysetActivity.this,DoPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.set_exit:
                ToastUtils.showToast("退出登录");
                // Logging out removes the saved token and the one in memory, and closes this page.
                // No server call is made.
                SPUtils.remove("token");
                MyConfig.APP_TOKEN = "";
                finish();
                break;
        }
    }
}
