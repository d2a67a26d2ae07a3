/*
 * Shows a paged list of doctors under a rotating ad banner; pull-to-refresh reloads from page 1
 * and load-more fetches the next page. data() resets page to 1 and calls http(), which sends the
 * current page number. Its success callback ends both refresh indicators and passes the JSON to
 * showData. showData appends rows to the list the adapter shares, and a page-1 response also
 * rebuilds the banner and becomes adData. A banner tap goes to goAD, which opens the link of the
 * ad at the same position in adData.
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
import com.lanrodex.yuanai.adapter.DoctorAdapter;
import com.lanrodex.yuanai.base.BaseActivity;
import com.lanrodex.yuanai.bean.result.DoctorData;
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
import org.xutils.view.annotation.ViewInject;

/**
 * 名医风采
 */
@ContentView(R.layout.activity_doctor)
public class DoctorActivity extends BaseActivity {


    @ViewInject(R.id.doc_refresh)
    MaterialRefreshLayout doc_refresh;
    @ViewInject(R.id.doc_list)
    ListView doctorlist;

    DoctorAdapter adapter;
    RollHeaderView banner;
    /**
     * Next page to request. data() resets it to 1, and showData increments it only when a response
     * brings at least one row, so a load-more that returns nothing asks for the same page again.
     */
    int page=1;
    /**
     * Last parsed response, overwritten by every request whether it succeeds or not.
     */
    DoctorData data;
    /**
     * The page-1 response whose ads the banner shows.
     */
    DoctorData adData;
    /**
     * The adapter is built on this same instance, so showData clears or appends here and then
     * calls notifyDataSetChanged to redraw.
     */
    ArrayList<DoctorData.DataBean.ListBean> list=new ArrayList<>();
    /**
     * Banner image URLs in the order of the ad array, which is the index goAD relies on.
     */
    ArrayList<String> Adlist=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TopHelp.setTopActivity(this,"名医风采");
        init();
        data();
    }
    private void init() {
        View headerView= LayoutInflater.from(this).inflate(R.layout.view_topbanner, null);
        AutoUtils.autoSize(headerView);
        banner= (RollHeaderView) headerView.findViewById(R.id.banner);
        banner.setOnHeaderViewClickListener(new RollHeaderView.HeaderViewClickListener() {
            @Override
            public void HeaderViewClick(int position) {
                goAD(position);
            }
        });
        // The header is added as not selectable and takes list position 0, which shifts every row
        // position by one.
        doctorlist.addHeaderView(headerView, null, false);

        adapter=new DoctorAdapter(this,list);
        doctorlist.setAdapter(adapter);

        doc_refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh (MaterialRefreshLayout materialRefreshLayout){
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

        doctorlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Because the header is at position 0, the first doctor row is position 1 and maps
                // to list index 0.
                startActivity(new Intent(DoctorActivity.this,ZhuanjiaActivity.class).putExtra("mid",list.get(position-1).getAuto_id()));
            }
        });
    }
    private void data(){
        page=1;
        http();
    }
    private void http() {
        HttpUtils.http(this, new HttpParamsUtils().getDoctorParams(page), new HttpListener() {
            @Override
            public void success(String data) {
                // One callback serves both refresh and load-more, so both indicators are finished
                // whichever one started the request.
                doc_refresh.finishRefresh();
                doc_refresh.finishRefreshLoadMore();
                showData(data);
            }
        });
    }

    private void showData(String data) {
        this.data=new Gson().fromJson(data,DoctorData.class);
        // The result is parsed as an integer, and a non-numeric value throws
        // NumberFormatException. On 0 the message is toasted and the rows and page stay unchanged.
        if (Integer.parseInt(this.data.getResult())==0){
            ToastUtils.showToast(this.data.getMsg());
            return;
        }
        List<DoctorData.DataBean.ListBean> lists= this.data.getData().getList();
        // A page-1 response comes from the first load or a refresh, so old rows and banner URLs
        // are dropped before the new ones are added.
        if (page==1){
            list.clear();
            Adlist.clear();
            adData=this.data;
            if (this.data.getData().getAd()!=null){
                for (int i=0;i<this.data.getData().getAd().size();i++){
                    Adlist.add(this.data.getData().getAd().get(i).getContent_file());
                }
                banner.setImgUrlData(Adlist);
                // banner_time is in seconds and the banner takes milliseconds, so "5" becomes
                // 5000.
                int time=Integer.parseInt(this.data.getData().getBanner_time());
                banner.setDuration(time*1000);
            }
        }
        // Example: page 1 returning 10 rows leaves 10 items and page 2; a later empty response
        // adds nothing and keeps page 2.
        if (lists!=null&&lists.size()>0){
            page++;
            list.addAll(lists);
        }
        adapter.notifyDataSetChanged();
    }
    private void goAD(int position){
        // Ad links come from the page-1 response that built the banner, indexed the same way as
        // Adlist.
        if (adData!=null&&adData.getData()!=null&&adData.getData().getAd()!=null){
            AdvertisementUtils.showOther(this,adData.getData().getAd().get(position).getContent_link());
        }
    }
}
