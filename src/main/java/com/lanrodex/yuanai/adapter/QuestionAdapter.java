/*
 * Fills a list widget with question rows from a caller-supplied list, held by reference, one row
 * per entry. getView inflates item_partake only when no recycled view is given, keeps a ViewHolder
 * in the view's tag, and reuses it after that. setData then writes the image, name, time, title
 * and status label, and AutoUtils rescales the row.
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
import com.lanrodex.yuanai.bean.result.QuestionData;
import com.lanrodex.yuanai.utils.ImageUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class QuestionAdapter extends BaseAdapter {

    LayoutInflater inflater;
    ArrayList<QuestionData.DataBean.ListBean> questionDatas;

    public QuestionAdapter(Context context, ArrayList<QuestionData.DataBean.ListBean> questionDatas) {
        this.inflater = LayoutInflater.from(context);
        this.questionDatas = questionDatas;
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
    public int getCount() {
        return questionDatas.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A null convertView means nothing can be recycled, so a row is inflated and its holder
        // stored in the tag for later reuse.
        if(convertView==null){
            convertView = inflater.inflate(R.layout.item_partake,null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        }else{
            vh = (ViewHolder) convertView.getTag();
        }
        vh.setData(questionDatas.get(position));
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
            item_take_hit = (TextView) view.findViewById(R.id.item_take_hit);
            item_take_body = (TextView) view.findViewById(R.id.item_take_body);
            // The body view is hidden once at creation and setData never touches it, so recycled
            // rows keep it hidden.
            item_take_body.setVisibility(View.GONE);
        }

        public void setData(QuestionData.DataBean.ListBean listBean){
            ImageUtils.imageLoader(item_take_img,listBean.getContent_img());
            // The fields map crosswise: the name view gets content_name and the title view gets
            // content_body.
            item_take_name.setText(listBean.getContent_name());
            item_take_time.setText(listBean.getCreate_time());
            item_take_title.setText(listBean.getContent_body());
            // Publish "0" shows the pending-review label. Any other value shows the reply count,
            // so a content_num of 5 gives "5回复". The label stays visible in both cases, and
            // getPublish must not be null.
            if(listBean.getPublish().equals("0")){
                item_take_hit.setText("待审核");
            }else{
                item_take_hit.setText(listBean.getContent_num()+"回复");
            }

        }
    }
}
