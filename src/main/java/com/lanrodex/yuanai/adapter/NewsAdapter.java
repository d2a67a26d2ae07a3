package com.lanrodex.yuanai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanrodex.yuanai.bean.result.NewsListData;
import com.lanrodex.yuanai.utils.ImageUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

/**
 * 资讯列表：封面、标题、日期
 */
public class NewsAdapter extends BaseAdapter {

    Context context;
    ArrayList<NewsListData.DataBean.ListBean> list;

    public NewsAdapter(ArrayList<NewsListData.DataBean.ListBean> list, Context context) {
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
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        VideoListAdapter.ViewHolder vh = VideoListAdapter.ViewHolder.get(view, viewGroup);
        NewsListData.DataBean.ListBean bean = list.get(i);
        ImageUtils.imageLoader(vh.img, bean.getContent_img());
        vh.name.setText(bean.getContent_name());
        vh.info.setText(bean.getCreate_time());
        AutoUtils.autoSize(vh.view);
        return vh.view;
    }
}
