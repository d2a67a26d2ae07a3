/*
 * item_list rows for NewsListData: the cover through the plain image loader, content_name as the
 * name line, and create_time as the info line. The constructor takes the list before the context
 * and passes them to the base in the other order.
 */
package com.lanrodex.yuanai.adapter;

import android.content.Context;

import com.lanrodex.yuanai.bean.result.NewsListData;
import com.lanrodex.yuanai.utils.ImageUtils;

import java.util.ArrayList;

/**
 * 资讯列表：封面、标题、日期
 */
public class NewsAdapter extends ItemListAdapter<NewsListData.DataBean.ListBean> {

    public NewsAdapter(ArrayList<NewsListData.DataBean.ListBean> list, Context context) {
        super(context, list);
    }

    @Override
    void bind(ViewHolder vh, NewsListData.DataBean.ListBean bean) {
        ImageUtils.imageLoader(vh.img, bean.getContent_img());
        vh.name.setText(bean.getContent_name());
        vh.info.setText(bean.getCreate_time());
    }
}
