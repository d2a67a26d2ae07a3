package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for AndroidPopupActivity of the Aliyun push service (com.alibaba.sdk.android.push), which
 * no registry serves: the activity a tapped system notice opens. It reads the notice's "title",
 * "summary" and its extra key-value map "extraMap" from the starting intent and hands them to
 * onSysNoticeOpened.
 */
public abstract class AndroidPopupActivity extends Activity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Map<String, String> extMap = (Map<String, String>) getIntent().getSerializableExtra("extraMap");
        onSysNoticeOpened(getIntent().getStringExtra("title"), getIntent().getStringExtra("summary"),
                extMap != null ? extMap : new HashMap<String, String>());
    }

    protected abstract void onSysNoticeOpened(String title, String content, Map<String, String> extMap);
}
