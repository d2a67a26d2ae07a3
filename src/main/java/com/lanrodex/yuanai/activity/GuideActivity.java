/*
 * Shows the guide image on the activity_start layout. A tap on that image opens StartActivity and
 * finishes this screen, so pressing back does not return to it.
 */
package com.lanrodex.yuanai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lanrodex.yuanai.R;
import com.lanrodex.yuanai.base.BaseActivity;
import com.lanrodex.yuanai.utils.ImageUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 引导页：新版本第一次启动时显示，点击后回到启动页继续
 */
@ContentView(R.layout.activity_start)
public class GuideActivity extends BaseActivity {

    @ViewInject(R.id.start_img)
    ImageView start_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageUtils.imageLoaderGuide(start_img, R.drawable.guide);
    }

    @Event(R.id.start_img)
    private void onClick(View view) {
        startActivity(new Intent(this, StartActivity.class));
        finish();
    }
}
