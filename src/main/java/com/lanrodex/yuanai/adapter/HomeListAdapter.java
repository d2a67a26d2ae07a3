/*
 * item_list rows for HomeData items. The cover uses the plain image loader, content_name is the
 * name line and the info line is "点击量：" plus the hit count.
 */
package com.lanrodex.yuanai.adapter;

import android.content.Context;

import com.lanrodex.yuanai.bean.result.HomeData;
import com.lanrodex.yuanai.utils.ImageUtils;

import java.util.ArrayList;

/**
 * 首页视频、分享页资讯列表：封面、名称、点击量
 */
public class HomeListAdapter extends ItemListAdapter<HomeData.DataBean.ListBean> {

    public HomeListAdapter(Context context, ArrayList<HomeData.DataBean.ListBean> list) {
        super(context, list);
    }

    @Override
    void bind(ViewHolder vh, HomeData.DataBean.ListBean bean) {
        ImageUtils.imageLoader(vh.img, bean.getContent_img());
        vh.name.setText(bean.getContent_name());
        // A hit count of 120 shows as 点击量：120.
        vh.info.setText("点击量：" + bean.getContent_hit());
    }
}
