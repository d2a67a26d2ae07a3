/*
 * Every call fetches the same private preferences file from the application object, so it works
 * from any class without a Context. put picks the storage type from the value's runtime class and
 * get picks it from the default's, so both must agree for a key.
 */
package com.lanrodex.yuanai.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanrodex.yuanai.MyApp;

/**
 * The app's SharedPreferences. Values are kept as String, int or boolean, and read back in the
 * type of the default given.
 */
public class SPUtils {

    private static final String FILE_NAME = "yuanai";

    private static SharedPreferences sp() {
        return MyApp.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Any other type, null included, is saved as its String.valueOf text, for example 5L
            // becomes "5" and null becomes "null".
            editor.putString(key, String.valueOf(value));
        }
        // apply writes to disk in the background; the in-memory value is visible to get at once.
        editor.apply();
    }

    public static Object get(String key, Object defaultValue) {
        if (defaultValue instanceof Integer) {
            return sp().getInt(key, (Integer) defaultValue);
        }
        if (defaultValue instanceof Boolean) {
            return sp().getBoolean(key, (Boolean) defaultValue);
        }
        // A non-String, non-null default throws ClassCastException here; a null default returns
        // null for a missing key.
        return sp().getString(key, (String) defaultValue);
    }

    public static boolean contains(String key) {
        return sp().contains(key);
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
