/*
 * Wraps runtime permission checks for reading phone state and writing external storage behind one
 * shared helper, which asks the user only when the permission is not already granted.
 */
package com.lanrodex.yuanai.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * True when the permission is granted; otherwise it is asked for and the answer is false.
 */
public class UsesPermissionUtils {

    public static boolean getPhonePermission(Activity activity) {
        return getPermission(activity, Manifest.permission.READ_PHONE_STATE);
    }

    public static boolean getWritePermission(Activity activity) {
        return getPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static boolean getPermission(Activity activity, String permission) {
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            // The user's answer arrives later in the activity's onRequestPermissionsResult, with
            // request code 1 for either permission, so a caller that got false must check again
            // once the user has answered.
            ActivityCompat.requestPermissions(activity, new String[]{permission}, 1);
            return false;
        }
        return true;
    }
}
