/*
 * Shows the user's saved items in three tabs that share one list and one paging counter. The tab
 * number is sent as the collection type in the list and delete requests. It also decides which
 * detail screen a tap opens. setTab highlights the chosen tab, resets to page 1 and fetches, and
 * showData fills or clears the shared list. Tabs 1 and 2 display through VideoListAdapter and tab
 * 3 through CollectionAdapter, so every change notifies both adapters. A long press opens a
 * confirm dialog, which asks the server to delete the item and removes its row on success.
 */
package com.lanrodex.yuanai.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.lanrodex.yuanai.R;
import com.lanrodex.yuanai.adapter.CollectionAdapter;
import com.lanrodex.yuanai.adapter.VideoListAdapter;
import com.lanrodex.yuanai.base.BaseActivity;
import com.lanrodex.yuanai.bean.result.BaseData;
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

@ContentView(R.layout.activity_mycollection)
public class MycollectionActivity extends BaseActivity {
    VideoListAdapter adapter;
    CollectionAdapter collectionAdapter;

    @ViewInject(R.id.col_zx)
    TextView col_zx;
    @ViewInject(R.id.col_sp)
    TextView col_sp;
    @ViewInject(R.id.col_zj)
    TextView col_zj;
    @ViewInject(R.id.coll_lv)
    ListView coll_lv;
    @ViewInject(R.id.coll_refresh)
    MaterialRefreshLayout coll_refresh;
    /**
     * Current tab, 1, 2 or 3. Any value other than 1 or 2 takes the tab-3 path in the item-click
     * handler.
     */
    int tab = 1;
    /**
     * Next page to request, reset to 1 on every tab switch and pull-to-refresh.
     */
    int page=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TopHelp.setTopActivity(this,"我的收藏");

        init();
        setTab(1);
    }

    ArrayList<VideoListData.DataBean.ListBean > list =new ArrayList<>();
    private void init() {
        adapter=new VideoListAdapter(this,list);
        // Both adapters wrap the same list, so only the adapter attached to coll_lv decides how
        // the rows look.
        collectionAdapter = new CollectionAdapter(this,list);
        coll_lv.setAdapter(adapter);
        coll_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tab 1 opens NewsDetailActivity and tab 2 opens VideoActivity, both with the item
                // id under "id". Any other tab opens ZhuanjiaActivity with the id under "mid".
                if (tab==1){
                    Intent intent = new Intent(MycollectionActivity.this, NewsDetailActivity.class);
                    intent.putExtra("id", list.get(position).getAuto_id());
                    startActivity(intent);
                }else if (tab==2){
                    Intent intent = new Intent(MycollectionActivity.this, VideoActivity.class);
                    intent.putExtra("id", list.get(position).getAuto_id());
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(MycollectionActivity.this, ZhuanjiaActivity.class);
                    intent.putExtra("mid", list.get(position).getAuto_id());
                    startActivity(intent);
                }
            }
        });

        coll_lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                showDia(position);
                // Returning true consumes the long press, so the item-click handler does not also
                // fire.
                return true;
            }
        });
        coll_refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Resetting page makes showData clear the list before adding the reply.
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


    /**
     * xUtils binds these three views' clicks to this method.
     */
    @Event({R.id.col_zx,R.id.col_sp,R.id.col_zj})
    private void onClick(View view){
        switch (view.getId()){
            case R.id.col_zx:
                setTab(1);
                // setTab only starts an asynchronous request, so the adapter swap happens before
                // the reply reaches the list.
                coll_lv.setAdapter(adapter);
                break;
            case R.id.col_sp:
                setTab(2);
                coll_lv.setAdapter(adapter);
                break;
            case R.id.col_zj:
                setTab(3);
                coll_lv.setAdapter(collectionAdapter);
                break;

        }
    }
    private void setTab(int tab){
        this.tab = tab;
        // All three tabs are first reset to the default look, so only the selected one ends up
        // coloured and underlined.
        setDefaultTab(col_zx);
        setDefaultTab(col_sp);
        setDefaultTab(col_zj);
        switch (tab){
            case 1:
                setShowTab(col_zx);
                break;
            case 2:
                setShowTab(col_sp);
                break;
            case 3:
                setShowTab(col_zj);
                break;
        }
        // Switching tabs restarts at page 1, so the previous tab's rows are cleared when the reply
        // arrives.
        page=1;
        http();
    }
    private void setDefaultTab(TextView textView){
        textView.setTextColor(getResources().getColor(R.color.hei));
        // setFlags(0) also clears the anti-alias flag, which is why the next line turns it back
        // on.
        textView.getPaint().setFlags(0);
        textView.getPaint().setAntiAlias(true);
    }
    private void setShowTab(TextView textView){
        textView.setTextColor(getResources().getColor(R.color.top_color));
        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textView.getPaint().setAntiAlias(true);
    }

    public void http(){
        HttpUtils.http(this, new HttpParamsUtils().getCollectListParams(tab + "", page + ""), new HttpListener() {
            @Override
            public void success(String data) {
                coll_refresh.finishRefreshLoadMore();
                coll_refresh.finishRefresh();
                showData(data);
            }
        });
    }

    private void showData(String s){
        VideoListData videoListData = new Gson().fromJson(s, VideoListData.class);
        // result is parsed as an int. A non-numeric value throws NumberFormatException.
        int result = Integer.parseInt(videoListData.getResult());

        // On a failed reply the server message is shown. Only a page 1 failure empties the list,
        // so a failed load-more keeps the rows already shown.
        if (result!=1){

            ToastUtils.showToast(videoListData.getMsg());
            if (page==1){
                list.clear();
                adapter.notifyDataSetChanged();
                collectionAdapter.notifyDataSetChanged();
            }
        }else {
            List<VideoListData.DataBean.ListBean> lists = videoListData.getData().getList();


            // page advances only when a non-null list arrives. For example, a successful first
            // load clears the list, adds its rows and sets page to 2, so the next load-more
            // requests page 2.
            if (lists!=null){
                if (page==1){
                    list.clear();
                }
                page++;
                list.addAll(lists);
                adapter.notifyDataSetChanged();
                collectionAdapter.notifyDataSetChanged();

            }

        }
    }

    /**
     * position is the row index captured when the dialog was built. It is removed from the shared
     * list after a result of "1".
     */
    private void httpdelCollection(final String id, final int position){
        HttpUtils.http(this, new HttpParamsUtils().getDelCollectParams(id, tab + ""), new HttpListener() {
            @Override
            public void success(String data) {
                BaseData baseData = new Gson().fromJson(data, BaseData.class);
                ToastUtils.showToast(baseData.getMsg());
                // Removes the row at the position captured when the dialog was opened, only when
                // the server answers result "1".
                if (baseData.getResult().equals("1")) {
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                    collectionAdapter.notifyDataSetChanged();
                }
            }
        });
    }
    private void showDia(final int  position){

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("删除！");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The id is read from the list when the user confirms, at the same position that
                // is later removed.
                httpdelCollection(list.get(position).getAuto_id(), position);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();

    }
}
