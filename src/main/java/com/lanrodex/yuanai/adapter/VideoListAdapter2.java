/*
 * Uses the bind inherited from VideoListAdapter1 unchanged and differs only by its type.
 */
package com.lanrodex.yuanai.adapter;

import android.content.Context;

import com.lanrodex.yuanai.bean.result.VideoListData;

import java.util.ArrayList;

/**
 * 一级视频分类：与子分类同样显示图标、名称
 */
public class VideoListAdapter2 extends VideoListAdapter1 {

    public VideoListAdapter2(Context context, ArrayList<VideoListData.DataBean.ListBean> list) {
        super(context, list);
    }
}
