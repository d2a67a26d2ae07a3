package com.lanrodex.yuanai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanrodex.yuanai.bean.result.VideoListData;
import com.lanrodex.yuanai.utils.ImageUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

/**
 * 视频分类：图标、名称
 */
public class VideoListAdapter1 extends BaseAdapter {

    Context context;
    ArrayList<VideoListData.DataBean.ListBean> list;

    public VideoListAdapter1(Context context, ArrayList<VideoListData.DataBean.ListBean> list) {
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
        VideoListData.DataBean.ListBean bean = list.get(i);
        ImageUtils.imageLoader(vh.img, bean.getContent_img());
        vh.name.setText(bean.getContent_name());
        vh.info.setVisibility(View.GONE);
        AutoUtils.autoSize(vh.view);
        return vh.view;
    }
}
