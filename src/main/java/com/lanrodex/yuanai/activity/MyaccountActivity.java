/*
 * Shows the member's VIP status, a paged purchase history and a list of VIP offers. onStart
 * rebuilds both adapters, resets the history to page 1 and sends two requests. http() asks for the
 * current history page, and showData parses the reply. showData updates the VIP badge and the
 * expiry and remaining-days texts, adds formatted rows to the shared list and advances page.
 * Pull-to-refresh sets page back to 1 before fetching, while load-more reuses the page that
 * showData already advanced. viphttp() and show() fill the offer list separately.
 */
package com.lanrodex.yuanai.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.lanrodex.yuanai.R;
import com.lanrodex.yuanai.adapter.OrderAdapter;
import com.lanrodex.yuanai.adapter.VipAdapter;
import com.lanrodex.yuanai.base.BaseActivity;
import com.lanrodex.yuanai.bean.result.AccountData;
import com.lanrodex.yuanai.bean.result.VipListData;
import com.lanrodex.yuanai.common.TopHelp;
import com.lanrodex.yuanai.listener.HttpListener;
import com.lanrodex.yuanai.utils.HttpParamsUtils;
import com.lanrodex.yuanai.utils.HttpUtils;
import com.lanrodex.yuanai.utils.ImageUtils;
import com.lanrodex.yuanai.utils.ToastUtils;
import com.lanrodex.yuanai.view.MyListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_myaccount)
public class MyaccountActivity extends BaseActivity {

    @ViewInject(R.id.account_history)
    MyListView account_history;
    @ViewInject(R.id.account_refresh)
    MaterialRefreshLayout account_refresh;

    @ViewInject(R.id.account_vip)
    ImageView account_vip;

    @ViewInject(R.id.account_time)
    TextView account_time;
    /**
     * Next history page to request. It is set to 1 by onStart and by pull-to-refresh, and raised
     * by one after every parsed history response.
     */
    int page = 1;
    OrderAdapter adapter;
    /**
     * Formatted history rows, shared with OrderAdapter. Page 1 replies replace them and later
     * pages append to them.
     */
    ArrayList<String>list =new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TopHelp.setTopActivity(this, "我的账户");


    }

    @ViewInject(R.id.sy_time)
    TextView sy_time;

    @ViewInject(R.id.vip_list)
    MyListView listView;

    /**
     * Runs on every return to this screen, so both adapters are rebuilt and both lists are
     * requested again each time, the history from page 1.
     */
    @Override
    protected void onStart() {
        super.onStart();
        init();
        page = 1;
        http();
        viphttp();
    }
    VipAdapter vipadapter;
    /**
     * Offer rows backing VipAdapter. show() clears and refills them on each response.
     */
    ArrayList<VipListData.DataBean.ListBean> viplist = new ArrayList<>();
    private void init() {
        ImageUtils.imageLoader(account_vip, R.mipmap.vip_ff);


        adapter=new OrderAdapter(list,this);
        account_history.setAdapter(adapter);
        // Both callbacks go through http(). Refresh first sets page to 1, so showData clears the
        // old rows. Load-more keeps the already-incremented page, so new rows are appended.
        account_refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                ToastUtils.showToast("刷新数据");
                page=1;
                http();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                ToastUtils.showToast("加载更多");
                http();
            }
        });
        vipadapter = new VipAdapter(MyaccountActivity.this, viplist);
        listView.setAdapter(vipadapter);
    }

    private void http(){
        HttpUtils.http(this, new HttpParamsUtils().getAccountParams(page), new HttpListener() {
            @Override
            public void success(String data) {
                // Both indicators are stopped on every reply, whichever gesture started the
                // request.
                account_refresh.finishRefresh();
                account_refresh.finishRefreshLoadMore();

                showData(data);
            }
        });
    }

    private void showData(String s){


        AccountData adata = new Gson().fromJson(s, AccountData.class);
        AccountData.DataBean gdata = adata.getData();

        if (gdata!=null){

            String vip_time = adata.getData().getMember().getVip_time();
            // A vip_time longer than two characters counts as an active membership and is shown
            // with the active badge. Shorter values show the expired text and the inactive badge.
            // Remaining days are shown in both cases.
            if(vip_time.length() > 2){
                sy_time.setText(adata.getData().getMember().getSy_time() + "天");
                account_time.setText(vip_time);
                ImageUtils.imageLoader(account_vip, R.mipmap.vip_tt);
            }else {
                account_time.setText("已到期");
                sy_time.setText(adata.getData().getMember().getSy_time() + "天");
                ImageUtils.imageLoader(account_vip, R.mipmap.vip_ff);
            }
        }

// Clearing only on page 1 makes refresh replace the rows and load-more append to them.
if(page==1){
    list.clear();
}
        if (gdata!=null){
           if (gdata.getList().size()>0){
               for (int i =0;i<gdata.getList().size();i++){
                   AccountData.DataBean.ListBean data = gdata.getList().get(i);
                   // Each row is built from the first ten characters of pay_time, the object name
                   // and the money, with a currency sign in front of the money. substring throws
                   // if pay_time has fewer than ten characters.
                   String st=data.getPay_time().substring(0,10)+"  成功购买  "+data.getObject_name()+" ￥"+data.getGoods_money();
                   list.add(st);
               }
           }
        }else {
            list.clear();
            list.add("暂无记录！");
        }
        account_history.notifyChange();
        // page advances even when no rows were added, so the next load-more asks for the following
        // page.
        page++;
    }

    private void viphttp(){
        HttpUtils.http(this, new HttpParamsUtils().getViplistParams(), new HttpListener() {
            @Override
            public void success(String data) {

                show(data);
            }
        });
    }

    private void show(String s){
        VipListData vipdata = new Gson().fromJson(s, VipListData.class);
        viplist.clear();
        // The offer list is filled only when status is "1". Otherwise it stays empty because it
        // was cleared just above.
        if (vipdata.getStatus().equals("1")){
            viplist.addAll(vipdata.getData().getList());
        }
        listView.notifyChange();
    }

    /**
     * Returns whole days from now until endTime, parsed as yyyy-MM-dd at local midnight. Integer
     * division truncates, so 36 hours ahead gives 1 and a past date gives zero or a negative
     * number. A parse failure returns 0.
     */
    private int vipDay(String endTime){
        int i;
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        try {
            long l = sdf.parse(endTime).getTime() - date.getTime();
            i = (int) (l / (1000*60*60*24));
        } catch (ParseException e) {
            e.printStackTrace();
            i = 0;
        }
        return i;
    }
}
