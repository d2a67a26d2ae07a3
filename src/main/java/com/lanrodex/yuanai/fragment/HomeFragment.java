/*
 * Home tab showing a rolling ad banner, a flipping notice line, a grid of section entries and a
 * paged video list. onViewCreated wires listeners in init and requests page 1. Pull-to-refresh
 * resets page to 1, and load-more requests the current page, which already points at the next one.
 * Each response goes through showData: on page 1 it rebuilds the banner, the notices and the list
 * adapter, and on every successful response it appends items and advances page. Banner and notice
 * taps index into adData, grid slot 5 uses live_url, and a @Subscribe handler starts or stops the
 * banner from BannerStateBean events.
 */
package com.lanrodex.yuanai.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.MarqueeView;
import com.google.gson.Gson;
import com.lanrodex.yuanai.MyConfig;
import com.lanrodex.yuanai.R;
import com.lanrodex.yuanai.activity.HistoryActivity;
import com.lanrodex.yuanai.activity.NewsActivity;
import com.lanrodex.yuanai.activity.SearchActivity;
import com.lanrodex.yuanai.activity.VideoActivity;
import com.lanrodex.yuanai.activity.VideoListActivity;
import com.lanrodex.yuanai.activity.WebViewActivity;
import com.lanrodex.yuanai.activity.YugaoActivity;
import com.lanrodex.yuanai.adapter.HomeGridAdapter;
import com.lanrodex.yuanai.adapter.HomeListAdapter;
import com.lanrodex.yuanai.bean.result.HomeData;
import com.lanrodex.yuanai.eventbusdata.BannerStateBean;
import com.lanrodex.yuanai.eventbusdata.BusProvider;
import com.lanrodex.yuanai.eventbusdata.MenuStateBean;
import com.lanrodex.yuanai.listener.HttpListener;
import com.lanrodex.yuanai.utils.AdvertisementUtils;
import com.lanrodex.yuanai.utils.HttpParamsUtils;
import com.lanrodex.yuanai.utils.HttpUtils;
import com.lanrodex.yuanai.utils.ToastUtils;
import com.lanrodex.yuanai.view.MyGridView;
import com.lanrodex.yuanai.view.MyListView;
import com.lanrodex.yuanai.view.RollHeaderView;
import com.lanrodex.yuanai.view.marqueeview.NoticeMF;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import org.xutils.http.RequestParams;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_home)
public class HomeFragment extends BaseFragment {

    @ViewInject(R.id.home_banner)
    RollHeaderView mRollHeaderView;

    @ViewInject(R.id.home_view)
    View home_view;

    @ViewInject(R.id.home_search)
    EditText home_search;

    @ViewInject(R.id.marqueeView)
    MarqueeView marqueeView;

    @ViewInject(R.id.home_grid)
    MyGridView myGridView;

    @ViewInject(R.id.home_list)
    MyListView myListView;

    @ViewInject(R.id.home_refresh)
    MaterialRefreshLayout refreshLayout;

    /**
     * Image file URLs kept in the same order as adData's ad list, so banner position n maps to ad
     * n in goAD.
     */
    ArrayList<String> Adlist = new ArrayList<>();
    /**
     * Notice names in the same order as adData's wenzi list, so a notice's holder.position finds
     * the matching link in goTitleAd.
     */
    ArrayList<String> Titlelist = new ArrayList<>();

    /**
     * The same list instance is handed to every HomeListAdapter; items are appended per page and
     * cleared only on a page-1 response, and list taps read it by position.
     */
    ArrayList<HomeData.DataBean.ListBean> Datalist = new ArrayList<>();

    /**
     * Next page to request; it starts at 1 and rises only after a successful response whose list
     * is non-null.
     */
    int page = 1;
    /**
     * Latest parsed response of any page, replaced on every call to showData.
     */
    HomeData data;
    /**
     * The page-1 response whose ads and notices the banner and the notice flipper show.
     */
    HomeData adData;

    /**
     * Null until the first successful response, so grid slot 5 falls back to the video list before
     * that.
     */
    String live_url;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        init();

        // The field can still hold a higher value if the view is recreated on the same fragment
        // instance; resetting it makes showData clear and rebuild everything.
        page = 1;
        http();
    }

    private void init() {
        // Stays hidden until showData handles a response whose result is "1".
        home_view.setVisibility(View.GONE);

        mRollHeaderView.setOnHeaderViewClickListener(new RollHeaderView.HeaderViewClickListener() {
            @Override
            public void HeaderViewClick(int position) {
                goAD(position);
            }
        });

        // The grid adapter receives no data from this class; taps are handled purely by position
        // in the listener below.
        HomeGridAdapter gridAdapter = new HomeGridAdapter(getContext());
        myGridView.setAdapter(gridAdapter);

        // Initial adapter over Datalist; showData swaps in a new one on every page-1 response.
        HomeListAdapter listAdapter = new HomeListAdapter(getContext(), Datalist);
        myListView.setAdapter(listAdapter);
        myListView.setOnItemClickListener(new MyListView.MyOnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position, Object viewItem) {
                Intent in = new Intent(getContext(), VideoActivity.class);
                // The position indexes Datalist directly, which the adapter shares, so the tapped
                // row and the id stay in step.
                in.putExtra("id", Datalist.get(position).getAuto_id());
                startActivity(in);
            }
        });

        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0-2 pass the position itself as the "pid" string. Position 5 shows
                // live_url in a WebView, or falls back to the video list with pid "5" when the
                // server sent no or an empty live URL.
                switch (position) {
                    case 0:
                    case 1:
                    case 2:
                        Intent intent = new Intent(getContext(), VideoListActivity.class);
                        intent.putExtra("pid", position + "");
                        startActivity(intent);
                        break;
                    case 3:
                        startActivity(new Intent(getContext(), NewsActivity.class));
                        break;
                    case 4:
                        startActivity(new Intent(getContext(), YugaoActivity.class));
                        break;
                    case 5:
                        if (live_url == null || live_url.equals("")) {
                            Intent listIntent = new Intent(getContext(), VideoListActivity.class);
                            listIntent.putExtra("pid", position + "");
                            startActivity(listIntent);
                        } else {
                            Intent liveIntent = new Intent(getContext(), WebViewActivity.class);
                            liveIntent.putExtra("url", live_url);
                            liveIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(liveIntent);
                        }
                        break;
                }
            }
        });

        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                ToastUtils.showToast("刷新数据...");
                // Resetting to 1 makes showData clear the old lists before appending; load-more
                // below keeps page, which already names the next page.
                page = 1;
                http();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                ToastUtils.showToast("加载更多...");
                http();
            }
        });

        home_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) home_search.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard through the window token of whatever view currently has
                    // focus.
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                                    .getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);

                    Intent intent = new Intent(getContext(), SearchActivity.class);
                    intent.putExtra("key", home_search.getText().toString());
                    startActivity(intent);
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });

    }

    @Subscribe
    public void onEvent(BannerStateBean bean) {
        // true resumes the banner's automatic rolling and false pauses it.
        if (bean.state) {
            mRollHeaderView.startRoll();
        } else {
            mRollHeaderView.stopRoll();
        }
    }

    /**
     * Data is loaded in onViewCreated, so the lazy hook has nothing to do.
     */
    @Override
    protected void lazyLoad() {

    }

    @Event({R.id.menu_l, R.id.menu_r, R.id.search})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.menu_l:
                // Posts to the shared Otto bus; this class has no handler for MenuStateBean.
                BusProvider.getInstance().post(new MenuStateBean(true));
                break;
            case R.id.menu_r:
                getActivity().startActivity(new Intent(getActivity(), HistoryActivity.class));
                break;
            case R.id.search:
                // Same search launch as the keyboard action but without hiding the keyboard; the
                // key may be an empty string.
                Intent intent = new Intent(getContext(), SearchActivity.class);
                intent.putExtra("key", home_search.getText().toString());
                startActivity(intent);
                break;
        }
    }

    private void http() {
        HttpParamsUtils httpParams = new HttpParamsUtils();
        // The request parameters carry the current page, so load-more asks for whatever page the
        // last response advanced to.
        RequestParams params = httpParams.getHomeParams(page);

        HttpUtils.http(getContext(), params, new HttpListener() {
            @Override
            public void success(String json) {
                // Both indicators are finished whichever gesture started the request, so the
                // running one always stops on success.
                refreshLayout.finishRefresh();
                refreshLayout.finishRefreshLoadMore();
                showData(json);
            }
        });
    }

    /**
     * Result "1" means success; anything else shows the server's msg. data is replaced on every
     * response; the banner and notice click handlers index into adData, the page-1 response.
     */
    private void showData(String json) {
        Gson gson = new Gson();
        data = gson.fromJson(json, HomeData.class);

        if (data.getResult().equals("1")) {
            live_url = data.getData().getLive_url();
            // Also copied to the static MyConfig.LIVE_URL so other screens can read the latest
            // live URL.
            MyConfig.LIVE_URL = data.getData().getLive_url();

            // Page 1 clears all lists and installs a fresh adapter. Notice titles are collected
            // only when the ad list and the notice list are present.
            if (page == 1) {
                Adlist.clear();
                Titlelist.clear();
                adData = data;
                if (data.getData().getAd() != null) {
                    for (int i = 0; i < data.getData().getAd().size(); i++) {
                        Adlist.add(data.getData().getAd().get(i).getContent_file());
                    }
                    if (data.getData().getWenzi() != null) {
                        for (int i = 0; i < data.getData().getWenzi().size(); i++) {
                            Titlelist.add(data.getData().getWenzi().get(i).getContent_name());
                        }
                    }
                    mRollHeaderView.setImgUrlData(Adlist);

                    // banner_time is in seconds and the banner takes milliseconds: "3" becomes
                    // 3000.
                    int time = Integer.parseInt(data.getData().getBanner_time());
                    mRollHeaderView.setDuration(time * 1000);

                    // Builds a new notice factory for each page-1 response, with click handling
                    // tied to the fresh adData.
                    setTitleAd();
                }

                Datalist.clear();
                // A fresh adapter over the just-cleared Datalist drops any rows still drawn from
                // the previous load.
                HomeListAdapter adapter = new HomeListAdapter(getContext(), Datalist);
                myListView.setAdapter(adapter);
            }

            if (data.getData().getList() != null) {
                Datalist.addAll(data.getData().getList());
                // page advances even when the list is empty: if page 3 returns [], page becomes 4
                // and the toast below still fires.
                page++;
            }

            if (data.getData().getList() == null || data.getData().getList().size() == 0) {
                ToastUtils.showToast("没有更多了！");
            }

            // Redraws the list after this response's items were appended.
            myListView.notifyChange();

            home_view.setVisibility(View.VISIBLE);
        } else {
            ToastUtils.showToast(data.getMsg());
        }
    }

    private void goAD(int position) {
        // Before the first page-1 response adData is null, so banner taps do nothing.
        if (adData != null && adData.getData() != null) {
            if (adData.getData().getAd() != null) {
                // Because Adlist was built from this same list, the banner position lines up with
                // the ad entry.
                String url = adData.getData().getAd().get(position).getContent_link();
                AdvertisementUtils.showAd(getContext(), url);
            }
        }
    }

    private void goTitleAd(int position) {
        if (adData != null && adData.getData() != null) {
            if (adData.getData().getWenzi() != null) {
                String url = adData.getData().getWenzi().get(position).getContent_link();
                AdvertisementUtils.showAd(getContext(), url);
            }
        }
    }

    private void setTitleAd() {
        // Each call replaces the flipper's factory; the titles are handed over last, through
        // setData.
        MarqueeFactory<View, String> noticeMF = new NoticeMF(getContext());
        marqueeView.setMarqueeFactory(noticeMF);
        marqueeView.startFlipping();

        noticeMF.setOnItemClickListener(new MarqueeFactory.OnItemClickListener<View, String>() {
            @Override
            public void onItemClickListener(MarqueeFactory.ViewHolder<View, String> holder) {
                // holder.position lines up with wenzi because Titlelist was filled from that list
                // in the same order.
                goTitleAd(holder.position);
            }
        });

        noticeMF.setData(Titlelist);
    }

}
