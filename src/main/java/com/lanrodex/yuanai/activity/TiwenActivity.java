/*
 * Collects a title and a description, submits them in one request when the button is pressed, and
 * closes the screen only when the server reports success.
 */
package com.lanrodex.yuanai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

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

@ContentView(R.layout.activity_tiwen)
public class TiwenActivity extends BaseActivity {

    @ViewInject(R.id.wt_title)
    EditText wt_title;
    @ViewInject(R.id.wt_body)
    EditText wt_body;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TopHelp.setTopActivity(this, "我的问题");
        TopHelp.setBottomButton(this, "提交");
    }


    @Event(R.id.button)
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.button:
                http();
                break;
        }
    }

    /**
     * 数据访问
     */
    public void http() {
        String wttitle = wt_title.getText().toString().trim();
        // Each field is trimmed and must keep at least five characters. "abcd " trims to four, so
        // it is rejected with a toast and no request is sent. The body is checked only after the
        // title passes.
        if (wttitle.isEmpty() || wttitle.length() < 5) {
            ToastUtils.showToast("问题输入有误！");
            return;
        }
        String wtbody = wt_body.getText().toString().trim();
        if (wtbody.isEmpty() || wtbody.length() < 5) {
            ToastUtils.showToast("问题描述输入有误！");
            return;
        }
        HttpParamsUtils utils = new HttpParamsUtils();
        HttpUtils.http(this, utils.getTiwenParams(wttitle,wtbody), new HttpListener() {
            @Override
            public void success(String s) {
                BaseData data = new Gson().fromJson(s, BaseData.class);
                // The server message plus the fixed text is shown whatever the result. Only result
                // "1" closes the screen, and result must not be null.
                ToastUtils.showToast(data.getMsg()+"服务人员正在审核，请耐心等待。。。");
                if (data.getResult().equals("1")) {
                    finish();
                }
            }
        });
    }

}
