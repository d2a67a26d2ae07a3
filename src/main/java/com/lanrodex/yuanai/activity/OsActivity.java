/*
 * Paged message list whose category comes from the "index" extra, with values 1 to 4 each setting
 * a different title. onStart reads it, binds OsAdapter to a shared list and loads page 1.
 * Pull-to-refresh reloads page 1, and load-more requests the next page. Responses append to the
 * list, or replace it when on page 1.
 */
package com.lanrodex.yuanai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.lanrodex.yuanai.R;
import com.lanrodex.yuanai.adapter.OsAdapter;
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

@ContentView(R.layout.activity_os)
public class OsActivity extends BaseActivity {
    @ViewInject(R.id.os_list)
    ListView os_list;
    @ViewInject(R.id.os_refresh)
    MaterialRefreshLayout os_refresh;
    int type = 1;
    int page = 1;
    OsAdapter adapter;
    ArrayList<NewsListData.DataBean.ListBean> list = new ArrayList<>();
    private int typeStart = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TopHelp.setTopActivity(this, "消息");
    }

    @Override
    protected void onStart() {
        super.onStart();
        init();
        // Each return to the screen resets to page 1, so the list is replaced by fresh first-page
        // results.
        page = 1;
        http();
    }

    public void init() {
        Intent intent = getIntent();
        // A missing extra gives 0, which keeps the title from onCreate and still requests with
        // type 0.
        type = intent.getIntExtra("index", 0);
        switch (type) {
            case 1:
                TopHelp.setTopActivity(this, "系统消息");
                break;
            case 2:
                TopHelp.setTopActivity(this, "会员动态");
                break;
            case 3:
                TopHelp.setTopActivity(this, "小媛通知");
                break;
            case 4:
                TopHelp.setTopActivity(this, "推送消息");
                typeStart = 2;
                break;
        }
        adapter = new OsAdapter(list, this);
        os_list.setAdapter(adapter);
        os_refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                page = 1;
                http();
            }

            // Load-more leaves page unchanged because showData already advanced it after the last
            // successful load.
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                http();
            }
        });
    }

    public void http() {
        HttpUtils.http(this, new HttpParamsUtils().getOsParams(type, page), new HttpListener() {
            @Override
            public void success(String data) {
                // Both refresh indicators are stopped before parsing, so the spinner ends even
                // when the result is an error.
                os_refresh.finishRefresh();
                os_refresh.finishRefreshLoadMore();
                showData(data);
            }
        });
    }

    public void showData(String data) {
        NewsListData bean = new Gson().fromJson(data, NewsListData.class);
        // Only the result "0" is treated as an error, and any other value is parsed as data. page
        // advances only when data is present, so a response without data leaves the next load-more
        // on the same page.
        if (bean.getResult().equals("0")) ToastUtils.showToast(bean.getMsg());
        else {
            if (bean.getData() != null) {
                if (page == 1) list.clear();
                list.addAll(bean.getData().getList());
                adapter.notifyDataSetChanged();
                page++;
            }
        }
    }
}
