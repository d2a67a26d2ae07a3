/*
 * Base for the adapters that share the item_list row. It counts and indexes the caller's list, and
 * inflates a row only when none is recycled. The row's three views are kept in a ViewHolder stored
 * as its tag. For each row it calls the subclass's bind with the item at that position, then
 * AutoUtils sizes the row.
 */
package com.lanrodex.yuanai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrodex.yuanai.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

/**
 * Rows of item_list (an image, a name and one line of information) over the list its caller
 * passes; a subclass binds one item's fields.
 */
public abstract class ItemListAdapter<T> extends BaseAdapter {

    Context context;
    ArrayList<T> list;

    /**
     * The constructor is package-private, so only adapters in this package can extend the class.
     */
    ItemListAdapter(Context context, ArrayList<T> list) {
        this.context = context;
        this.list = list;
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
        // The position serves as the id, so ids are not stable across list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_list, viewGroup, false);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        // bind runs for recycled rows too, so it must set every view it uses; otherwise the
        // previous item's values stay on screen.
        bind(vh, list.get(i));
        AutoUtils.autoSize(view);
        return view;
    }

    abstract void bind(ViewHolder vh, T bean);

    /**
     * Static, so a holder keeps no reference to its adapter.
     */
    static class ViewHolder {
        ImageView img;
        TextView name;
        TextView info;

        ViewHolder(View view) {
            img = (ImageView) view.findViewById(R.id.item_list_img);
            name = (TextView) view.findViewById(R.id.item_list_name);
            info = (TextView) view.findViewById(R.id.item_list_info);
        }
    }
}
