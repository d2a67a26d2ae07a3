/*
 * item_list rows that show only an image and a name; the info line is hidden.
 */
package com.lanrodex.yuanai.adapter;

import android.content.Context;
import android.view.View;

import com.lanrodex.yuanai.bean.result.VideoListData;
import com.lanrodex.yuanai.utils.ImageUtils;

import java.util.ArrayList;

/**
 * 视频分类：图标、名称
 */
public class VideoListAdapter1 extends ItemListAdapter<VideoListData.DataBean.ListBean> {

    public VideoListAdapter1(Context context, ArrayList<VideoListData.DataBean.ListBean> list) {
        super(context, list);
    }

    @Override
    void bind(ViewHolder vh, VideoListData.DataBean.ListBean bean) {
        ImageUtils.imageLoader(vh.img, bean.getContent_img());
        vh.name.setText(bean.getContent_name());
        // Nothing in this adapter makes the info line visible again, so recycled rows keep it
        // hidden.
        vh.info.setVisibility(View.GONE);
    }
}
