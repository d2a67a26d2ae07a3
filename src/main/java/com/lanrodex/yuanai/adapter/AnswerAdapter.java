/*
 * Fills a list widget with rows built from a caller-supplied list of answer entries, one row per
 * entry in list order. getView inflates item_partake only when no recycled view is handed in,
 * caches a ViewHolder in the view's tag, and reuses that holder later. Then setData fills the row
 * and AutoUtils rescales it. The list is held by reference, not copied, so changes the caller
 * makes appear once the widget redraws.
 */
package com.lanrodex.yuanai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrodex.yuanai.R;
import com.lanrodex.yuanai.bean.result.AnswerData;
import com.lanrodex.yuanai.utils.ImageUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class AnswerAdapter extends BaseAdapter {

    LayoutInflater inflater;
    /**
     * Read directly by getCount and getView, so it must not be null.
     */
    ArrayList<AnswerData.DataBean.ListBean> answerDatas;

    public AnswerAdapter(Context context,ArrayList<AnswerData.DataBean.ListBean> answerDatas) {
        this.inflater = LayoutInflater.from(context);
        this.answerDatas = answerDatas;
    }

    @Override
    public int getCount() {
        return answerDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A null convertView means there is no row to recycle, so one is inflated and its holder
        // is stored in the tag. Otherwise the stored holder is reused, which saves the
        // findViewById lookups.
        if(convertView==null){
            convertView = inflater.inflate(R.layout.item_partake,null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        }else{
            vh = (ViewHolder) convertView.getTag();
        }
        // Every shown field is rewritten here because a recycled holder still displays the
        // previous entry.
        vh.setData(answerDatas.get(position));
        // Runs on each call, so recycled rows are rescaled as well.
        AutoUtils.autoSize(convertView);
        return convertView;
    }

    class ViewHolder{

        ImageView item_take_img;
        TextView item_take_name;
        TextView item_take_time;
        TextView item_take_title;
        TextView item_take_hit;
        TextView item_take_body;

        public ViewHolder(View view) {
            item_take_img = (ImageView) view.findViewById(R.id.item_take_img);
            item_take_name = (TextView) view.findViewById(R.id.item_take_name);
            item_take_time = (TextView) view.findViewById(R.id.item_take_time);
            item_take_title = (TextView) view.findViewById(R.id.item_take_title);
            // The title colour is set only when the holder is created. setData never changes it,
            // so it also holds on recycled rows.
            item_take_title.setTextColor(Color.BLACK);
            item_take_hit = (TextView) view.findViewById(R.id.item_take_hit);
            item_take_body = (TextView) view.findViewById(R.id.item_take_body);
        }

        public void setData(AnswerData.DataBean.ListBean listBean){
            ImageUtils.imageLoaderHead(item_take_img,listBean.getContent_head());
            item_take_name.setText(listBean.getM_name());
            item_take_time.setText(listBean.getCreate_time());
            item_take_title.setText(listBean.getContent_name());
            // Publish "0" shows the pending-review label, also on a recycled row that hid it. Any
            // other value hides the label but keeps its space. getPublish must not be null, because
            // equals is called on it.
            if(listBean.getPublish().equals("0")){
                item_take_hit.setText("待审核");
                item_take_hit.setVisibility(View.VISIBLE);
            }else{
                item_take_hit.setVisibility(View.INVISIBLE);
            }
            item_take_body.setText(listBean.getContent_body());
        }
    }
}
