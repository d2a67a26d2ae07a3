/*
 * Shows the second start image and opens registration or login, each only after both the
 * phone-state and write permission checks succeed.
 */
package com.lanrodex.yuanai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrodex.yuanai.MyApp;
import com.lanrodex.yuanai.R;
import com.lanrodex.yuanai.utils.ImageUtils;
import com.lanrodex.yuanai.utils.UsesPermissionUtils;
import com.zhy.autolayout.AutoLayoutActivity;

/**
 * 引导页2
 */

public class Start2Activity extends AutoLayoutActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start2);
        // Registered with MyApp here and removed again in onDestroy.
        MyApp.getInstance().addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Views and listeners are set up on every resume. setOnClickListener replaces the earlier
        // listener, so each click still starts one screen.
        ImageView imageView = (ImageView) findViewById(R.id.start_img);
        ImageUtils.imageLoaderGuide(imageView,R.drawable.start2);
        TextView go_zhuce = (TextView) findViewById(R.id.go_zhuce);
        TextView go_denglu = (TextView) findViewById(R.id.go_denglu);
        go_zhuce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getPhonePermission()) {
                    startActivity(new Intent(Start2Activity.this,DoRegisterActivity.class));
                }
            }
        });

        go_denglu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getPhonePermission()) {
                    startActivity(new Intent(Start2Activity.this,DoLoginActivity.class));
                }
            }
        });
    }

    /**
     * 申请完手机状态和写入权限
     */
    private Boolean getPhonePermission() {
        // Returns true only when both checks pass. The write check runs only after the phone check
        // succeeds; otherwise the result is false.
        if (UsesPermissionUtils.getPhonePermission(this)) {
            return UsesPermissionUtils.getWritePermission(this);
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApp.getInstance().removeActivity(this);
    }

}
