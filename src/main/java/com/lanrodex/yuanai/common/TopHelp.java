/*
 * Static helpers that write text into a screen's title and button views by resource id; the
 * activity's layout must contain those ids, since findViewById otherwise returns null and the call
 * throws.
 */
package com.lanrodex.yuanai.common;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lanrodex.yuanai.R;

/**
 * 顶部标题栏与底部按钮
 */
public class TopHelp {

    /**
     * Puts the title in the top bar; its back arrow closes the screen.
     */
    public static void setTopActivity(final Activity activity, String name) {
        ((TextView) activity.findViewById(R.id.title)).setText(name);
        // The anonymous listener captures the activity, which is why that parameter is final.
        activity.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public static void setBottomButton(Activity activity, String name) {
        ((TextView) activity.findViewById(R.id.button)).setText(name);
    }

    /**
     * Fragments pass the view they already hold, so no lookup happens here.
     */
    public static void setTopFragment(TextView title, String name) {
        title.setText(name);
    }
}
