/*
 * Shows a paged list of items under the category given by the "pid" extra and opens each one
 * either as a PDF or as a video, depending on its is_video flag. onCreate runs init to attach the
 * adapter and listeners, then http to fetch page 1. Pull-to-refresh sets page back to 1 before
 * fetching, and load-more fetches the current page. showData merges successful replies into the
 * shared list and advances page. Choosing a category through VideoMenuActivity starts the Intent
 * that menu returns and finishes this screen.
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

@ContentView(R.layout.activity_video_list)
public class VideoListActivity2 extends BaseActivity {

    @ViewInject(R.id.video_list_ref)
    MaterialRefreshLayout video_list_ref;

    @ViewInject(R.id.video_list)
    ListView video_list;

    //适配器
    VideoListAdapter adapter;
    /**
     * Changed in place by showData; the click handler looks entries up in it by position, so it
     * must stay in step with the list rows.
     */
    ArrayList<VideoListData.DataBean.ListBean> list = new ArrayList<>();
    String pid;
    /**
     * Next page to ask the server for; reset to 1 by refresh and advanced after each reply that
     * carries a list.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        http();
    }

    /**
     * xUtils binds this to the fenglei view; onActivityResult acts only on request code 1.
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
        // The returned Intent already names its target screen, so it is launched directly and this
        // list closes.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            startActivity(data);
            finish();
        }
    }

    private void init(){
        Intent intent = getIntent();
        String key = intent.getStringExtra("name");
        pid = intent.getStringExtra("pid");
        TopHelp.setTopActivity(this,key);

        adapter = new VideoListAdapter(this,list);
        video_list.setAdapter(adapter);

        video_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // An is_video value of "0" opens the item's pdfurl in PdfActivity; any other value
                // opens VideoActivity with the item's auto id.
                if(list.get(position).getIs_video().equals("0")){

                    Intent inten = new Intent(VideoListActivity2.this,PdfActivity.class);
                    inten.putExtra("url",list.get(position).getPdfurl());
                    startActivity(inten);
                }else {
                    Intent inten = new Intent(VideoListActivity2.this,VideoActivity.class);
                    inten.putExtra("id",list.get(position).getAuto_id());
                    startActivity(inten);
                }

            }
        });

        video_list_ref.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Setting page to 1 makes showData clear the old entries before adding the new
                // ones.
                page = 1;
                http();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // Fetches the page left by the last successful load, for example page 3 after
                // pages 1 and 2.
                http();
            }
        });
    }

    /**
     * The spinners are stopped in the success callback before showData runs.
     */
    private void http(){
        HttpParamsUtils utils = new HttpParamsUtils();
        HttpUtils.http(this, utils.getVideolistParams(pid,page), new HttpListener() {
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
        // A result other than 1 only shows the server message, so the list and page keep their
        // values.
        if(result != 1){
            ToastUtils.showToast(listData.getMsg());
            return;
        }

        List<VideoListData.DataBean.ListBean> lists = listData.getData().getList();
        // A null list is ignored, so page stays the same and the next load-more asks for that page
        // again.
        if(lists != null){

            //刷新加载时 清空数据
            if(page == 1){
                list.clear();
            }
            // After page 1 is shown, page becomes 2 for the next load-more.
            page ++;
            list.addAll(lists);
            adapter.notifyDataSetChanged();
        }

    }

}
