/*
 * Draws the bottom tab bar's selected state inside a given view. showTag first resets all four
 * tabs to their normal icon with black size-12 text, then highlights the one asked for with its
 * alternate icon and white size-13 text. The constructor selects tab 1 at once, so the view must
 * already contain every tab id.
 */
package com.lanrodex.yuanai.persenter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrodex.yuanai.R;

public class MainMenuPer {

    View view;
    Activity activity;

    public MainMenuPer(View view, Activity activity) {
        this.view = view;
        this.activity = activity;
        // Starts with the first tab highlighted.
        showTag(1);
    }

    /**
     * 恢复原样
     */
    private void showDefault() {
        setDefault(R.id.home_menu_tv, R.id.home_menu_img, R.mipmap.menu_home);
        setDefault(R.id.share_menu_tv, R.id.share_menu_img, R.mipmap.menu_share);
        setDefault(R.id.study_menu_tv, R.id.study_menu_img, R.mipmap.menu_study);
        setDefault(R.id.my_menu_tv, R.id.my_menu_img, R.mipmap.menu_my);
    }

    private void setDefault(int txt, int img, int res) {
        ImageView imageView = (ImageView) view.findViewById(img);
        imageView.setImageResource(res);
        TextView textView = (TextView) view.findViewById(txt);
        textView.setTextColor(activity.getResources().getColor(R.color.black));
        // Size 12 is in sp, the unit setTextSize(float) uses.
        textView.setTextSize(12);
    }

    /**
     * 显示
     *
     * @param tag
     */
    public void showTag(int tag) {
        // Resetting first is what clears the previously selected tab; without it two tabs could
        // look active.
        showDefault();
        // Tags 1 to 4 map to home, share, study and my; any other value leaves every tab plain.
        switch (tag) {
            case 1:
                setShow(R.id.home_menu_tv, R.id.home_menu_img, R.mipmap.menu_home1);
                break;
            case 2:
                setShow(R.id.share_menu_tv, R.id.share_menu_img, R.mipmap.menu_share1);
                break;
            case 3:
                setShow(R.id.study_menu_tv, R.id.study_menu_img, R.mipmap.menu_study1);
                break;
            case 4:
                setShow(R.id.my_menu_tv, R.id.my_menu_img, R.mipmap.menu_my1);
                break;
        }
    }

    private void setShow(int txt, int img, int res) {
        ImageView imageView = (ImageView) view.findViewById(img);
        imageView.setImageResource(res);
        TextView textView = (TextView) view.findViewById(txt);
        textView.setTextColor(activity.getResources().getColor(R.color.white));
        // One step larger than the default 12 so the active tab stands out.
        textView.setTextSize(13);
    }
}
