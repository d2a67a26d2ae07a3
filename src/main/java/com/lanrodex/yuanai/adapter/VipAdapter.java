/*
 * item_vip rows showing content_name, the number of days with "天" and the price after "￥". The
 * row's buy view opens OrderActivity and passes the item as the "order" extra. For example,
 * during_days 30 and price 98 show as "30天" and "￥98".
 */
package com.lanrodex.yuanai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrodex.yuanai.R;
import com.lanrodex.yuanai.activity.OrderActivity;
import com.lanrodex.yuanai.bean.result.VipListData;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

/**
 * VIP卡：名称、天数、价格，购买打开订单页
 */
public class VipAdapter extends BaseAdapter {

    Context context;
    ArrayList<VipListData.DataBean.ListBean> list;

    public VipAdapter(Context context, ArrayList<VipListData.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row is reused as it is, and its views are looked up again on every bind.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_vip, viewGroup, false);
        }
        // The bean is final so the listener below can capture it.
        final VipListData.DataBean.ListBean bean = list.get(i);
        ((TextView) view.findViewById(R.id.item_vip_name)).setText(bean.getContent_name());
        ((TextView) view.findViewById(R.id.item_vip_days)).setText(bean.getDuring_days() + "天");
        ((TextView) view.findViewById(R.id.item_vip_price)).setText("￥" + bean.getPrice());
        // A new listener is set on every bind, so on a recycled row the buy view opens the item
        // now shown, not the one shown earlier.
        view.findViewById(R.id.item_vip_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, OrderActivity.class).putExtra("order", bean));
            }
        });
        AutoUtils.autoSize(view);
        return view;
    }
}
