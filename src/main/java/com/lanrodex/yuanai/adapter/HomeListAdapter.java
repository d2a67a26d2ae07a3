package com.lanrodex.yuanai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanrodex.yuanai.bean.result.HomeData;
import com.lanrodex.yuanai.utils.ImageUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

/**
 * 首页视频、分享页资讯列表：封面、名称、点击量
 */
public class HomeListAdapter extends BaseAdapter {

    Context context;
    ArrayList<HomeData.DataBean.ListBean> list;

    public HomeListAdapter(Context context, ArrayList<HomeData.DataBean.ListBean> list) {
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
        HomeData.DataBean.ListBean bean = list.get(i);
        ImageUtils.imageLoader(vh.img, bean.getContent_img());
        vh.name.setText(bean.getContent_name());
        vh.info.setText("点击量：" + bean.getContent_hit());
        AutoUtils.autoSize(vh.view);
        return vh.view;
    }
}
