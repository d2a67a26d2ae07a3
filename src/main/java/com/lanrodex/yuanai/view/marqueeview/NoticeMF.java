/*
 * Gives the marquee library one view per notice title: a single-line TextView that ends in an
 * ellipsis when the title is too long.
 */
package com.lanrodex.yuanai.view.marqueeview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.gongwen.marqueen.MarqueeFactory;

/**
 * 公告：每条标题一行
 */
public class NoticeMF extends MarqueeFactory<View, String> {

    public NoticeMF(Context context) {
        super(context);
    }

    @Override
    public View generateMarqueeItemView(String data) {
        // mContext is the context kept by the MarqueeFactory base class.
        TextView textView = new TextView(mContext);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setText(data);
        return textView;
    }
}
