/*
 * Replaces a ListView inside scrolling parents: every adapter row becomes a plain child of a
 * vertical LinearLayout, with no recycling, so the layout measures to its full height. setAdapter
 * builds the rows at once. When the data changes, notifyChange must be called by hand, because no
 * observer is registered on the adapter here.
 */
package com.lanrodex.yuanai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * A vertical list for scrolling pages: one row per adapter item, all laid out at once.
 */
public class MyListView extends LinearLayout {

    public interface MyOnItemClickListener {
        void onItemClick(ViewGroup parent, View view, int position, Object item);
    }

    private BaseAdapter adapter;
    private MyOnItemClickListener onItemClickListener;

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        notifyChange();
    }

    public void setOnItemClickListener(MyOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 按适配器重新生成所有行
     */
    public void notifyChange() {
        // All rows are dropped and rebuilt on each call, so views or state held from earlier rows
        // are lost.
        removeAllViews();
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // convertView is always null, so each row is built fresh, and the work grows with the
            // item count.
            final View view = adapter.getView(i, null, this);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the click happens, so setting it after setAdapter
                    // still takes effect.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(MyListView.this, view, position, adapter.getItem(position));
                    }
                }
            });
            addView(view);
        }
    }
}
