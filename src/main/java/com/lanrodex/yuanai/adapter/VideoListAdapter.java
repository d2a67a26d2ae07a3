package com.lanrodex.yuanai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrodex.yuanai.R;
import com.lanrodex.yuanai.bean.result.VideoListData;
import com.lanrodex.yuanai.utils.ImageUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

/**
 * 视频列表（也用于资讯收藏、历史与搜索）：封面、名称、点击量
 */
public class VideoListAdapter extends BaseAdapter {

    Context context;
    ArrayList<VideoListData.DataBean.ListBean> list;

    public VideoListAdapter(Context context, ArrayList<VideoListData.DataBean.ListBean> list) {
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
        ViewHolder vh = ViewHolder.get(view, viewGroup);
        VideoListData.DataBean.ListBean bean = list.get(i);
        ImageUtils.imageLoader(vh.img, bean.getContent_img());
        vh.name.setText(bean.getContent_name());
        vh.info.setText("点击量：" + bean.getContent_hit());
        AutoUtils.autoSize(vh.view);
        return vh.view;
    }

    /**
     * A row of item_list: an image, a name and one line of information.
     */
    static class ViewHolder {
        View view;
        ImageView img;
        TextView name;
        TextView info;

        static ViewHolder get(View view, ViewGroup parent) {
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list, parent, false);
                ViewHolder vh = new ViewHolder();
                vh.view = view;
                vh.img = (ImageView) view.findViewById(R.id.item_list_img);
                vh.name = (TextView) view.findViewById(R.id.item_list_name);
                vh.info = (TextView) view.findViewById(R.id.item_list_info);
                view.setTag(vh);
            }
            return (ViewHolder) view.getTag();
        }
    }
}
