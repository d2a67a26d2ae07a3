/*
 * Lists activity announcements from the news endpoint, always called with the category argument
 * "228", with pull-to-refresh and load-more paging. Tapping an entry opens NewsDetailActivity with
 * type 1 and the entry's auto id. onCreate runs init to attach the adapter and listeners, then
 * http to fetch page 1. showData merges each reply into the shared list and moves page forward.
 */
package com.lanrodex.yuanai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.lanrodex.yuanai.R;
import com.lanrodex.yuanai.adapter.YugaoAdapter;
import com.lanrodex.yuanai.base.BaseActivity;
import com.lanrodex.yuanai.bean.result.NewsListData;
import com.lanrodex.yuanai.common.TopHelp;
import com.lanrodex.yuanai.listener.HttpListener;
import com.lanrodex.yuanai.utils.HttpParamsUtils;
import com.lanrodex.yuanai.utils.HttpUtils;
import com.lanrodex.yuanai.utils.ToastUtils;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_yugao)
public class YugaoActivity extends BaseActivity {

    @ViewInject(R.id.yugao_refresh)
    MaterialRefreshLayout yugao_refresh;
    @ViewInject(R.id.yugao_list)
    ListView yugao_list;
    YugaoAdapter adapter;
    /**
     * Next page to request; refresh sets it back to 1, and showData increments it after appending
     * a page.
     */
    int page = 1;
    /**
     * The click handler looks entries up in this list by position, so it has to match the rows
     * shown.
     */
    ArrayList<NewsListData.DataBean.ListBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TopHelp.setTopActivity(this,"活动预告");
        init();
        http();
    }

    public void init(){
        // This adapter takes the list first and the context second.
        adapter = new YugaoAdapter(list,this);
        yugao_list.setAdapter(adapter);
        yugao_refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Page 1 makes showData clear the list before adding entries.
                page = 1;
                http();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // Fetches the current page, which is already one past the last page added.
                http();
            }
        });
        yugao_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(YugaoActivity.this,NewsDetailActivity.class);
                intent.putExtra("type",1);
                intent.putExtra("id",list.get(position).getAuto_id());
                startActivity(intent);
            }
        });
    }


    public void http(){
        HttpParamsUtils utils = new HttpParamsUtils();
        // Both spinners stop in the success callback before the reply is applied.
        HttpUtils.http(this, utils.getNewsParams("228",page), new HttpListener() {
            @Override
            public void success(String data) {
                yugao_refresh.finishRefresh();
                yugao_refresh.finishRefreshLoadMore();
                showData(data);
            }
        });
    }

    public void showData(String data){
        NewsListData listData = new Gson().fromJson(data,NewsListData.class);
        // Only a result of exactly "0" counts as failure here; any other value goes on to read the
        // data.
        if(listData.getResult().equals("0")){
            ToastUtils.showToast(listData.getMsg());
        }else {
            if(listData.getData()!=null){
                // Clearing only on page 1 makes refresh replace the rows and load-more add to
                // them.
                if (page==1){
                    list.clear();
                }
                list.addAll(listData.getData().getList());
                adapter.notifyDataSetChanged();
                // Advanced after appending, so once page 1 is in, the next load-more asks for page
                // 2.
                page++;
            }
        }
    }

}
