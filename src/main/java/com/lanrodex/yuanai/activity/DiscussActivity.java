/*
 * Shows a paged discussion list under an ad banner header, and opens a question form or the detail
 * of a discussion. data() resets page to 1 and fetches, while load-more fetches the current page.
 * Both go through http(), whose callback stops the refresh indicators and passes the JSON to
 * showData. A page-1 reply replaces the rows, rebuilds the banner and is kept in adData so that
 * banner taps map to ad links. Each reply that carries rows appends them and advances page.
 */
package com.lanrodex.yuanai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.lanrodex.yuanai.R;
import com.lanrodex.yuanai.adapter.DiscussAdapter;
import com.lanrodex.yuanai.base.BaseActivity;
import com.lanrodex.yuanai.bean.result.DiscussData;
import com.lanrodex.yuanai.common.TopHelp;
import com.lanrodex.yuanai.listener.HttpListener;
import com.lanrodex.yuanai.utils.AdvertisementUtils;
import com.lanrodex.yuanai.utils.HttpParamsUtils;
import com.lanrodex.yuanai.utils.HttpUtils;
import com.lanrodex.yuanai.utils.ToastUtils;
import com.lanrodex.yuanai.view.RollHeaderView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_discuss)
public class DiscussActivity extends BaseActivity {

    @ViewInject(R.id.dis_refresh)
    MaterialRefreshLayout dis_refresh;
    @ViewInject(R.id.dis_list)
    ListView sharelist;
    /**
     * This is the next page to request. data() resets it to 1, and showData advances it only when
     * a reply has rows.
     */
    int page = 1;
    ArrayList<DiscussData.DataBean.ListBean> list = new ArrayList<>();
    DiscussAdapter adapter;
    /**
     * The last parsed reply.
     */
    DiscussData data;
    /**
     * The page-1 reply that built the banner, kept so goAD can find the link of the tapped banner.
     */
    DiscussData adData;
    /**
     * Holds the banner image addresses, in the same order as the ad list of the page-1 reply.
     */
    ArrayList<String> Adlist = new ArrayList<>();
    RollHeaderView banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TopHelp.setTopActivity(this, "学科研讨");
        init();
        data();
    }

    @Event(R.id.dis_tw)
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.dis_tw:
                startActivity(new Intent(this, TiwenActivity.class));
                break;
        }
    }

    private void init() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.view_topbanner, null);
        AutoUtils.autoSize(inflate);
        banner = (RollHeaderView) inflate.findViewById(R.id.banner);
        banner.setOnHeaderViewClickListener(new RollHeaderView.HeaderViewClickListener() {
            @Override
            public void HeaderViewClick(int position) {
                goAD(position);
            }
        });
        // The header is added before setAdapter and is not selectable, so the banner takes list
        // position 0 and taps on it never reach onItemClick.
        sharelist.addHeaderView(inflate, null, false);
        adapter = new DiscussAdapter(this, list);
        sharelist.setAdapter(adapter);
        dis_refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                ToastUtils.showToast("刷新数据");
                data();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                ToastUtils.showToast("加载更多");
                http();
            }
        });
        sharelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: tapping the first discussion row gives position 1, which opens
                // list.get(0).
                Intent intent = new Intent(DiscussActivity.this, YantaoActivity.class);
                // position 0 is the banner header
                intent.putExtra("id", list.get(position - 1).getAuto_id());
                startActivity(intent);
            }
        });
    }

    private void data() {
        // Resetting page makes showData treat the reply as a first page: it clears the rows,
        // rebuilds the banner and replaces adData.
        page = 1;
        http();
    }

    private void http() {
        HttpParamsUtils paramsUtils = new HttpParamsUtils();
        HttpUtils.http(this, paramsUtils.getDiscussParams(page), new HttpListener() {
            @Override
            public void success(String data) {
                // Both indicators stop here, whichever action started the request.
                dis_refresh.finishRefresh();
                dis_refresh.finishRefreshLoadMore();
                showData(data);
            }
        });
    }


    private void showData(String data) {
        Gson gson = new Gson();
        this.data = gson.fromJson(data, DiscussData.class);
        // Integer.parseInt throws NumberFormatException if result is not a decimal integer.
        int result = Integer.parseInt(this.data.getResult());
        // A result of 0 shows the server message. On page 1 it also empties the list, so a failed
        // refresh leaves no rows, while a failed load-more keeps what is shown. Any other number
        // goes on to parse the data.
        if (result == 0) {
            ToastUtils.showToast(this.data.getMsg());
            if (page == 1) {
                list.clear();
                adapter.notifyDataSetChanged();
            }
            return;
        }
        List<DiscussData.DataBean.ListBean> list = this.data.getData().getList();
        if (page == 1) {
            this.list.clear();
            Adlist.clear();
            adData = this.data;
            // Without ads the banner keeps its previous images and duration, even though Adlist
            // was just emptied.
            if (this.data.getData().getAd() != null) {
                for (int i = 0; i < this.data.getData().getAd().size(); i++) {
                    Adlist.add(this.data.getData().getAd().get(i).getContent_file());
                }
                banner.setImgUrlData(Adlist);
                // banner_time is in seconds: a value of "5" gives a duration of 5000 ms.
                int banner_time = Integer.parseInt(this.data.getData().getBanner_time());
                banner.setDuration(banner_time * 1000);
            }
        }
        // A null or empty list leaves page unchanged, so the next load-more asks for the same page
        // again.
        if (list != null && list.size() > 0) {
            this.page++;
            this.list.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * position indexes the ad list of the page-1 reply, which is the same order the banner images
     * were built in.
     */
    private void goAD(int position) {
        // Nothing happens until a page-1 reply has been stored.
        if (adData != null && adData.getData() != null) {
            if (adData.getData().getAd() != null) {
                AdvertisementUtils.showOther(this, adData.getData().getAd().get(position).getContent_link());
            }
        }
    }
}
