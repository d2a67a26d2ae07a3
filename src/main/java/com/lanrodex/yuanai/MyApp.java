/*
 * Keeps the one Application instance in a static field for getInstance(), sets up xUtils and the
 * device id at start, and holds the list of living activities. BaseActivity adds each screen to
 * that list and removes it again, which lets exit() finish them all.
 */
package com.lanrodex.yuanai;

import android.app.Activity;
import android.app.Application;

import com.lanrodex.yuanai.utils.AppVersion;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

/**
 * The application: keeps the open screens so that exit() can close the whole app.
 */
public class MyApp extends Application {

    private static MyApp instance;
    private final List<Activity> activities = new ArrayList<>();

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is set only here, so getInstance() returns null until onCreate has run.
        instance = this;
        x.Ext.init(this);
        MyConfig.device_id = AppVersion.getuuid();
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭所有页面，退出程序
     */
    public void exit() {
        // The loop runs over a copy, so removeActivity calls made while screens finish cannot
        // disturb it.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
