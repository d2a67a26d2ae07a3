/*
 * item_list rows for DoctorData: the head image, content_name as the name line, and the hospital
 * and professional title joined by two spaces as the info line.
 */
package com.lanrodex.yuanai.adapter;

import android.content.Context;

import com.lanrodex.yuanai.bean.result.DoctorData;
import com.lanrodex.yuanai.utils.ImageUtils;

import java.util.ArrayList;

/**
 * 名医风采：头像、姓名、医院与职称
 */
public class DoctorAdapter extends ItemListAdapter<DoctorData.DataBean.ListBean> {

    public DoctorAdapter(Context context, ArrayList<DoctorData.DataBean.ListBean> list) {
        super(context, list);
    }

    @Override
    void bind(ViewHolder vh, DoctorData.DataBean.ListBean bean) {
        ImageUtils.imageLoaderHead(vh.img, bean.getContent_img());
        vh.name.setText(bean.getContent_name());
        // A null from either getter is written as the text "null" by string concatenation.
        vh.info.setText(bean.getContent_yiyuan() + "  " + bean.getContent_zhicheng());
    }
}
