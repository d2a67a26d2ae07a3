/*
 * Shows one of two agreement texts in a WebView. On each resume it reads the boolean extra "vip",
 * sets the title and asks an AgreementPer to fetch either the VIP text or the general terms.
 * showData, the IAgreement callback, parses the JSON reply with Gson into NewsData and renders its
 * content body.
 */
package com.lanrodex.yuanai.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.lanrodex.yuanai.R;
import com.lanrodex.yuanai.activity.inf.IAgreement;
import com.lanrodex.yuanai.base.BaseActivity;
import com.lanrodex.yuanai.bean.result.NewsData;
import com.lanrodex.yuanai.common.TopHelp;
import com.lanrodex.yuanai.persenter.AgreementPer;
import com.lanrodex.yuanai.utils.ViewUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_agreement)
public class AgreementActivity extends BaseActivity implements IAgreement {
    @ViewInject(R.id.agreement_web)
    WebView agreement_web;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only once, so coming back to the screen fetches the text
        // again. A missing extra counts as false.
        boolean vip = getIntent().getBooleanExtra("vip", false);
        AgreementPer agreementPer = new AgreementPer(this);
        if (vip) {
            TopHelp.setTopActivity(this, "媛爱VIP会员服务协议");
            agreementPer.httpvip();
        } else {
            TopHelp.setTopActivity(this, "用户协议与隐私条款");
            agreementPer.http();
        }
    }


    @Override
    public void showData(String data) {
        Gson gson = new Gson();
        NewsData newsData = gson.fromJson(data, NewsData.class);
        // A reply without data leaves the WebView as it was.
        if (newsData.getData() != null) {
            ViewUtils.showBaseWebView(agreement_web, newsData.getData().getContent_body());
        }
    }
}
