package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for UMShareAPI of the UMeng share SDK (com.umeng.socialize), a share service that no
 * registry serves. The SDK hands activity results back to the platform app it started; this
 * stand-in starts no platform app, so no result is waiting for it.
 */
public class UMShareAPI {
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
