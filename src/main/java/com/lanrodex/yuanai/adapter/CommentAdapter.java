/*
 * Adapts a list of CommentData items to rows of item_partake. It reuses that layout with the title
 * and hit views hidden. getView inflates a row only when there is none to recycle, caches the
 * row's views in a ViewHolder stored as its tag, and fills head image, name, time and comment text
 * from the item at the position.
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
import com.lanrodex.yuanai.bean.result.CommentData;
import com.lanrodex.yuanai.utils.ImageUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

/**
 * 评论：头像、昵称、时间与评论内容
 */
public class CommentAdapter extends BaseAdapter {

    Context context;
    /**
     * This is the caller's list itself, read again on each call, so changes to it show once the
     * adapter is notified.
     */
    ArrayList<CommentData.DataBean.ListBean> list;

    public CommentAdapter(Context context, ArrayList<CommentData.DataBean.ListBean> list) {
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
        // The position serves as the id, so ids do not stay with an item when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        // A ViewHolder tag is set only in this branch, so the cast below relies on every row
        // having been inflated here first.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_partake, viewGroup, false);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        CommentData.DataBean.ListBean bean = list.get(i);
        ImageUtils.imageLoaderHead(vh.item_take_img, bean.getMember_head());
        vh.item_take_name.setText(bean.getMember_name());
        vh.item_take_time.setText(bean.getCreate_time());
        vh.item_take_body.setText(bean.getContent_comment());
        // Sizes are adapted on every bind, recycled rows included.
        AutoUtils.autoSize(view);
        return view;
    }

    class ViewHolder {
        ImageView item_take_img;
        TextView item_take_name;
        TextView item_take_time;
        TextView item_take_body;

        /**
         * Holders are made only at inflation, so the two views are hidden once per row, and
         * nothing in binding shows them again.
         */
        public ViewHolder(View view) {
            item_take_img = (ImageView) view.findViewById(R.id.item_take_img);
            item_take_name = (TextView) view.findViewById(R.id.item_take_name);
            item_take_time = (TextView) view.findViewById(R.id.item_take_time);
            item_take_body = (TextView) view.findViewById(R.id.item_take_body);
            // A comment has no title or reply count.
            view.findViewById(R.id.item_take_title).setVisibility(View.GONE);
            view.findViewById(R.id.item_take_hit).setVisibility(View.GONE);
        }
    }
}
