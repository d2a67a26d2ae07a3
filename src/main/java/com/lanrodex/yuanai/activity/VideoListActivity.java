/*
 * Lists the entries of one video section, chosen by the "pid" extra, which is an index into menus
 * and ids and not an id itself. http fetches the page numbered by page for that section. showData
 * clears the list when page is 1, appends the results and advances page. Pull-to-refresh resets
 * page to 1, while load-more keeps it. Tapping an entry opens VideoListActivity1, and the category
 * button opens VideoMenuActivity for a result; the returned intent is launched in place of this
 * screen.
 */
package com.lanrodex.yuanai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.lanrodex.yuanai.R;
import com.lanrodex.yuanai.adapter.VideoListAdapter2;
import com.lanrodex.yuanai.base.BaseActivity;
import com.lanrodex.yuanai.bean.result.VideoListData;
import com.lanrodex.yuanai.common.TopHelp;
import com.lanrodex.yuanai.listener.HttpListener;
import com.lanrodex.yuanai.utils.HttpParamsUtils;
import com.lanrodex.yuanai.utils.HttpUtils;
import com.lanrodex.yuanai.utils.ImageUtils;
import com.lanrodex.yuanai.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_video_list)
public class VideoListActivity extends BaseActivity {
    /**
     * Parallel arrays indexed 0 to 6, with ids[i] equal to i+1. An extra of "4" gives the title
     * "视频预告" and the pid "5".
     */
    String[] menus = {"会议实况", "名医讲堂", "手术演示", "高端对话", "视频预告","直播互动","搜索"};
    String[] ids = {"1", "2", "3", "4", "5","6","7"};
    @ViewInject(R.id.video_list_ref)
    MaterialRefreshLayout video_list_ref;
    @ViewInject(R.id.video_list)
    ListView video_list;
    @ViewInject(R.id.img)
    ImageView default_img;
    /**
     * Parsed from the "pid" extra; it must lie between 0 and 6 to index the arrays.
     */
    int index;
    String key;
    String pid;
    ArrayList<VideoListData.DataBean.ListBean> list = new ArrayList<>();
    VideoListAdapter2 adapter;
    /**
     * Number of the next page to fetch; it starts at 1.
     */
    int page =1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        http();
    }

    @Event(R.id.fenglei)
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.fenglei:
                // Request code 1 matches the check in onActivityResult.
                startActivityForResult(new Intent(this, VideoMenuActivity.class), 1);
                break;
        }
    }

    /**
     * 分类选择后打开所选分类
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The returned intent is launched as it is, and this list then closes.
            startActivity(data);
            finish();
        }
    }

    private void init() {
        index = Integer.parseInt(getIntent().getStringExtra("pid"));
        // Index 5 ("直播互动") also shows the under1 image, center-cropped. The list request still
        // runs.
        if(index==5){
            default_img.setVisibility(View.VISIBLE);
            default_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageUtils.imageLoader(default_img,R.drawable.under1);
        }
        pid=ids[index];
        TopHelp.setTopActivity(this, menus[index]);
        adapter=new VideoListAdapter2(this,list);
        video_list.setAdapter(adapter);

        video_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(VideoListActivity.this, VideoListActivity1.class);
                intent.putExtra("name", list.get(position).getContent_name());
                // The next screen receives the entry's own auto_id as pid, not an index.
                intent.putExtra("pid", list.get(position).getAuto_id());
                startActivity(intent);
            }
        });
        video_list_ref.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Refresh resets page to 1, so showData clears the list; load-more keeps page and
                // appends.
                page=1;
                http();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                http();
            }
        });

    }


    private void http() {
        HttpUtils.http(this, new HttpParamsUtils().getSubCategoryParams(pid,page), new HttpListener() {

            @Override
            public void success(String t) {
                // Both refresh indicators stop before parsing, so they end even when the result is
                // an error.
                video_list_ref.finishRefresh();
                video_list_ref.finishRefreshLoadMore();
                showData(t);
            }
        });
    }

    private void showData(String t) {
        VideoListData data = new Gson().fromJson(t, VideoListData.class);
        if (Integer.parseInt(data.getResult()) != 1) {
            ToastUtils.showToast(data.getMsg());
        } else {
            List<VideoListData.DataBean.ListBean> lists = data.getData().getList();
            // A null list changes neither the list nor page. An empty list still advances page:
            // after page 1 succeeds, the next load-more asks for page 2.
            if(lists!=null){
                if(page==1){
                    list.clear();
                }
                page++;
                list.addAll(lists);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
