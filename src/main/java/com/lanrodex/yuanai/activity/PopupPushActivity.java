/*
 * Handles a tap on a push system notification and turns it into a navigation step. The "typeid"
 * extra picks the screen: "1" opens YantaoActivity, "8" opens VideoActivity and "6" opens
 * NewsDetailActivity. Each of these gets the "dataid" extra as its "id". Any other typeid opens
 * nothing, and the activity closes itself in every case.
 */
package com.lanrodex.yuanai.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.sdk.android.push.AndroidPopupActivity;

import java.util.Map;

public class PopupPushActivity extends AndroidPopupActivity {

    static final String TAG = "PopupPushActivity";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * 系统通知被点击打开时的回调
     *
     * @param title   推送的标题
     * @param content 推送消息的内容
     * @param extMap  应用服务端发送的附加键值对
     */
    @Override
    protected void onSysNoticeOpened(String title, String content, Map<String, String> extMap) {

        Log.e("OnMiPushSysNoticeOpened, title: " + title, " content: " + content + ", extMap: " + extMap);

        // The typeid constant is on the left of equals, so a missing key just falls through. A
        // matching typeid, however, needs "dataid" to be present, because toString is called on
        // it.
        if ("1".equals(extMap.get("typeid"))){
            Intent intent = new Intent(this, YantaoActivity.class);
            intent.putExtra("id", extMap.get("dataid").toString());
            if (!(this instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            startActivity(intent);
        }else if ("8".equals(extMap.get("typeid"))){
            Intent intent = new Intent(this, VideoActivity.class);
            intent.putExtra("id", extMap.get("dataid").toString());
            if (!(this instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            startActivity(intent);
        }else if ("6".equals(extMap.get("typeid"))){
            Intent intent = new Intent(this, NewsDetailActivity.class);
            intent.putExtra("id", extMap.get("dataid").toString());
            if (!(this instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            startActivity(intent);
        }
        // This runs after whichever branch was taken, including none, so the popup never stays on
        // the back stack.
        finish();
    }


}
