/*
 * Rows of item_text for DiscussData questions. The name line is content_name, and the info line
 * joins the answer count and the create time.
 */
package com.lanrodex.yuanai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrodex.yuanai.R;
import com.lanrodex.yuanai.bean.result.DiscussData;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

/**
 * 学科研讨的问题：标题、回答数与时间
 */
public class DiscussAdapter extends BaseAdapter {

    Context context;
    ArrayList<DiscussData.DataBean.ListBean> list;

    public DiscussAdapter(Context context, ArrayList<DiscussData.DataBean.ListBean> list) {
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
        // The position serves as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // There is no holder here: a recycled row is reused as it is, and its two text views are
        // looked up again on every bind.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_text, viewGroup, false);
        }
        // With content_num 3 the info line reads "3回答", then four spaces, then the create time.
        DiscussData.DataBean.ListBean bean = list.get(i);
        ((TextView) view.findViewById(R.id.item_text_name)).setText(bean.getContent_name());
        ((TextView) view.findViewById(R.id.item_text_info)).setText(bean.getContent_num() + "回答    " + bean.getCreate_time());
        AutoUtils.autoSize(view);
        return view;
    }
}
