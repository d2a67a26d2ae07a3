/*
 * Decides whether to open the guide screen. If no version code is stored, or the stored one
 * differs from the app's current version code, it stores the current code, opens GuideActivity,
 * finishes the calling activity and returns true; otherwise it returns false and does nothing.
 */
package com.lanrodex.yuanai.persenter;

import android.app.Activity;
import android.content.Intent;

import com.lanrodex.yuanai.MyConfig;
import com.lanrodex.yuanai.activity.GuideActivity;
import com.lanrodex.yuanai.utils.AppVersion;
import com.lanrodex.yuanai.utils.SPUtils;

public class ISGuidePer {

    private Activity context;

    public ISGuidePer(Activity context) {
        this.context = context;
    }

    /**
     * 是否新功能
     *
     * @return
     */
    public boolean isGuide() {
        if (!SPUtils.contains(MyConfig.IS_GUIDE_KEY)
                || (int) SPUtils.get(MyConfig.IS_GUIDE_KEY, 0) != AppVersion.getVersionCode()) {
            // Storing the code before opening the guide means it appears once per version code.
            SPUtils.put(MyConfig.IS_GUIDE_KEY, AppVersion.getVersionCode());
            context.startActivity(new Intent(context, GuideActivity.class));
            context.finish();
            return true;
        }
        return false;
    }

}
