/*
 * Lists news items for three categories, each mapped to a pid sent with the request, with a
 * rolling ad banner above the list. setTab highlights one label, resets page to 1 and calls http,
 * and the refresh layout reloads page 1 or loads the next page. showData parses each response,
 * fills the banner from the page-1 ads, and either replaces or appends rows. page advances after
 * each response that carries data. Tapping a row opens NewsDetailActivity with its auto_id, and
 * tapping the banner opens the link of the matching ad.
 */
package com.lanrodex.yuanai.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.lanrodex.yuanai.R;
import com.lanrodex.yuanai.adapter.NewsAdapter;
import com.lanrodex.yuanai.base.BaseActivity;
import com.lanrodex.yuanai.bean.result.NewsListData;
import com.lanrodex.yuanai.common.TopHelp;
import com.lanrodex.yuanai.listener.HttpListener;
import com.lanrodex.yuanai.utils.AdvertisementUtils;
import com.lanrodex.yuanai.utils.HttpParamsUtils;
import com.lanrodex.yuanai.utils.HttpUtils;
import com.lanrodex.yuanai.utils.ToastUtils;
import com.lanrodex.yuanai.view.MyListView;
import com.lanrodex.yuanai.view.RollHeaderView;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_news)
public class NewsActivity extends BaseActivity {

    @ViewInject(R.id.news_list) MyListView news_list;
    @ViewInject(R.id.news_refresh) MaterialRefreshLayout  news_refresh;
    @ViewInject(R.id.news_banner)RollHeaderView mRollHeaderView;
    @ViewInject(R.id.news_hy)TextView news_hy;
    @ViewInject(R.id.news_xw)TextView news_xw;
    @ViewInject(R.id.news_zt)TextView news_zt;

    /**
     * Holds the last parsed response of any page.
     */
    NewsListData data;
    /**
     * The page-1 response whose ads the banner shows.
     */
    NewsListData adData;
    NewsAdapter adapter;
    int tab=1;
    /**
     * Indexed by tab minus 1: tab 1 sends pid[0], tab 2 sends pid[1] and tab 3 sends pid[2].
     */
    String[] pid={"226","225","227"};
    int page=1;

    ArrayList<NewsListData.DataBean.ListBean> list=new ArrayList<>();
    /**
     * Holds the image files of the current banner in ad order, so a banner position equals an
     * index into adData's ad list.
     */
    ArrayList<String> Adlist=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TopHelp.setTopActivity(this,"会议纪要");
        init();
        setTab(1);
    }

    public void init(){
        mRollHeaderView.setOnHeaderViewClickListener(new RollHeaderView.HeaderViewClickListener() {
            @Override
            public void HeaderViewClick(int position) {
                goAD(position);
            }
        });
        adapter=new NewsAdapter(list,this);
        news_list.setAdapter(adapter);
        news_list.setOnItemClickListener(new MyListView.MyOnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position, Object o) {
                Intent intent=new Intent(NewsActivity.this,NewsDetailActivity.class);
                intent.putExtra("id",list.get(position).getAuto_id());
                startActivity(intent);
            }
        });
        news_refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-down starts over at page 1, so showData rebuilds both the list and the
                // banner.
                page=1;
                http();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // Load-more requests page as the last successful load left it.
                http();
            }
        });

    }

    @Event({R.id.news_hy,R.id.news_xw,R.id.news_zt})
    private void onClick(View v){
        switch (v.getId()){
            case R.id.news_hy:
                setTab(1);
                break;
            case R.id.news_xw:
                setTab(2);
                break;
            case R.id.news_zt:
                setTab(3);
                break;
        }
    }

    private void setTab(int i){
        tab=i;
        // All three labels are reset before the chosen one is highlighted.
        setDefaultTab(news_xw);
        setDefaultTab(news_hy);
        setDefaultTab(news_zt);
        switch (i){
            case 1:
                setShowTab(news_hy);
                break;
            case 2:
                setShowTab(news_xw);
                break;
            case 3:
                setShowTab(news_zt);
                break;
        }
        page=1;
        http();
    }

    private void setDefaultTab(TextView tv){
        tv.setTextColor(getResources().getColor(R.color.hei));
        tv.getPaint().setFlags(0);
        tv.getPaint().setAntiAlias(true);
    }

    private void setShowTab(TextView tv){
        tv.setTextColor(getResources().getColor(R.color.top_color));
        tv.getPaint().setFlags(Paint. UNDERLINE_TEXT_FLAG);
        tv.getPaint().setAntiAlias(true);
    }

    public void http(){
        // tab is only set through setTab to 1, 2 or 3, so tab-1 always indexes pid within bounds.
        HttpUtils.http(this, new HttpParamsUtils().getNewsParams(pid[tab-1],page), new HttpListener() {
            @Override
            public void success(String json) {
                news_refresh.finishRefresh();
                news_refresh.finishRefreshLoadMore();
                showData(json);
            }
        });
    }

    public void showData(String json){
        data=new Gson().fromJson(json,NewsListData.class);
        // On result "0" a page-1 load empties the list, so switching to an empty tab does not keep
        // the previous tab's rows; a failed later page leaves the list alone.
        if(data.getResult().equals("0")){
            ToastUtils.showToast(data.getMsg());
            if(page==1){
                list.clear();
                news_list.setAdapter(adapter);
            }
        }else{
            if(data.getData()!=null){
                // The banner is rebuilt only from page-1 responses, and later pages keep the ads
                // already shown.
                if(page==1){
                    Adlist.clear();
                    adData=data;
                    if(data.getData().getAd()!=null){
                        for(int i=0;i<data.getData().getAd().size();i++){
                            Adlist.add(data.getData().getAd().get(i).getContent_file());
                        }
                        mRollHeaderView.setImgUrlData(Adlist);
                        // banner_time is multiplied by 1000 for setDuration; for example "5" gives
                        // 5000.
                        int time=Integer.parseInt(data.getData().getBanner_time());
                        mRollHeaderView.setDuration(time*1000);

                    }
                }
                if(page==1){
                    list.clear();
                }
                list.addAll(data.getData().getList());
                // On page 1 the adapter is set again so the list redraws from the new rows. Later
                // pages call notifyChange on the custom list view to show the appended rows.
                if(page==1){
                    news_list.setAdapter(adapter);
                }else{
                    news_list.notifyChange();
                }
                // page advances only when the response has data, so a load-more that brings none
                // asks for the same page next time.
                page++;
            }
        }
    }

    /**
     * Called with the position of the tapped banner image.
     */
    private void goAD(int position){
        // The banner position indexes the ad list of the page-1 response that built the banner.
        if(adData!=null&&adData.getData().getAd()!=null){
            AdvertisementUtils.showOther(this,adData.getData().getAd().get(position).getContent_link());
        }
    }

}
