/*
 * Lists the comments for the item whose id arrives in the "id" extra, page by page, with
 * pull-to-refresh and load-more, and lets the user post a comment. page holds the next page to
 * request. showData clears the list when page is 1, then advances page after each reply that
 * carries a list. CommentPer is given this activity as its IComment, and showData takes its
 * replies.
 */
package com.lanrodex.yuanai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.lanrodex.yuanai.R;
import com.lanrodex.yuanai.activity.inf.IComment;
import com.lanrodex.yuanai.adapter.CommentAdapter;
import com.lanrodex.yuanai.base.BaseActivity;
import com.lanrodex.yuanai.bean.result.CommentData;
import com.lanrodex.yuanai.common.TopHelp;
import com.lanrodex.yuanai.persenter.CommentPer;
import com.lanrodex.yuanai.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_comment)
public class CommentActivity extends BaseActivity implements IComment {

    @ViewInject(R.id.comment_ref)
    MaterialRefreshLayout comment_ref;
    @ViewInject(R.id.comment_list)
    ListView comment_list;
    @ViewInject(R.id.comment_et)
    EditText comment_et;

    CommentPer commentPer;
    String id;
    /**
     * This is the next page to request. It starts at 1 and only showData advances it, after a
     * successful reply whose list is not null.
     */
    int page = 1;
    ArrayList<CommentData.DataBean.ListBean> list = new ArrayList<>();
    CommentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TopHelp.setTopActivity(this, "评论");
        // init must come first because it builds commentPer and reads id, and the request below
        // uses both.
        init();
        commentPer.httpData(id, page);
    }

    private void init() {
        commentPer = new CommentPer(this);
        id = getIntent().getStringExtra("id");
        adapter = new CommentAdapter(this, list);
        comment_list.setAdapter(adapter);
        // Pull-to-refresh restarts at page 1 so showData replaces the list; load-more requests the
        // current value of page.
        comment_ref.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                page = 1;
                commentPer.httpData(id, page);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                commentPer.httpData(id, page);
            }
        });
    }


    @Event(R.id.comment_but)
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.comment_but:
                // The trimmed text is passed on as it is, so an empty box is sent as an empty
                // string.
                String text = comment_et.getText().toString().trim();
                commentPer.httpSubmit(id, text);
                break;
        }
    }

    @Override
    public void showData(String data) {
        // Both indicators stop before the result is checked, so they also end when the reply is an
        // error.
        comment_ref.finishRefresh();
        comment_ref.finishRefreshLoadMore();
        Gson gson = new Gson();
        CommentData comment = gson.fromJson(data, CommentData.class);
        // Any result other than "1" shows the server message and leaves both the rows and page
        // unchanged.
        if (!comment.getResult().equals("1")) {
            ToastUtils.showToast(comment.getMsg());
            return;
        }
        List<CommentData.DataBean.ListBean> list = comment.getData().getList();
        if (list != null) {
            // Example: after a pull-to-refresh page is 1, so the old rows are dropped, the new
            // ones are added and page becomes 2. The next load-more asks for page 2 and appends. A
            // non-null but empty list still advances page.
            if (page == 1) {
                this.list.clear();
            }
            page++;
            this.list.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

}
