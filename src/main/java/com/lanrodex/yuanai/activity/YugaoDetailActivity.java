/*
 * Shows one item's HTML detail in a WebView and lets the user follow links inside it. onCreate
 * reads the "id" extra and requests the detail through HttpUtils. showData parses the JSON reply
 * with Gson, rewrites every img tag through getNewContent and loads the result into zhuzuo_web.
 * The WebViewClient set up in webSet keeps link clicks inside the view, records the last clicked
 * URL in oldurl and stores the first finished page in web_url. onKeyDown compares the current URL
 * against those two fields to decide whether Back closes the screen.
 */
package com.lanrodex.yuanai.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.lanrodex.yuanai.R;
import com.lanrodex.yuanai.base.BaseActivity;
import com.lanrodex.yuanai.bean.result.NewsData;
import com.lanrodex.yuanai.common.TopHelp;
import com.lanrodex.yuanai.listener.HttpListener;
import com.lanrodex.yuanai.utils.HttpParamsUtils;
import com.lanrodex.yuanai.utils.HttpUtils;
import com.lanrodex.yuanai.utils.LoggerUtils;
import com.lanrodex.yuanai.utils.ToastUtils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_yugao_detail)
public class YugaoDetailActivity extends BaseActivity {

    /**
     * The only view on this screen; it shows the fetched body and every page opened from its
     * links.
     */
    @ViewInject(R.id.zhuzuo_web)
    WebView zhuzuo_web;
    String id;
    /**
     * Starts as "" rather than null, so oldurl.equals(...) in onKeyDown cannot throw before any
     * link is clicked; written by shouldOverrideUrlLoading and by onKeyDown.
     */
    String oldurl = "";
    /**
     * Null until showData or the first onPageFinished sets it.
     */
    String web_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TopHelp.setTopActivity(this, "预告详情");
        init();
        http();
    }

    private void init() {
        // Null if the extra is absent; it is passed unchanged to getNewsDetailParams.
        id = getIntent().getStringExtra("id");
    }

    private void http() {
        HttpUtils.http(this, new HttpParamsUtils().getNewsDetailParams(id), new HttpListener() {
            @Override
            public void success(String result) {
                // The raw reply body is handed to showData on success.
                showData(result);
            }
        });
    }

    private void showData(String result) {
        NewsData newsData = new Gson().fromJson(result, NewsData.class);
        // A result of 1 means the reply carries data; any other value only shows the server's
        // message.
        if (newsData.getResult() == 1) {
            NewsData.DataBean data = newsData.getData();
            // webSet runs before loading, so the client that records web_url in onPageFinished is
            // already attached when the first page finishes.
            webSet(zhuzuo_web);
            zhuzuo_web.loadDataWithBaseURL(null, getNewContent("<html><body>" + data.getContent_body() + "</body></html>"), "text/html", "utf-8", null);
            // Back-key handling treats web_url as the start page and closes the screen when the
            // WebView reports it again. Loading is asynchronous, so onPageFinished sets it if the
            // WebView has no url yet.
            web_url = zhuzuo_web.getUrl();
        } else {
            ToastUtils.showToast(newsData.getMsg());
        }
    }

    /**
     * Parses the fragment with Jsoup and gives every img width="100%" and height="auto" so
     * pictures scale to the view's width, e.g. <img src="a.png" width="800"> becomes width="100%"
     * height="auto"; returns the whole serialized document.
     */
    private String getNewContent(String htmltext) {
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        // Logs the full rewritten HTML under the tag "VACK".
        LoggerUtils.d("VACK", doc.toString());
        return doc.toString();
    }

    private void webSet(WebView webview) {
        webview.setWebChromeClient(new WebChromeClient());
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                oldurl = url;
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Only the first finished page is kept; later link loads leave web_url unchanged.
                if (web_url == null) {
                    web_url = url;
                }
            }
        });
        WebSettings webSettings = webview.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //设置WebView属性，能够执行Javascript脚本
        webSettings.setJavaScriptEnabled(true);
        // Lets page scripts open windows without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置可以支持缩放
        webSettings.setSupportZoom(true);
        //不使用WebView内置的缩放组件
        webSettings.setBuiltInZoomControls(false);
        // With wide viewport off and overview mode on, content is laid out at the view's own width
        // rather than a desktop width.
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setAppCacheEnabled(true);
        // App cache and DOM storage let pages that use them keep data across loads.
        webSettings.setDomStorageEnabled(true);
    }

    /**
     * Back is always consumed. It closes the screen when nothing has loaded, when the current URL
     * equals web_url, or equals oldurl (back pressed again on the same page). Otherwise it stores the current URL in oldurl.
     * goBack() then runs in every branch.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //在WebView上实现网页回退
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // A null URL means nothing has loaded yet, so there is no history to go back through.
            if (zhuzuo_web.getUrl() == null || zhuzuo_web.getUrl().equals(web_url)) {
                zhuzuo_web.removeAllViews();
                finish();
            } else {
                if (oldurl.equals(zhuzuo_web.getUrl())) {
                    zhuzuo_web.removeAllViews();
                    finish();
                }
                oldurl = zhuzuo_web.getUrl();
            }
            zhuzuo_web.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears child views and releases the WebView after the activity is destroyed.
        zhuzuo_web.removeAllViews();
        zhuzuo_web.destroy();
        finish();
    }
}
