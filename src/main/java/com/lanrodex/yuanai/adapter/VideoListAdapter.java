/*
 * item_list rows for VideoListData items: the cover through the plain image loader, content_name
 * as the name line, and "点击量：" plus the hit count as the info line.
 */
package com.lanrodex.yuanai.adapter;

import android.content.Context;

import com.lanrodex.yuanai.bean.result.VideoListData;
import com.lanrodex.yuanai.utils.ImageUtils;

import java.util.ArrayList;

/**
 * 视频列表（也用于资讯收藏、历史与搜索）：封面、名称、点击量
 */
public class VideoListAdapter extends ItemListAdapter<VideoListData.DataBean.ListBean> {

    public VideoListAdapter(Context context, ArrayList<VideoListData.DataBean.ListBean> list) {
        super(context, list);
    }

    @Override
    void bind(ViewHolder vh, VideoListData.DataBean.ListBean bean) {
        ImageUtils.imageLoader(vh.img, bean.getContent_img());
        vh.name.setText(bean.getContent_name());
        vh.info.setText("点击量：" + bean.getContent_hit());
    }
}
