/*
 * Shows the user's own questions and answers in two paged, pull-to-refresh lists, switched by two
 * tab labels. setTab shows one list, restyles the labels, resets page to 1 and fetches that tab's
 * first page. The refresh layouts fetch page 1 again or the next page. Both lists share the single
 * page counter, which each successful load advances. Tapping a row opens YantaoActivity with a
 * question id. A long press asks for confirmation before a delete request, and the row is removed
 * locally only when that request succeeds.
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
import com.lanrodex.yuanai.adapter.AnswerAdapter;
import com.lanrodex.yuanai.adapter.QuestionAdapter;
import com.lanrodex.yuanai.base.BaseActivity;
import com.lanrodex.yuanai.bean.result.AnswerData;
import com.lanrodex.yuanai.bean.result.BaseData;
import com.lanrodex.yuanai.bean.result.QuestionData;
import com.lanrodex.yuanai.common.TopHelp;
import com.lanrodex.yuanai.listener.HttpListener;
import com.lanrodex.yuanai.utils.HttpParamsUtils;
import com.lanrodex.yuanai.utils.HttpUtils;
import com.lanrodex.yuanai.utils.ToastUtils;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_mypartake)
public class MypartakeActivity extends BaseActivity {

    /**
     * These are the tab labels; the selected one is drawn in top_color and underlined by
     * setShowTab.
     */
    @ViewInject(R.id.take_tw)TextView take_tw;
    @ViewInject(R.id.take_cy)TextView take_cy;
    @ViewInject(R.id.take_lv_q)ListView take_lv_q;
    @ViewInject(R.id.take_lv_a)ListView take_lv_a;
    @ViewInject(R.id.take_refresh_q) MaterialRefreshLayout take_refresh_q;
    @ViewInject(R.id.take_refresh_a) MaterialRefreshLayout take_refresh_a;
    /**
     * tab is 1 for questions or 2 for answers. page is the next page to request and is shared by
     * both lists, so each tab switch resets it to 1.
     */
    int tab=1;
    int page=1;

    QuestionAdapter questionAdapter;
    AnswerAdapter answerAdapter;
    /**
     * Both lists are handed to the adapters once in init and are then changed in place, so each
     * notifyDataSetChanged shows the current rows.
     */
    ArrayList<QuestionData.DataBean.ListBean> questionDatas=new ArrayList<>();
    ArrayList<AnswerData.DataBean.ListBean> answerDatas=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TopHelp.setTopActivity(this,"我的参与");
        init();
        setTab(1);
    }

    private void init(){
        questionAdapter =new QuestionAdapter(this,questionDatas);
        take_lv_q.setAdapter(questionAdapter);
        answerAdapter=new AnswerAdapter(this,answerDatas);
        take_lv_a.setAdapter(answerAdapter);
        /*刷新*/
        take_refresh_q.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                ToastUtils.showToast("刷新数据");
                // Pull-down restarts at page 1, so questionData replaces the list instead of
                // appending to it.
                page=1;
                httpQuestion();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                ToastUtils.showToast("加载更多");
                // Load-more keeps page as the last successful load left it, so the next page's
                // rows are appended.
                httpQuestion();
            }
        });

        take_refresh_a.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                ToastUtils.showToast("刷新数据");
                // Same restart as for questions, on the answer list.
                page=1;
                httpAnswer();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                ToastUtils.showToast("加载更多");
                httpAnswer();
            }
        });

        /*点击跳转到研讨详情页面*/
        take_lv_q.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // A row whose publish is "0" is still in review and does not open. Any other value
                // opens the detail page with the question's auto_id.
                if(questionDatas.get(i).getPublish().equals("0")){
                    ToastUtils.showToast("您的提问还在审核中。。。");
                }else{
                    Intent it=new Intent(MypartakeActivity.this,YantaoActivity.class);
                    it.putExtra("id",questionDatas.get(i).getAuto_id());
                    startActivity(it);
                }
            }
        });
        take_lv_a.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                Intent it=new Intent(MypartakeActivity.this,YantaoActivity.class);
                // An answer row opens the question it belongs to, using its question_id rather
                // than the answer's own auto_id.
                it.putExtra("id",answerDatas.get(i).getQuestion_id());
                startActivity(it);
            }
        });

        /*长按删除回答，提问*/
        take_lv_q.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                showTiwenDia(position);
                // Returning true consumes the long press, so the item click does not also fire.
                return true;
            }
        });
        take_lv_a.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                showHuidaDia(position);
                return true;
            }
        });
    }

    @Event({R.id.take_tw,R.id.take_cy})
    private void onClick(View v){
        switch (v.getId()){
            case R.id.take_tw:
                setTab(1);
                break;
            case R.id.take_cy:
                setTab(2);
                break;
        }
    }

    private void setTab(int i){
        tab=i;
        // Both labels are reset first and then only the chosen one is highlighted, so only the
        // current tab looks selected.
        setDefaultTab(take_tw);
        setDefaultTab(take_cy);
        switch (i){
            case 1:
                take_lv_a.setVisibility(View.GONE);
                take_lv_q.setVisibility(View.VISIBLE);
                setShowTab(take_tw);
                break;
            case 2:
                take_lv_a.setVisibility(View.VISIBLE);
                take_lv_q.setVisibility(View.GONE);
                setShowTab(take_cy);
                break;
        }
        // Switching tabs starts the shown list at page 1 again; its old rows are cleared when the
        // response arrives.
        page=1;
        if(i==1){
            httpQuestion();
        }else{
            httpAnswer();
        }

    }

    private void setDefaultTab(TextView tv){
        tv.setTextColor(getResources().getColor(R.color.hei));
        // setFlags(0) removes the underline that setShowTab added. It also clears antialiasing, so
        // that is switched back on next.
        tv.getPaint().setFlags(0);
        tv.getPaint().setAntiAlias(true);
    }

    private void setShowTab(TextView tv){
        tv.setTextColor(getResources().getColor(R.color.top_color));
        // setFlags replaces every paint flag, which is why antialiasing has to be set again on the
        // next line.
        tv.getPaint().setFlags(Paint. UNDERLINE_TEXT_FLAG);
        tv.getPaint().setAntiAlias(true);
    }

    /*提问请求*/
    public void httpQuestion(){
        // The request carries the current page, and the same callback serves tab switches,
        // pull-down and load-more.
        HttpUtils.http(this, new HttpParamsUtils().getMyQuestionParams(page), new HttpListener() {
            @Override
            public void success(String json) {
                // Both the refresh and load-more indicators are stopped, since either gesture may
                // have led to this request.
                take_refresh_q.finishRefresh();
                take_refresh_q.finishRefreshLoadMore();
                questionData(json);
            }
        });
    }

    /*回答请求*/
    public void httpAnswer(){
        HttpUtils.http(this, new HttpParamsUtils().getMyAnswerParams(page), new HttpListener() {
            @Override
            public void success(String json) {
                take_refresh_a.finishRefresh();
                take_refresh_a.finishRefreshLoadMore();
                answerData(json);
            }
        });
    }

    /*展示提问列表数据*/
    private void questionData(String json){
        // A result of "0" only shows the message; the list and page stay as they were.
        QuestionData data=new Gson().fromJson(json,QuestionData.class);
        if(data.getResult().equals("0")){
            ToastUtils.showToast(data.getMsg());
        }else{
            // On page 1 the old rows are dropped before the new ones are added. For example, after
            // a pull-down page is 1, the list is rebuilt, and page then becomes 2 for the next
            // load-more.
            if(page==1){
                questionDatas.clear();
                questionAdapter.notifyDataSetChanged();
            }
            questionDatas.addAll(data.getData().getList());
            questionAdapter.notifyDataSetChanged();
            page++;
        }
    }



    /*展示回答列表数据*/
    private void answerData(String json){
        // Page handling is the same as in questionData, applied to the answer list and its
        // adapter.
        AnswerData data=new Gson().fromJson(json,AnswerData.class);
        if(data.getResult().equals("0")){
            ToastUtils.showToast(data.getMsg());
        }else{
            if(page==1){
                answerDatas.clear();
                answerAdapter.notifyDataSetChanged();
            }
            answerDatas.addAll(data.getData().getList());
            answerAdapter.notifyDataSetChanged();
            page++;
        }
    }

    /*删除提问*/
    private void httpdelTiwen(String id, final int i){
        // Sends the delete request for the question with this auto_id. i is the row's list
        // position, which is used to drop the row afterwards.
        HttpUtils.http(this, new HttpParamsUtils().getDelTiWenParams(id), new HttpListener() {
            @Override
            public void success(String data) {
                BaseData baseData = new Gson().fromJson(data,BaseData.class);
                ToastUtils.showToast(baseData.getMsg());
                // i is the position captured when the dialog opened. The row is removed locally
                // only when the server answers result "1".
                if (baseData.getResult().equals("1")) {
                    questionDatas.remove(i);
                    questionAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Shows a confirm or cancel dialog. Confirming reads the auto_id at position when the button
     * is pressed and starts the delete.
     */
    private void showTiwenDia(final int position){
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle("删除！");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                httpdelTiwen(questionDatas.get(position).getAuto_id(),position);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /*删除回答*/
    private void httpdelHuida(String id, final int i){
        // This is the answer version of the question delete: the answer's auto_id is deleted on
        // the server, and row i leaves answerDatas when the result is "1".
        HttpUtils.http(this, new HttpParamsUtils().getDelHuidaParams(id), new HttpListener() {
            @Override
            public void success(String data) {
                BaseData baseData = new Gson().fromJson(data,BaseData.class);
                ToastUtils.showToast(baseData.getMsg());
                if (baseData.getResult().equals("1")) {
                    answerDatas.remove(i);
                    answerAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * This is the same dialog as showTiwenDia, applied to a row of the answer list.
     */
    private void showHuidaDia(final int position){
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle("删除！");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                httpdelHuida(answerDatas.get(position).getAuto_id(),position);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
