/*
 * Shows a fixed menu of four rows, each pairing a label from list with the icon at the same index
 * in icons. getCount returns the constant 4, which must not exceed either array's length, or
 * getView indexes past its end. Each getView call inflates a fresh item_lv_mydope row and ignores
 * any recycled view.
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
import com.zhy.autolayout.utils.AutoUtils;

public class DopeAdapter extends BaseAdapter {
    Context context;
    /**
     * list and icons are parallel arrays, and row i uses index i of both.
     */
    String[] list = new String[]{"系统消息","会员动态","小媛通知","推送消息"};
    int[] icons = new int[]{
            R.mipmap.os_xitong,R.mipmap.os_huiyuan,R.mipmap.os_tongzhi,R.mipmap.os_xiaoxi
    };

    public DopeAdapter(Context context) {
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
        View v = LayoutInflater.from(context).inflate(R.layout.item_lv_mydope, viewGroup, false);
        TextView textView = (TextView) v.findViewById(R.id.item_lv_mydope_context);
        ImageView imageView = (ImageView) v.findViewById(R.id.icon);
        imageView.setImageResource(icons[i]);
        textView.setText(list[i]);
        AutoUtils.autoSize(v);
        return v;
    }

}
