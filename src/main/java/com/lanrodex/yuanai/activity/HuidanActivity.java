/*
 * Lets the user submit an answer to a question whose title and id arrive in the launching intent
 * as "name" and "id". init reads these in onStart, and the bottom button added by TopHelp is
 * handled by the @Event method, which calls http. http rejects empty text, then posts the id with
 * the trimmed answer. On result "1" the server message is toasted and the screen closes. Any other
 * result shows a dialog about answering permission, and its confirm button also closes the screen.
 */
package com.lanrodex.yuanai.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanrodex.yuanai.R;
import com.lanrodex.yuanai.base.BaseActivity;
import com.lanrodex.yuanai.bean.result.BaseData;
import com.lanrodex.yuanai.common.TopHelp;
import com.lanrodex.yuanai.listener.HttpListener;
import com.lanrodex.yuanai.utils.HttpParamsUtils;
import com.lanrodex.yuanai.utils.HttpUtils;
import com.lanrodex.yuanai.utils.ToastUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 回答问题
 */
@ContentView(R.layout.activity_huidan)
public class HuidanActivity extends BaseActivity {


    @ViewInject(R.id.wt_title)
    TextView wt_title;
    @ViewInject(R.id.wt_body)
    EditText wt_body;
    /**
     * Question id taken from the intent and sent unchanged with the answer; it stays null if the
     * extra is absent.
     */
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TopHelp.setTopActivity(this,"我的回答");
        TopHelp.setBottomButton(this,"提交");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // init runs in onStart, so the title and id are read from the intent again each time the
        // screen becomes visible.
        init();
    }

    @Event(R.id.button)
    private void onClick(View view){
        switch (view.getId()){
            case R.id.button:
                http();
                break;
        }
    }
    public void init(){
        Intent intent=getIntent();
        if (intent!=null){
            wt_title.setText(intent.getStringExtra("name"));
            id=intent.getStringExtra("id");
        }
    }
    public void http(){
        String str=wt_body.getText().toString().trim();
        // The text is trimmed first, so input made only of whitespace is rejected locally and no
        // request is sent.
        if (str.isEmpty()||str.length()<1){
            ToastUtils.showToast("您的输入有误，请重新输入！");
            return;
        }
        HttpUtils.http(this, new HttpParamsUtils().getHuidaParams(id,str), new HttpListener() {
            @Override
            public void success(String data) {
                BaseData baseData=new Gson().fromJson(data,BaseData.class);
                if (baseData.getResult().equals("1")){
                    ToastUtils.showToast(baseData.getMsg());
                    finish();
                }else {
                    // Every result other than "1" leads to the same permission dialog, and the
                    // server message is not shown.
                    showDia();
                }
            }
        });
    }
    private void showDia(){
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle("回答失败！");
        builder.setMessage("只有认证后的“医务工作者”才有权限回答该提问！");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        builder.create().show();
    }
}
