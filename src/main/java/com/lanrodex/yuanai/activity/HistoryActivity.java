/*
 * Loads the viewing history once when the screen is created and shows it in a list. Tapping a row
 * opens VideoActivity with that row's auto_id under "id". Rows are added only when the result is
 * "1" and the list is present; otherwise the server message is toasted. The list is never cleared,
 * because the request runs only once per activity creation.
 */
package com.lanrodex.yuanai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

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

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 历史记录
 */
@ContentView(R.layout.activity_history)
public class HistoryActivity extends BaseActivity {

    @ViewInject(R.id.history_list)
    ListView history_list;
    VideoListAdapter adapter;
    ArrayList<VideoListData.DataBean.ListBean> list=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TopHelp.setTopActivity(HistoryActivity.this,"历史记录");
        httpHistory();
    }

    private void httpHistory() {
        // The adapter and click listener are set before the request, so the response handler only
        // has to add rows and notify.
        adapter=new VideoListAdapter(this,list);
        history_list.setAdapter(adapter);
        history_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // There is no header view here, so the click position equals the list index.
                startActivity(new Intent(HistoryActivity.this,VideoActivity.class).putExtra("id",list.get(position).getAuto_id()));
            }
        });
        HttpUtils.http(this, new HttpParamsUtils().getHistoryParams(), new HttpListener() {
            @Override
            public void success(String data) {
                show(data);
            }
        });
    }

    private void show(String data) {
        VideoListData listData=new Gson().fromJson(data,VideoListData.class);
        // The result is compared as the string "1", so "0", any other value or a differently
        // formatted number counts as failure.
        if (!listData.getResult().equals("1")){
            ToastUtils.showToast(listData.getMsg());
        }else {
            // A success response with no list shows the server message instead of leaving an empty
            // screen without feedback.
            if (listData.getData().getList()!=null){
                list.addAll(listData.getData().getList());
                adapter.notifyDataSetChanged();
            }else {
                ToastUtils.showToast(listData.getMsg());
            }
        }
    }
}
