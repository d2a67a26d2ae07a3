/*
 * Handles JPush broadcasts by action and ignores any action other than the four it checks. Custom
 * messages and arrived notifications both raise the shared static unread counter
 * MyConfig.APP_ICON_RED and push it to the launcher badge; MyFragment reads the same counter to
 * show its red dot. An opened notification reads a "link" from the JSON extras and passes it to
 * AdvertisementUtils.showOther. If reading that link fails, it opens MainActivity instead.
 */
package com.lanrodex.yuanai.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.lanrodex.yuanai.MyConfig;
import com.lanrodex.yuanai.activity.MainActivity;
import com.lanrodex.yuanai.utils.AdvertisementUtils;
import com.lanrodex.yuanai.utils.LoggerUtils;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONObject;

public class MyJPushBoradcastReceiver extends BroadcastReceiver {

    private static final String TAG = "MyJPushBoradcastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            // Registration Id 不做处理

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            // 自定义接收消息操作
            receivingNotification(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            //自定义接收通知操作
            receivingNotification(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            // 点击通知后续操作
            openNotification(context, bundle);
        }
    }

    /**
     * Custom messages and arrived notifications both end here. Title, alert and extras are only
     * logged. Each one counts as unread in MyConfig.APP_ICON_RED, which the launcher badge shows.
     */
    private void receivingNotification(Context context, Bundle bundle) {
        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        LoggerUtils.i(TAG, " title : " + title);
        String message = bundle.getString(JPushInterface.EXTRA_ALERT);
        LoggerUtils.i(TAG, "message : " + message);
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        LoggerUtils.i(TAG, "extras : " + extras);
        // The counter is static and shared, so it is raised before applyCount and the badge gets
        // the new total: with 2 unread, a third arrival makes it 3.
        MyConfig.APP_ICON_RED++;
        ShortcutBadger.applyCount(context, MyConfig.APP_ICON_RED);
    }

    private void openNotification(Context context, Bundle bundle) {
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        try {
            // Missing or malformed extras make this parse throw, and the catch block then opens
            // MainActivity instead of a link.
            JSONObject extrasJson = new JSONObject(extras);
            // A valid JSON object without a "link" key still reaches showOther, with an empty
            // string.
            String link = extrasJson.optString("link", "");
            AdvertisementUtils.showOther(context, link);
        } catch (Exception e) {
            LoggerUtils.i(TAG, "Unexpected: extras is not a valid json" + e);

            Intent mIntent = new Intent(context, MainActivity.class);
            // The receiver's context is not an Activity, and starting an activity from a
            // non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
            return;
        }
    }
}
