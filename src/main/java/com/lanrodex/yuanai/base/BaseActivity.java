package com.lanrodex.yuanai.base;

import android.os.Bundle;

import com.lanrodex.yuanai.MyApp;
import com.lanrodex.yuanai.eventbusdata.BusProvider;
import com.lanrodex.yuanai.utils.DialogUtils;
import com.zhy.autolayout.AutoLayoutActivity;

import org.xutils.x;

/**
 * Injects the xUtils annotations, keeps the screen in MyApp and on the event bus while it lives,
 * and dismisses the loading dialog it shows when it goes.
 */
public class BaseActivity extends AutoLayoutActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        MyApp.getInstance().addActivity(this);
        BusProvider.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        BusProvider.getInstance().unregister(this);
        MyApp.getInstance().removeActivity(this);
        DialogUtils.hideDialog(this);
        super.onDestroy();
    }
}
