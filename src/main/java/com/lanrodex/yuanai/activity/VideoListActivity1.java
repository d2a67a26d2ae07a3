/*
 * Shows a paged list of subcategories under the category given by the "pid" extra, titled with the
 * "name" extra, and opens VideoListActivity2 for a tapped entry. onCreate runs init to attach the
 * adapter and listeners, then http to fetch the first page. Pull-to-refresh sets page back to 1
 * before fetching, while load-more fetches whatever page is current. showData merges each
 * successful reply into the shared list and advances page. Picking another category through
 * VideoMenuActivity launches the Intent that menu returns and closes this screen.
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
import com.lanrodex.yuanai.adapter.VideoListAdapter1;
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

@ContentView(R.layout.activity_video_list)
public class VideoListActivity1 extends BaseActivity {


    @ViewInject(R.id.video_list_ref)
    MaterialRefreshLayout video_list_ref;

    @ViewInject(R.id.video_list)
    ListView video_list;

    //适配器
    VideoListAdapter1 adapter;
    /**
     * Filled and cleared in place by showData; the click handler reads it by position, so it must
     * match the rows the adapter shows.
     */
    ArrayList<VideoListData.DataBean.ListBean> list = new ArrayList<>();
    String pid;
    String key;
    /**
     * Next page to request: starts at 1, goes back to 1 on refresh, and goes up by one after each
     * reply that carries a list.
     */
    int page = 1;
    int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        http();
    }

    /**
     * xUtils binds this to the fenglei view; request code 1 is the one onActivityResult checks
     * for.
     */
    @Event({R.id.fenglei})
    private void onClick(View view){
        if(view.getId() == R.id.fenglei){
            startActivityForResult(new Intent(this,VideoMenuActivity.class),1);
        }
    }


    /**
     * 分类选择后打开所选分类
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The menu hands back an Intent already aimed at the next screen, so it is started as is
        // and this screen finishes instead of staying underneath.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            startActivity(data);
            finish();
        }
    }

    private void init(){
        Intent intent = getIntent();
        pid = intent.getStringExtra("pid");
        String key = intent.getStringExtra("name");
        TopHelp.setTopActivity(this,key);

        adapter = new VideoListAdapter1(this,list);
        video_list.setAdapter(adapter);

        video_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The tapped entry's name and auto id become the next screen's title and pid, so
                // each tap goes one level deeper.
                Intent inten = new Intent(VideoListActivity1.this, VideoListActivity2.class);
                inten.putExtra("name",list.get(position).getContent_name());
                inten.putExtra("pid",list.get(position).getAuto_id());
                startActivity(inten);

            }
        });



        video_list_ref.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Reset before fetching so showData clears the list instead of appending to it.
                page = 1;
                http();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // Requests the page left by the last load; after pages 1 and 2 have arrived, page
                // is 3.
                http();
            }
        });
    }

    /**
     * The refresh and load-more spinners are stopped in the success callback, before the reply is
     * applied.
     */
    private void http(){
        HttpParamsUtils utils = new HttpParamsUtils();
        HttpUtils.http(this, utils.getSubCategoryParams(pid,page), new HttpListener() {
            @Override
            public void success(String data) {
                video_list_ref.finishRefresh();
                video_list_ref.finishRefreshLoadMore();
                showData(data);
            }
        });

    }

    private void showData(String data){
        VideoListData listData = new Gson().fromJson(data,VideoListData.class);
        int result = Integer.parseInt(listData.getResult());
        // Any result code other than 1 is shown as a toast and leaves both list and page as they
        // were.
        if(result != 1){
            ToastUtils.showToast(listData.getMsg());
            return;
        }

        List<VideoListData.DataBean.ListBean> lists = listData.getData().getList();
        // A null list changes nothing, so page does not advance and the next load-more asks for
        // the same page.
        if(lists != null){

            //刷新加载时 清空数据
            if(page == 1){
                list.clear();
            }
            // Once page 1 has loaded, page becomes 2, which is what the next load-more requests.
            page ++;
            list.addAll(lists);
            adapter.notifyDataSetChanged();
        }

    }

}
