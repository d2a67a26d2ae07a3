/*
 * Shows the share screen: a rolling ad banner, a fixed four-entry shortcut grid and a paged list
 * of items loaded from the server. onViewCreated wires every listener in init, then requests page
 * 1 through http. Pull-to-refresh sets page back to 1 and reloads, while load-more requests
 * whatever page currently holds. showData parses each reply; on page 1 it rebuilds the banner and
 * empties the list, then appends the reply's items and advances page. Banner clicks read ad links
 * from adData, and Otto BannerStateBean events start or stop the banner's rolling.
 */
package com.lanrodex.yuanai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.lanrodex.yuanai.R;
import com.lanrodex.yuanai.activity.DiscussActivity;
import com.lanrodex.yuanai.activity.DoctorActivity;
import com.lanrodex.yuanai.activity.NewsDetailActivity;
import com.lanrodex.yuanai.activity.VideoListActivity;
import com.lanrodex.yuanai.adapter.HomeListAdapter;
import com.lanrodex.yuanai.adapter.ShareGridAdapter;
import com.lanrodex.yuanai.bean.result.HomeData;
import com.lanrodex.yuanai.common.TopHelp;
import com.lanrodex.yuanai.eventbusdata.BannerStateBean;
import com.lanrodex.yuanai.listener.HttpListener;
import com.lanrodex.yuanai.utils.AdvertisementUtils;
import com.lanrodex.yuanai.utils.HttpParamsUtils;
import com.lanrodex.yuanai.utils.HttpUtils;
import com.lanrodex.yuanai.utils.ToastUtils;
import com.lanrodex.yuanai.view.MyGridView;
import com.lanrodex.yuanai.view.MyListView;
import com.lanrodex.yuanai.view.RollHeaderView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_share)
public class ShareFragment extends BaseFragment {

    @ViewInject(R.id.share_refresh)
    MaterialRefreshLayout refreshLayout;
    @ViewInject(R.id.share_banner)
    RollHeaderView mRollHeaderView;
    @ViewInject(R.id.share_grid)
    MyGridView myGridView;
    @ViewInject(R.id.share_list)
    MyListView myListView;

    /**
     * Banner image URLs, cleared and refilled from the ad list on each successful page-1 reply.
     */
    ArrayList<String> Adlist = new ArrayList<>();
    /**
     * The list adapters are built over this same instance, so items appended here appear after
     * notifyChange, and item clicks index into it by position.
     */
    ArrayList<HomeData.DataBean.ListBean> Datalist = new ArrayList<>();

    @ViewInject(R.id.title)
    TextView title;

    /**
     * Next page to request: starts at 1, is reset to 1 on create and on refresh, and grows by one
     * after each successful reply that carries a list.
     */
    int page = 1;
    /**
     * Latest parsed reply of any page; later pages overwrite it.
     */
    HomeData data;
    /**
     * The page-1 response whose ads the banner shows.
     */
    HomeData adData;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        // Resetting here makes a recreated view start again from page 1 rather than continue from
        // an earlier count.
        page = 1;
        http();
    }

    private void init() {
        TopHelp.setTopFragment(title, "分享");

        mRollHeaderView.setOnHeaderViewClickListener(new RollHeaderView.HeaderViewClickListener() {
            @Override
            public void HeaderViewClick(int position) {
                goAD(position);
            }
        });

        myGridView.setAdapter(new ShareGridAdapter(getContext()));

        myListView.setAdapter(new HomeListAdapter(getContext(), Datalist));
        // Position i indexes Datalist directly, and the item's auto id is passed to the detail
        // screen under "id".
        myListView.setOnItemClickListener(new MyListView.MyOnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup adapterView, View view, int i, Object o) {
                Intent intent = new Intent(getContext(), NewsDetailActivity.class);
                intent.putExtra("id", Datalist.get(i).getAuto_id());
                startActivity(intent);
            }
        });

        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions 0 and 3 both open the video list, with pid "3" and "4"; 1 opens the
                // discussion screen, 2 the doctor screen, and any other position does nothing.
                switch (i) {
                    case 0:
                        Intent intent = new Intent(getContext(), VideoListActivity.class);
                        intent.putExtra("pid", "3");
                        startActivity(intent);
                        break;
                    case 1:
                        startActivity(new Intent(getContext(), DiscussActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(getContext(), DoctorActivity.class));
                        break;
                    case 3:
                        intent = new Intent(getContext(), VideoListActivity.class);
                        intent.putExtra("pid", "4");
                        startActivity(intent);
                        break;

                }
            }
        });


        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout mf) {
                ToastUtils.showToast("刷新数据...");
                // With page at 1, showData clears the list and reloads the banner before adding
                // the new items.
                page = 1;
                http();
            }
            @Override
            public void onRefreshLoadMore(final MaterialRefreshLayout mf) {
                super.onRefreshLoadMore(mf);
                // page already points to the next page because showData advanced it after the last
                // reply with a list.
                http();
            }
        });
    }

    /**
     * 请求数据
     */
    private void http() {
        // One request serves both refresh and load-more, so a success ends both indicators.
        HttpUtils.http(getContext(), new HttpParamsUtils().getShareParams(page), new HttpListener() {
            @Override
            public void success(String result) {
                //刷新结束
                refreshLayout.finishRefresh();
                refreshLayout.finishRefreshLoadMore();
                showData(result);
            }
        });
    }

    /**
     * 数据显示
     *
     * @param result
     */
    private void showData(String result) {
        data = new Gson().fromJson(result, HomeData.class);
        // Only result "1" counts as success; any other value shows the server's msg and leaves the
        // list and page unchanged.
        if (data.getResult().equals("1")) {
            if (page == 1) {
                Adlist.clear();
                // The page-1 reply is kept apart from data so banner positions still map to its
                // ads after later pages replace data.
                adData = data;
                if (data.getData().getAd() != null) {
                    for (int i = 0; i < data.getData().getAd().size(); i++) {
                        Adlist.add(data.getData().getAd().get(i).getContent_file());
                    }
                    mRollHeaderView.setImgUrlData(Adlist);
                    // banner_time is read as whole seconds and scaled to milliseconds, so "5"
                    // gives a 5000 ms duration; a non-numeric value makes parseInt throw.
                    int time=Integer.parseInt(data.getData().getBanner_time());
                    mRollHeaderView.setDuration(time*1000);
                }

                Datalist.clear();
                // The list view gets a fresh adapter over the emptied list before this reply's
                // items are appended.
                myListView.setAdapter(new HomeListAdapter(getContext(), Datalist));
            }

            // page advances only when a list is present, e.g. a page-1 reply with items moves page
            // to 2; a reply without a list keeps the same page for the next load-more.
            if (data.getData().getList() != null) {
                Datalist.addAll(data.getData().getList());
                page++;
            }
            myListView.notifyChange();
        } else {
            ToastUtils.showToast(data.getMsg());
        }
    }

    @Override
    protected void lazyLoad() {

    }

    @Subscribe
    public void onEvent(BannerStateBean bean) {
        // true resumes rolling, false stops it.
        if (bean.state) {
            mRollHeaderView.startRoll();
        } else {
            mRollHeaderView.stopRoll();
        }
    }

    private void goAD(int position) {
        // Banner positions follow the order of adData's ad list, since Adlist was filled from it
        // in order, so position i opens ad i's link.
        if (adData != null && adData.getData() != null
                && adData.getData().getAd() != null) {
            String content_link = adData.getData().getAd().get(position).getContent_link();
            AdvertisementUtils.showAd(getContext(), content_link);
        }
    }

}
