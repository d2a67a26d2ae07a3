/*
 * Shows one discussion topic, with its title, body and banner, plus a paged list of its answers,
 * and opens HuidanActivity so the user can answer it. Data is reloaded from page 1 in onResume
 * through upData, so coming back from answering shows the current state. Pull-to-refresh reloads
 * the same way, while load-more requests the current page. showData fills the header, appends
 * entries, moves page on only when entries arrived, and shows zhuangjia_view only when the list
 * holds entries. A result other than 1 on page 1 opens a dialog whose confirm button closes the
 * screen.
 */
package com.lanrodex.yuanai.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.lanrodex.yuanai.R;
import com.lanrodex.yuanai.adapter.YantaoAdapter;
import com.lanrodex.yuanai.base.BaseActivity;
import com.lanrodex.yuanai.bean.result.YantaoData;
import com.lanrodex.yuanai.common.TopHelp;
import com.lanrodex.yuanai.listener.HttpListener;
import com.lanrodex.yuanai.utils.HttpParamsUtils;
import com.lanrodex.yuanai.utils.HttpUtils;
import com.lanrodex.yuanai.utils.ImageUtils;
import com.lanrodex.yuanai.utils.ToastUtils;
import com.lanrodex.yuanai.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_yantao)
public class YantaoActivity extends BaseActivity {

    @ViewInject(R.id.zhuangjia_view)
    View zhuangjia_view;

    @ViewInject(R.id.yantao_title)
    TextView yantao_title;

    @ViewInject(R.id.yantao_content)
    TextView yantao_content;

    @ViewInject(R.id.yantao_banner)
    ImageView yantao_banner;

    @ViewInject(R.id.yantao_refresh)
    MaterialRefreshLayout yantao_refresh;

    @ViewInject(R.id.yantao_list)
    MyListView yantao_list;

    //适配器
    YantaoAdapter adapter;

    //id
    private String id;

    //名称
    private String name;

    /**
     * Next page of answers to request; upData sets it to 1 and showData moves it up by one only
     * when a page brings entries.
     */
    private int page = 1;

    ArrayList<YantaoData.DataBean.ListBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TopHelp.setTopActivity(this,"研讨详情");
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so the first load comes
        // from here and not from onCreate.
        upData();
    }

    private void upData(){
        page = 1;
        // Cleared here and again in showData for page 1, so a reload never appends to old entries.
        list.clear();
        http();
    }


    @Event({R.id.yantao_hd})
    private void onClick(View view){
        if (view.getId() == R.id.yantao_hd){//回答
            Intent intent = new Intent(this,HuidanActivity.class);
            intent.putExtra("name",name);
            // name is set only by showData, so before the first reply arrives it is passed as
            // null.
            intent.putExtra("id",id);
            startActivity(intent);
        }
    }


    private void init(){

        Intent intent = getIntent();
        id = intent.getStringExtra("id");

        // Shows the built-in banner until a reply supplies the topic's own image.
        ImageUtils.imageLoader(yantao_banner,R.drawable.banner);

        adapter = new YantaoAdapter(this,list);
        yantao_list.setAdapter(adapter);

        yantao_refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                ToastUtils.showToast("刷新数据");

                upData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                ToastUtils.showToast("加载更多");
                // Uses the current page without resetting it, so it goes on from the last page
                // that brought entries.
                http();
            }
        });
    }

    public void http(){
        HttpParamsUtils utils = new HttpParamsUtils();
        HttpUtils.http(this, utils.getYantaoParams(id, page), new HttpListener() {
            @Override
            public void success(String data) {
                yantao_refresh.finishRefresh();
                yantao_refresh.finishRefreshLoadMore();
                showData(data);
            }
        });

    }

    private void showData(String data){
        YantaoData yantaoData = new Gson().fromJson(data,YantaoData.class);
        // On a failed result the dialog appears only for page 1. The rest of the method still runs
        // on whatever data the reply holds.
        if(Integer.parseInt(yantaoData.getResult()) != 1){
            if(page==1)
                showDia();
        }

        YantaoData.DataBean dataBean = yantaoData.getData();
        if(page==1){
            list.clear();
            // For page 1 a fresh adapter is built over the emptied list and attached, instead of
            // notifying the old one.
            adapter = new YantaoAdapter(this,list);
            yantao_list.setAdapter(adapter);
        }

        if(null != dataBean){

            yantao_title.setText(dataBean.getContent_name());
            // Kept so onClick can pass the topic name to HuidanActivity.
            name = dataBean.getContent_name();
            yantao_content.setText(dataBean.getContent_body());

            // A null or empty image path falls back to the built-in banner drawable.
            if(dataBean.getContent_img() != null && !dataBean.getContent_img().isEmpty()){
                ImageUtils.imageLoader(yantao_banner,dataBean.getContent_img());
            }else {
                ImageUtils.imageLoader(yantao_banner,R.drawable.banner);
            }


            List<YantaoData.DataBean.ListBean> lists = dataBean.getList();

            // Missing or empty entries leave page as it is. If page 2 comes back empty, the next
            // load-more asks for page 2 again.
            if(lists != null && lists.size()>0){

                page++;
                list.addAll(lists);
            }else {
                ToastUtils.showToast("没有更多数据！");
            }
            yantao_list.notifyChange();
        }

        // Checked after every reply, so the view also hides again when a reload finds no entries.
        if(list.size() > 0) {
            zhuangjia_view.setVisibility(View.VISIBLE);

        }else {
            zhuangjia_view.setVisibility(View.GONE);
        }

    }

    private void showDia(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog's confirm button dismisses it and finishes the activity, so the user returns
        // to the previous screen.
        builder.setTitle("该问题已被删除！");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        builder.create().show();
    }

}
