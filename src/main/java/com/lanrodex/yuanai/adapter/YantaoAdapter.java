/*
 * Shows a list of answers, each row with an avatar, name, like count, text and a like button, and
 * sends a like request when the button is tapped. getView reuses a ViewHolder kept in the row's
 * tag. bindData rewrites every field and listener because recycled rows still carry the previous
 * answer. The holder records the bound answer in bean, so a finished like request redraws the row
 * only if it still shows that answer. Answer objects are shared with the caller's list, so an
 * updated count survives scrolling.
 */
package com.lanrodex.yuanai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanrodex.yuanai.R;
import com.lanrodex.yuanai.bean.result.BaseData;
import com.lanrodex.yuanai.bean.result.YantaoData;
import com.lanrodex.yuanai.listener.HttpListener;
import com.lanrodex.yuanai.utils.HttpParamsUtils;
import com.lanrodex.yuanai.utils.HttpUtils;
import com.lanrodex.yuanai.utils.ImageUtils;
import com.lanrodex.yuanai.utils.ToastUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class YantaoAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, not copied. Its entries are edited in place by httpAgree.
     */
    ArrayList<YantaoData.DataBean.ListBean> list;

    public YantaoAdapter(Context context, ArrayList<YantaoData.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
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
        ViewHolder vh;
        // A null view means nothing can be recycled, so a row is inflated and its holder stored in
        // the tag for later reuse.
        if(view==null){
            view = LayoutInflater.from(context).inflate(R.layout.item_yantao,viewGroup,false);
            vh = new ViewHolder(view);
            view.setTag(vh);
        }else{
            vh = (ViewHolder) view.getTag();
        }
        vh.bindData(list.get(i));
        AutoUtils.autoSize(view);
        return view;
    }

    class ViewHolder{

        ImageView item_yantao_img;
        ImageView item_yantao_vip;
        TextView item_yantao_name;
        TextView item_yantao_zannum;
        TextView item_yantao_content;
        ImageView item_yantao_zan;
        /**
         * The answer this row shows now.
         */
        YantaoData.DataBean.ListBean bean;

        public ViewHolder(View view) {
            item_yantao_img = (ImageView) view.findViewById(R.id.item_yantao_img);
            item_yantao_vip = (ImageView) view.findViewById(R.id.item_yantao_vip);
            item_yantao_name = (TextView) view.findViewById(R.id.item_yantao_name);
            item_yantao_zannum = (TextView) view.findViewById(R.id.item_yantao_zannum);
            item_yantao_content = (TextView) view.findViewById(R.id.item_yantao_content);
            item_yantao_zan = (ImageView) view.findViewById(R.id.item_yantao_zan);
        }

        public void bindData(final YantaoData.DataBean.ListBean bean){
            // Stored first, so the like callback can check which answer this row currently shows.
            this.bean = bean;
            // An empty image path falls back to the bundled logo. getM_img must not be null, since
            // isEmpty is called on it.
            if(bean.getM_img().isEmpty()){
                ImageUtils.imageLoader(item_yantao_img,R.mipmap.logo);
            }else{
                ImageUtils.imageLoaderHead(item_yantao_img,bean.getM_img());
            }
            item_yantao_name.setText(bean.getM_name());
            // m_hit is a String, so setText shows it as text rather than treating it as a resource
            // id.
            item_yantao_zannum.setText(bean.getM_hit());
            item_yantao_content.setText(bean.getM_answer());

            //点击头像事件
            item_yantao_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            //点赞
            item_yantao_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    httpAgree(bean);
                }
            });
            // is_zan 0 shows the unliked icon, and any other value shows the liked one.
            if(bean.getIs_zan()==0){
                ImageUtils.imageLoader(item_yantao_zan,R.mipmap.zan_f);
            }else{
                ImageUtils.imageLoader(item_yantao_zan,R.mipmap.zan_t);
            }
        }

        /**
         * Sends a like for the answer. On success it bumps the answer's count and marks it liked,
         * and this row shows that if it still shows the answer.
         */
        private void httpAgree(final YantaoData.DataBean.ListBean agreed) {
            // The request uses this answer's a_id. The success callback parses the reply as
            // BaseData and shows its message.
            HttpUtils.http(context, new HttpParamsUtils().getAgreeParams(agreed.getA_id(), "2"), new HttpListener() {
                @Override
                public void success(String str) {
                    BaseData data = new Gson().fromJson(str,BaseData.class);
                    ToastUtils.showToast(data.getMsg());
                    // Result must parse as an integer. Only 1 updates the answer, and other values
                    // just show the toast.
                    if(Integer.parseInt(data.getResult())==1){
                        // The count is incremented, e.g. "12" becomes "13". m_hit must hold a
                        // plain integer, or parseInt throws.
                        agreed.setM_hit(""+(Integer.parseInt(agreed.getM_hit())+1));
                        // Marking the answer liked makes any later bind show the liked icon.
                        agreed.setIs_zan(1);
                        // This compares references. If the row was recycled to another answer
                        // during the request, it is left untouched, and the updated answer shows
                        // its new count when it is next bound.
                        if(bean==agreed){
                            bindData(agreed);
                        }
                    }
                }
            });
        }
    }
}
