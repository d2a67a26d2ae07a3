/*
 * Opens the target named by an ad or link string. A string starting with '#' is an in-app route
 * that goAdOther maps to a screen. Any other string is treated as a URL: showAd opens it in
 * WebViewActivity, while showOther hands it to the system with ACTION_VIEW. Null or empty input
 * does nothing, and every intent gets FLAG_ACTIVITY_NEW_TASK because the context may not be an
 * Activity.
 */
package com.lanrodex.yuanai.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lanrodex.yuanai.activity.MainActivity;
import com.lanrodex.yuanai.activity.NewsDetailActivity;
import com.lanrodex.yuanai.activity.OsActivity;
import com.lanrodex.yuanai.activity.VideoActivity;
import com.lanrodex.yuanai.activity.WebViewActivity;
import com.lanrodex.yuanai.activity.YantaoActivity;
import com.lanrodex.yuanai.activity.YugaoActivity;
import com.lanrodex.yuanai.activity.ZhuanjiaActivity;

public class AdvertisementUtils {
    public static void showAd(Context mContext, String mContent) {
        if (mContent == null)
            return;
        if (mContent.isEmpty())
            return;

        // Safe to take one character because empty strings returned above.
        String http = mContent.substring(0, 1);


        if (http.equals("#")) {//应用内页面
            goAdOther(mContext, mContent);
        } else {
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("url", mContent);
            // Needed when mContext is the application context rather than an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }


    public static void showOther(Context mContext, String mContent) {
        if (mContent == null)
            return;
        if (mContent.isEmpty())
            return;

        String http = mContent.substring(0, 1);


        if (http.equals("#")) {//应用内页面
            /*
            * #类型#id
            * #->>>#news#新闻id
            *
            * #->>>#video#视频id
            */

            goAdOther(mContext, mContent);
        } else {
            // The string is parsed as-is, so any app that handles that URI may open it.
            Uri uri = Uri.parse(mContent);
            final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    public static void goAdOther(Context mContext, String mContent) {

        System.out.println(mContent);

        // The leading '#' yields an empty first element: "#news#12" becomes ["", "news", "12"], so
        // split[1] is the type and split[2] the id. Every type except events reads an id after it.
        String[] split = mContent.split("#");

        Intent intent;

        if (split[1].equals("news")) {//新闻
            intent = new Intent(mContext, NewsDetailActivity.class);
            intent.putExtra("id", split[2]);
        } else if (split[1].equals("video")) {//视频
            intent = new Intent(mContext, VideoActivity.class);
            intent.putExtra("id", split[2]);
        } else if (split[1].equals("professor")) {//专家
            intent = new Intent(mContext, ZhuanjiaActivity.class);
            // The expert screen takes its id under the key "mid", not "id".
            intent.putExtra("mid", split[2]);
        } else if (split[1].equals("events")) {//预告
            intent = new Intent(mContext, YugaoActivity.class);
        } else if (split[1].equals("discuss")) {//研讨
            intent = new Intent(mContext, YantaoActivity.class);
            intent.putExtra("id", split[2]);
        } else if (split[1].equals("answer")) {
            intent = new Intent(mContext, OsActivity.class);
            // The id must be numeric here: "#answer#2" passes index 2, and text that is not a
            // number makes parseInt throw NumberFormatException.
            intent.putExtra("index", Integer.parseInt(split[2]));
        } else {
            // Any unrecognised type falls back to the main screen.
            intent = new Intent(mContext, MainActivity.class);
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
