package com.lanrodex.yuanai.adapter;

import android.content.Context;

import com.lanrodex.yuanai.R;

/**
 * 首页六宫格。Names and icons pair by index, in the order the home grid handles them.
 */
public class HomeGridAdapter extends ShareGridAdapter {

    public HomeGridAdapter(Context context) {
        super(context);
        names = new String[]{"会议实况", "名医讲堂", "手术演示", "媛爱资讯", "活动预告", "直播互动"};
        icons = new int[]{R.mipmap.huiyi, R.mipmap.jiangtang, R.mipmap.shoushu, R.mipmap.zixun, R.mipmap.yugao, R.mipmap.zhibo};
    }

    @Override
    public int getCount() {
        return 6;
    }
}
