/*
 * Holds app-wide constants: the server base addresses in a secure and a plain form, request
 * prefixes built from them, and the storage folders under external storage. It also holds a few
 * static values that are not final, so any class can overwrite them at run time.
 */
package com.lanrodex.yuanai;

import android.os.Environment;

public class MyConfig {
    public static final String YUANAI_URL2 = "http://www.site.example/";
    public static final String YUANAI_URL = "https://www.site.example/";
    public static final String YUANAI_HTTP = YUANAI_URL + "/app/index.php?";
    public static final String YUANAI_HTTP2 = YUANAI_URL2 + "/app/index.php?";

    public static final String UP_APP = YUANAI_URL + "index.php?acl=download&method=downloadApp";
    public static final String IS_GUIDE_KEY = "isguide";

    public static final String YUANAI_ADS = "/app/index.php?";


    /**
     * ROOT is read once, when the class first loads. PATH and PHOTO are built from it, so PHOTO is
     * ROOT + "/com.lanrodex.yuanai/temp/".
     */
    public static final String ROOT = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String APPS = "/com.lanrodex.yuanai/";
    public static final String PATH = ROOT + APPS;
    public static final String PHOTO = PATH + "temp/";

    /**
     * Each of these four starts as an empty string or zero and is only a starting value.
     */
    public static String LIVE_URL = "";
    public static String APP_TOKEN = "";
    public static int APP_ICON_RED = 0;
    public static String device_id = "";
}
