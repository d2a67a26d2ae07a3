/*
 * Shows one news or preview article fetched by the id in the launching intent, renders its HTML
 * body in a WebView, and offers sharing and saving to favourites. onCreate sets the title, reads
 * the extras, then requests the article. The response fills the header views, stores share_name
 * and share_url, and loads the body after Jsoup rewrites its images to fit the width. The share
 * button reads those two fields, so it only has real content after a successful response. Links
 * tapped inside the body are not followed in the WebView but handed to an external viewer.
 */
package com.lanrodex.yuanai.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lanrodex.yuanai.R;
import com.lanrodex.yuanai.base.BaseActivity;
import com.lanrodex.yuanai.bean.result.BaseData;
import com.lanrodex.yuanai.bean.result.NewsData;
import com.lanrodex.yuanai.common.TopHelp;
import com.lanrodex.yuanai.listener.HttpListener;
import com.lanrodex.yuanai.utils.DialogUtils;
import com.lanrodex.yuanai.utils.HttpParamsUtils;
import com.lanrodex.yuanai.utils.HttpUtils;
import com.lanrodex.yuanai.utils.LoggerUtils;
import com.lanrodex.yuanai.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_newsdetail)
public class NewsDetailActivity extends BaseActivity {
    /**
     * Article id from the "id" extra; it is sent with both the detail request and the favourite
     * request.
     */
    String id;
    @ViewInject(R.id.zhuzuo_title)
    TextView zhuzuo_title;
    @ViewInject(R.id.zhuzuo_date)
    TextView zhuzuo_date;
    @ViewInject(R.id.zhuzuo_zuozhe)
    TextView zhuzuo_zuozhe;
    @ViewInject(R.id.zhuzuo_zhuanzai)
    TextView zhuzuo_zhuanzai;
    @ViewInject(R.id.zhuzuo_dianji)
    TextView zhuzuo_dianji;
    @ViewInject(R.id.zhuzuo_web)
    WebView zhuzuo_web;
    /**
     * Link and title used by shareMsg; they are set only when showData receives a successful
     * result.
     */
    String share_url;
    String share_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // The default title is set first so that init can replace it for type 1 items; init must
        // run before http because the request uses the id it reads.
        TopHelp.setTopActivity(this, "资讯详情");
        init();
        http();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void init() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        // type defaults to 0 when the extra is missing, which keeps the news title.
        int type = intent.getIntExtra("type", 0);
        if (type == 1) {
            TopHelp.setTopActivity(this, "预告详情");
        }
    }

    private void http() {
        HttpUtils.http(this, new HttpParamsUtils().getNewsDetailParams(id), new HttpListener() {
            @Override
            public void success(String data) {
                showData(data);
            }
        });
    }

    /**
     * Only a result of exactly 1 counts as success; any other value shows the server message and
     * leaves the views and share fields untouched.
     */
    private void showData(String data) {
        NewsData bean = new Gson().fromJson(data, NewsData.class);
        if (bean.getResult() != 1) ToastUtils.showToast(bean.getMsg());
        else {
            NewsData.DataBean dataBean = bean.getData();
            share_name = dataBean.getContent_name();
            zhuzuo_title.setText(dataBean.getContent_name());
            // Keeps the first ten characters of create_time, so the value must be at least ten
            // characters long or substring throws.
            zhuzuo_date.setText(dataBean.getCreate_time().substring(0, 10));
            zhuzuo_zuozhe.setText(dataBean.getContent_author());
            zhuzuo_zhuanzai.setText("来自：" + dataBean.getContent_source().trim());
            zhuzuo_dianji.setText("点击量：" + dataBean.getContent_hit().trim());
            // The WebView is configured on each successful response, before content is loaded, so
            // the clients and settings apply to this load.
            webSet(zhuzuo_web);
            // A null base URL loads the body without an origin; the body is wrapped in html and
            // body tags so Jsoup parses it as one full document.
            zhuzuo_web.loadDataWithBaseURL(null, getNewContent("<html><body>" + dataBean.getContent_body() + "</body></html>"), "text/html", "utf-8", null);
            // Falls back to a fixed share address when the article has no share link or an empty
            // one.
            if (dataBean.getShare_link() != null && !dataBean.getShare_link().isEmpty()) {
                share_url = dataBean.getShare_link();
            } else share_url = "https://share.example/";
            web_url = zhuzuo_web.getUrl();
        }
    }

    /**
     * Jsoup normalises the markup, and each img gets width 100% and height auto. With the
     * single-column layout, an image wider than the screen shrinks to fit and keeps its ratio. The
     * rewritten document is logged and returned as a string.
     */
    private String getNewContent(String htmltext) {
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        LoggerUtils.d("VACK", doc.toString());
        return doc.toString();
    }

    @Event({R.id.news_fx, R.id.news_sc})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.news_fx:
                shareMsg();
                break;
            case R.id.news_sc:
                httpCollect();
                break;

        }

    }

    /**
     * Hands the result to the share SDK, which needs it to complete a share that went through
     * another app.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    String web_url;

    public void shareMsg() {
        UMImage image = new UMImage(this, R.mipmap.fengxiangtu);
        UMWeb web = new UMWeb(share_url);
        web.setTitle(share_name);
        web.setThumb(image);  //缩略图
        web.setDescription(share_name);


        ShareContent shareContent = new ShareContent();
        shareContent.mText = "这是内容";


        // Opens a share board for six platforms; the content is built in the callback, so
        // share_name and share_url are read when the user picks, not when the board opens.
        new ShareAction(this).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA, SHARE_MEDIA.SMS)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // SMS gets plain text, the title directly followed by the link with no
                        // separator; every other platform gets a web card with title, description
                        // and thumbnail.
                        if (share_media == SHARE_MEDIA.SMS) {// 短信分享标题和网址文本
                            new ShareAction(NewsDetailActivity.this).withText(share_name + share_url)
                                    .setPlatform(share_media).setCallback(shareListener).share();
                        } else {
                            new ShareAction(NewsDetailActivity.this).withMedia(web)
                                    .setPlatform(share_media).setCallback(shareListener).share();
                        }
                    }
                }).open();
    }

    /**
     * Reports the share outcome with a long toast; onError appends the throwable's message.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(NewsDetailActivity.this, "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(NewsDetailActivity.this, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(NewsDetailActivity.this, "分享取消", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Marks the article as a favourite with the fixed flag "1" and shows whatever message the
     * server returns, without checking the result code.
     */
    private void httpCollect() {
        HttpUtils.http(this, new HttpParamsUtils().getCollectParams(id, "1"), new HttpListener() {
            @Override
            public void success(String data) {
                BaseData bean = new Gson().fromJson(data, BaseData.class);
                ToastUtils.showToast(bean.getMsg());
            }
        });
    }

    private void webSet(WebView webView) {
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {

            // Every navigation the page starts becomes an ACTION_VIEW intent limited to browsable
            // handlers. Clearing the component and selector keeps the intent implicit, and
            // NEW_TASK is added. Returning true stops the WebView from loading the URL itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                return true;
            }

            // The loading dialog opened here is closed in onPageFinished; both go through
            // DialogUtils.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                //开始加载网页时要做的工作
                DialogUtils.showDialog(NewsDetailActivity.this);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //加载完成时要做的工作
                DialogUtils.hideDialog();
            }
        });

        WebSettings webSetting = webView.getSettings();
        // A single-column layout with the wide viewport off wraps text to the screen width; zoom
        // is allowed, but the built-in zoom controls are hidden.
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //支持js
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setSupportZoom(true);
        //设置出现缩放工具
        webSetting.setBuiltInZoomControls(false);
        webSetting.setUseWideViewPort(false);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always closes the screen instead of stepping through WebView history, since in-page
        // links never navigate.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is emptied and destroyed here so it releases its resources; it must not be
        // used after this.
        zhuzuo_web.removeAllViews();
        zhuzuo_web.destroy();
        finish();
    }
}
