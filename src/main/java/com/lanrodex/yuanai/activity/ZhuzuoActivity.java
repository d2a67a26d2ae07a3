/*
 * Shows one work's detail for the "id" extra that ZhuanjiaActivity passes when a list item is
 * tapped. http requests it, and showData parses the Gson reply. On a result of 1 it fills the
 * title, date, source and hit count, then loads the body HTML after getNewContent has rewritten
 * every img tag to width 100% and height auto. Any other result shows the server's message.
 */
package com.lanrodex.yuanai.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanrodex.yuanai.R;
import com.lanrodex.yuanai.base.BaseActivity;
import com.lanrodex.yuanai.bean.result.ZhuzuoDescData;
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

@ContentView(R.layout.activity_zhuzuo)
public class ZhuzuoActivity extends BaseActivity {

    @ViewInject(R.id.zhuzuo_title)
    TextView zhuzuo_title;
    @ViewInject(R.id.zhuzuo_date)
    TextView zhuzuo_date;
    @ViewInject(R.id.zhuzuo_zhuanzai)
    TextView zhuzuo_zhuanzai;
    @ViewInject(R.id.zhuzuo_dianji)
    TextView zhuzuo_dianji;
    @ViewInject(R.id.zhuzuo_web)
    WebView zhuzuo_web;
    /**
     * Null if the extra is missing; it is passed as is to getZhuzuoParams.
     */
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TopHelp.setTopActivity(this, "学术著作");
        init();
        http();
    }

    private void init() {
        id = getIntent().getStringExtra("id");
    }

    private void http() {
        HttpUtils.http(this, new HttpParamsUtils().getZhuzuoParams(id), new HttpListener() {
            @Override
            public void success(String result) {
                showData(result);
            }
        });
    }

    private void showData(String result) {
        ZhuzuoDescData zhuzuoDescData = new Gson().fromJson(result, ZhuzuoDescData.class);
        if (zhuzuoDescData.getResult() == 1) {
            ZhuzuoDescData.DataBean data = zhuzuoDescData.getData();
            zhuzuo_title.setText(data.getContent_name());
            zhuzuo_date.setText(data.getCreate_time());
            // Source and hit count are shown after fixed labels, so a hit count of 12 reads
            // "点击量：12".
            zhuzuo_zhuanzai.setText("转载：" + data.getContent_source());
            zhuzuo_dianji.setText("点击量：" + data.getContent_hit());
            WebSettings settings = zhuzuo_web.getSettings();
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            // The WebView does not act as a scroll container, so its content scrolls with the
            // surrounding layout.
            zhuzuo_web.setScrollContainer(false);
            // A null base URL is passed, so the HTML is loaded with no origin of its own.
            zhuzuo_web.loadDataWithBaseURL(null, getNewContent("<html><body>" + data.getContent_body() + "</body></html>"), "text/html", "utf-8", null);
        } else {
            ToastUtils.showToast(zhuzuoDescData.getMsg());
        }
    }

    /**
     * Gives every img width="100%" and height="auto" so pictures fit the view, logs the result
     * under "VACK" and returns the serialized document.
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
}
