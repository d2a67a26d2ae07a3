/*
 * Same rows and binding as NewsAdapter, under its own type.
 */
package com.lanrodex.yuanai.adapter;

import android.content.Context;

import com.lanrodex.yuanai.bean.result.NewsListData;

import java.util.ArrayList;

/**
 * 活动预告：与资讯同样显示封面、标题、日期
 */
public class YugaoAdapter extends NewsAdapter {

    public YugaoAdapter(ArrayList<NewsListData.DataBean.ListBean> list, Context context) {
        super(list, context);
    }
}
