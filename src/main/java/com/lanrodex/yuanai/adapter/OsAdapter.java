/*
 * item_text rows for NewsListData messages. The first line joins content_name and create_time with
 * four spaces between them, and the second line shows content_body.
 */
package com.lanrodex.yuanai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrodex.yuanai.R;
import com.lanrodex.yuanai.bean.result.NewsListData;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

/**
 * 消息：标题、时间与内容
 */
public class OsAdapter extends BaseAdapter {

    ArrayList<NewsListData.DataBean.ListBean> list;
    Context context;

    public OsAdapter(ArrayList<NewsListData.DataBean.ListBean> list, Context context) {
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
        // Without a holder, each bind finds both text views again with findViewById; a recycled
        // row is reused as it is.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_text, viewGroup, false);
        }
        NewsListData.DataBean.ListBean bean = list.get(i);
        ((TextView) view.findViewById(R.id.item_text_name)).setText(bean.getContent_name() + "    " + bean.getCreate_time());
        ((TextView) view.findViewById(R.id.item_text_info)).setText(bean.getContent_body());
        AutoUtils.autoSize(view);
        return view;
    }
}
