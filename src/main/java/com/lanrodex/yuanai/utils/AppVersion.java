/*
 * Reads the installed app's version code and keeps a random id saved through SPUtils.
 */
package com.lanrodex.yuanai.utils;

import android.content.pm.PackageManager;

import com.lanrodex.yuanai.MyApp;

import java.util.UUID;

public class AppVersion {

    public static int getVersionCode() {
        try {
            return MyApp.getInstance().getPackageManager()
                    .getPackageInfo(MyApp.getInstance().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to 0 if the package lookup fails.
            return 0;
        }
    }

    /**
     * 设备ID：第一次生成后保存
     */
    public static String getuuid() {
        String uuid = (String) SPUtils.get("uuid", "");
        // The first call generates and stores a UUID; later calls return the stored one until the
        // preference is removed.
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            SPUtils.put("uuid", uuid);
        }
        return uuid;
    }
}
