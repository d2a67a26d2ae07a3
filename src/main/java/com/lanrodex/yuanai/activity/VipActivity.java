/*
 * Lists VIP membership options fetched from the server and opens AgreementActivity when the
 * vip_xieyi view is tapped. onCreate sets the title, attaches the adapter to the empty list, then
 * requests the options once. show replaces the list's contents with the reply.
 */
package com.lanrodex.yuanai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.lanrodex.yuanai.R;
import com.lanrodex.yuanai.adapter.VipAdapter;
import com.lanrodex.yuanai.base.BaseActivity;
import com.lanrodex.yuanai.bean.result.VipListData;
import com.lanrodex.yuanai.common.TopHelp;
import com.lanrodex.yuanai.listener.HttpListener;
import com.lanrodex.yuanai.utils.HttpParamsUtils;
import com.lanrodex.yuanai.utils.HttpUtils;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_vip)
public class VipActivity extends BaseActivity {

    @ViewInject(R.id.vip_list)
    ListView listView;

    @ViewInject(R.id.vip_xieyi)
    View view;

    /**
     * Reads from the list field, which show refills in place on each reply.
     */
    VipAdapter adapter;
    ArrayList<VipListData.DataBean.ListBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TopHelp.setTopActivity(this,"媛爱VIP会员");
        init();
        http();
    }

    private void init(){
        adapter = new VipAdapter(this,list);
        listView.setAdapter(adapter);
    }

    /**
     * Declaring the OnClickListener type makes xUtils bind this method as a click handler on
     * vip_xieyi.
     */
    @Event(value = {R.id.vip_xieyi}, type = View.OnClickListener.class)
    private void onClick(View view){
        if (view.getId() == R.id.vip_xieyi){
            Intent intent = new Intent(this,AgreementActivity.class);
            // AgreementActivity receives the boolean extra "vip" set to true.
            intent.putExtra("vip",true);
            startActivity(intent);
        }
    }


    private void http(){
        HttpParamsUtils utils = new HttpParamsUtils();
        HttpUtils.http(this, utils.getViplistParams(), new HttpListener() {
            @Override
            public void success(String data) {
                show(data);
            }
        });
    }

    private void show(String data){
        VipListData listData = new Gson().fromJson(data,VipListData.class);
        // The list is cleared before the status check, so a reply with a status other than "1"
        // leaves it empty. notifyDataSetChanged runs in both cases, so the rows always match the
        // list.
        list.clear();
        if(listData.getStatus().equals("1")){
            list.addAll(listData.getData().getList());
        }
        adapter.notifyDataSetChanged();
    }

}
