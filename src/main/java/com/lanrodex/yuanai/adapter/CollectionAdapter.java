/*
 * Fills item_list rows from VideoListData items. The picture uses the head image loader,
 * content_name is the name line and content_yiyuan is the info line.
 */
package com.lanrodex.yuanai.adapter;

import android.content.Context;

import com.lanrodex.yuanai.bean.result.VideoListData;
import com.lanrodex.yuanai.utils.ImageUtils;

import java.util.ArrayList;

/**
 * 收藏与搜索中的医生：头像、姓名、医院
 */
public class CollectionAdapter extends ItemListAdapter<VideoListData.DataBean.ListBean> {

    public CollectionAdapter(Context context, ArrayList<VideoListData.DataBean.ListBean> list) {
        super(context, list);
    }

    @Override
    void bind(ViewHolder vh, VideoListData.DataBean.ListBean bean) {
        ImageUtils.imageLoaderHead(vh.img, bean.getContent_img());
        vh.name.setText(bean.getContent_name());
        vh.info.setText(bean.getContent_yiyuan());
    }
}
