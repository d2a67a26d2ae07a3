package com.lanrodex.yuanai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanrodex.yuanai.bean.result.DoctorData;
import com.lanrodex.yuanai.utils.ImageUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

/**
 * 名医风采：头像、姓名、医院与职称
 */
public class DoctorAdapter extends BaseAdapter {

    Context context;
    ArrayList<DoctorData.DataBean.ListBean> list;

    public DoctorAdapter(Context context, ArrayList<DoctorData.DataBean.ListBean> list) {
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
        DoctorData.DataBean.ListBean bean = list.get(i);
        ImageUtils.imageLoaderHead(vh.img, bean.getContent_img());
        vh.name.setText(bean.getContent_name());
        vh.info.setText(bean.getContent_yiyuan() + "  " + bean.getContent_zhicheng());
        AutoUtils.autoSize(vh.view);
        return vh.view;
    }
}
