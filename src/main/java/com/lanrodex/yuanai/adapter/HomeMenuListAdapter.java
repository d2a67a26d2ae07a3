/*
 * Builds home menu rows, each holding one label taken from list. getView sets row i's text from
 * list[i] and inflates a fresh item_home_menu_list view on every call, without reusing recycled
 * ones.
 */
package com.lanrodex.yuanai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrodex.yuanai.R;
import com.zhy.autolayout.utils.AutoUtils;

public class HomeMenuListAdapter extends BaseAdapter {

    Context context;
    /**
     * getCount returns 6, so only the first six of these ten labels are shown. Raising it past 10
     * would index beyond the array.
     */
    String[] list = new String[]{"会议实况","名医讲堂","手术演示","高端对话","视频预告","直播互动","媛爱资讯","学科研讨","名医风采","活动预告"};

    public HomeMenuListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return 6;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_home_menu_list, viewGroup, false);
        TextView textView = (TextView) v.findViewById(R.id.item_my_list_context);
        textView.setText(list[i]);
        AutoUtils.autoSize(v);
        return v;
    }
}
