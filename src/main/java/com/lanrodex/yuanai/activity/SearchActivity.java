/*
 * Searches with the "key" string extra across three tabs and pages the results into one shared
 * list. setTab records the tab, restyles the three tab labels and requests page 1. Pull-to-refresh
 * resets the page to 1, while load-more keeps it, and both call http. showData parses the reply,
 * clears the list only for page 1, appends the rows, advances the page and notifies both adapters,
 * which wrap the same list. Tab 3 shows that list through CollectionAdapter, tabs 1 and 2 through
 * VideoListAdapter, and an item click opens a screen chosen by the current tab.
 */
package com.lanrodex.yuanai.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.lanrodex.yuanai.R;
import com.lanrodex.yuanai.adapter.CollectionAdapter;
import com.lanrodex.yuanai.adapter.VideoListAdapter;
import com.lanrodex.yuanai.base.BaseActivity;
import com.lanrodex.yuanai.bean.result.VideoListData;
import com.lanrodex.yuanai.common.TopHelp;
import com.lanrodex.yuanai.listener.HttpListener;
import com.lanrodex.yuanai.utils.HttpParamsUtils;
import com.lanrodex.yuanai.utils.HttpUtils;
import com.lanrodex.yuanai.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_search)
public class SearchActivity extends BaseActivity {

    @ViewInject(R.id.search_zx)
    TextView search_zx;
    @ViewInject(R.id.search_sp)
    TextView search_sp;
    @ViewInject(R.id.search_zj)
    TextView search_zj;
    @ViewInject(R.id.search_lv)
    ListView  search_lv;
    @ViewInject(R.id.search_refresh)
    MaterialRefreshLayout search_refresh;

    VideoListAdapter adapter;
    CollectionAdapter collectionAdapter;
    /**
     * Rows for whichever tab loaded last. Item clicks index into it by position, so it must stay
     * in step with what the ListView shows.
     */
    ArrayList<VideoListData.DataBean.ListBean> list = new ArrayList<>();

    String key;
    /**
     * 1 selects search_sp, 2 search_zx and 3 search_zj. The value is sent with each request and
     * chooses the screen an item click opens.
     */
    int tab = 1;
    /**
     * Next page to request. It is set to 1 before a fresh load and incremented after each non-null
     * result: after page 1 loads it is 2, so the next load-more asks for page 2.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TopHelp.setTopActivity(this, "搜索");
        init();

        // Selecting tab 1 first also fires the first request.
        setTab(1);
    }

    private void init() {
        // Null when the launching intent carried no "key" extra; it is passed to the request as
        // is.
        key = getIntent().getStringExtra("key");

        // Both adapters are built over the same list instance, so every change to list is followed
        // by notifying both.
        adapter = new VideoListAdapter(SearchActivity.this, list);
        collectionAdapter = new CollectionAdapter(SearchActivity.this, list);
        /**
         * 讲课视频ListVIew适配器
         */
        search_lv.setAdapter(adapter);
        search_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Tabs 1 and 2 pass the item id as "id" to different screens; tab 3 passes it as
                // "mid".
                if (tab == 1) {
                    Intent intent = new Intent(SearchActivity.this, VideoActivity.class);
                    intent.putExtra("id", list.get(position).getAuto_id());
                    startActivity(intent);
                } else if (tab == 2) {
                    Intent intent = new Intent(SearchActivity.this, NewsDetailActivity.class);
                    intent.putExtra("id", list.get(position).getAuto_id());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(SearchActivity.this, ZhuanjiaActivity.class);
                    intent.putExtra("mid", list.get(position).getAuto_id());
                    startActivity(intent);
                }

            }
        });

        search_refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Refresh restarts from page 1 so showData clears the list before adding.
                // Load-more leaves page as the last success set it and so appends the next page.
                page = 1;
                http();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                http();
            }
        });
    }

    @Event({R.id.search_zx, R.id.search_sp, R.id.search_zj})
    private void onClick(View view) {

        switch (view.getId()) {
            case R.id.search_zx:
                setTab(2);
                search_lv.setAdapter(adapter);
                break;
            case R.id.search_sp:
                setTab(1);
                search_lv.setAdapter(adapter);
                break;
            case R.id.search_zj:
                setTab(3);
                search_lv.setAdapter(collectionAdapter);
                break;
        }
    }

    /**
     * 字称的选项卡样式设定
     *
     * @param i
     */
    private void setTab(int i) {
        tab = i;
        // All three labels are reset before the chosen one is highlighted, so exactly one is
        // marked for 1, 2 or 3 and none for any other value.
        setDefaultTab(search_zx);
        setDefaultTab(search_sp);
        setDefaultTab(search_zj);
        switch (i) {
            case 1:
                setShowTab(search_sp);
                break;
            case 2:
                setShowTab(search_zx);
                break;
            case 3:
                setShowTab(search_zj);
                break;
        }
        // Changing tab always reloads from page 1, replacing the previous tab's rows.
        page = 1;
        http();
    }

    private void setDefaultTab(TextView tv) {
        tv.setTextColor(getResources().getColor(R.color.hei));
        // setFlags(0) clears every paint flag, dropping underline and anti-aliasing together, so
        // anti-aliasing is turned back on next.
        tv.getPaint().setFlags(0);
        tv.getPaint().setAntiAlias(true);
    }

    private void setShowTab(TextView tv) {
        tv.setTextColor(getResources().getColor(R.color.top_color));
        // setFlags replaces all flags with underline alone, so anti-aliasing has to be restored
        // again.
        tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv.getPaint().setAntiAlias(true);
    }

    /**
     * 数据访问
     */
    public void http() {
        HttpParamsUtils httpParamsUtils = new HttpParamsUtils();
        HttpUtils.http(this, httpParamsUtils.getSearchParams(key, tab, page), new HttpListener() {
            @Override
            public void success(String s) {
                // Both the refresh and the load-more indicators are stopped, since either gesture
                // may have started this request.
                search_refresh.finishRefreshLoadMore();
                search_refresh.finishRefresh();
                showData(s);
            }
        });
    }

    /**
     * 数据展示
     *
     * @param s 数据包
     */
    private void showData(String s) {
        VideoListData videoListData = new Gson().fromJson(s, VideoListData.class);
        // result must be a numeric string; 1 means success.
        if (Integer.parseInt(videoListData.getResult()) == 1) {
            List<VideoListData.DataBean.ListBean> dataBeans = videoListData.getData().getList();
            if (dataBeans != null) {
                // Only a first-page reply replaces the list; later pages append. A null list
                // leaves both list and page untouched.
                if (page == 1) {
                    list.clear();
                }
                page++;
                list.addAll(dataBeans);
                adapter.notifyDataSetChanged();
                collectionAdapter.notifyDataSetChanged();
            }
        } else {
            ToastUtils.showToast(videoListData.getMsg());
            // A failure on page 1 drops the old rows so a new tab shows nothing stale. A failure
            // on a later page keeps what is already loaded.
            if (page == 1) {
                list.clear();
                adapter.notifyDataSetChanged();
                collectionAdapter.notifyDataSetChanged();
            }
        }
    }
}
