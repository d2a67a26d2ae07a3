/*
 * Fills a grid with four fixed tiles, each pairing the label names[i] with the image resource
 * icons[i], which is loaded through ImageUtils. getCount's constant 4 must not exceed either
 * array's length. getView inflates a fresh item_home_grid view on every call and ignores the
 * recycled one.
 */
package com.lanrodex.yuanai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrodex.yuanai.R;
import com.lanrodex.yuanai.utils.ImageUtils;
import com.zhy.autolayout.utils.AutoUtils;

public class ShareGridAdapter extends BaseAdapter {

    Context context;
    /**
     * names and icons are parallel arrays, and tile i uses index i of both.
     */
    String[] names = new String[]{"高端对话","学科研讨","名医风采","视频预告"};
    int[] icons = new int[]{R.mipmap.duihua,R.mipmap.yantao,R.mipmap.mimgyi,R.mipmap.yugao};

    public ShareGridAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_home_grid,null);
        ImageView imageView = (ImageView) v.findViewById(R.id.item_home_grid_img);
        TextView textView = (TextView) v.findViewById(R.id.item_home_grid_tv);
        textView.setText(names[i]);
        ImageUtils.imageLoader(imageView,icons[i]);
        AutoUtils.autoSize(v);
        return v;
    }
}
