/*
 * Shows each string of the caller's list, unchanged, as one row of item_home_menu_list, in its
 * item_my_list_context view.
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

import java.util.ArrayList;

/**
 * 购买记录：每行一条已排好的文字
 */
public class OrderAdapter extends BaseAdapter {

    ArrayList<String> list;
    Context context;

    /**
     * The list comes first and the context second, the reverse of most adapters here.
     */
    public OrderAdapter(ArrayList<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row is reused as it is, and the text view is looked up again on every bind.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_home_menu_list, viewGroup, false);
        }
        ((TextView) view.findViewById(R.id.item_my_list_context)).setText(list.get(i));
        AutoUtils.autoSize(view);
        return view;
    }
}
