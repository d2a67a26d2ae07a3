/*
 * Shows one profile built from the "mid" extra, with two tabs and sharing and collecting actions.
 * http fetches the profile, and showData fills the header views, loads the body and subbody HTML
 * into two WebViews and sets the collect icon. It also builds share_name and share_url, which
 * shareMsg reads later. The onClick handler routes four views: the two tab labels go to setTab,
 * and tab 2 also calls httpList, which replaces the shared list in place. Tapping a list item
 * opens ZhuzuoActivity with that item's auto_id. onActivityResult forwards results to UMShareAPI
 * so the share callbacks in shareListener can fire.
 */
package com.lanrodex.yuanai.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lanrodex.yuanai.R;
import com.lanrodex.yuanai.adapter.NewsAdapter;
import com.lanrodex.yuanai.base.BaseActivity;
import com.lanrodex.yuanai.bean.result.BaseData;
import com.lanrodex.yuanai.bean.result.NewsListData;
import com.lanrodex.yuanai.bean.result.ZhuanjiaData;
import com.lanrodex.yuanai.common.TopHelp;
import com.lanrodex.yuanai.listener.HttpListener;
import com.lanrodex.yuanai.utils.HttpParamsUtils;
import com.lanrodex.yuanai.utils.HttpUtils;
import com.lanrodex.yuanai.utils.ImageUtils;
import com.lanrodex.yuanai.utils.ToastUtils;
import com.lanrodex.yuanai.view.MyListView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_zhuanjia)
public class ZhuanjiaActivity extends BaseActivity {

    @ViewInject(R.id.zhuanjia_img)
    ImageView zhuanjia_img;
    /**
     * A custom list view with its own item click listener and a notifyChange refresh, backed by
     * the list field below.
     */
    @ViewInject(R.id.zhuanjia_list)
    MyListView zhuanjia_list;
    @ViewInject(R.id.zhuanjia_sc)
    ImageView zhuanjia_sc;
    @ViewInject(R.id.zhuanjia_name)
    TextView zhuanjia_name;
    @ViewInject(R.id.zhuanjia_yiyuan)
    TextView zhuanjia_yiyuan;
    @ViewInject(R.id.zhuanjia_zhiwei)
    TextView zhuanjia_zhiwei;
    @ViewInject(R.id.zhuanjia_web)
    WebView zhuanjia_web;
    @ViewInject(R.id.zhuzuo_web)
    WebView zhuzuo_web;
    @ViewInject(R.id.zhuanjia_zhuzuo)
    TextView zhuanjia_zhuzuo;
    @ViewInject(R.id.zhuanjia_jieshao)
    TextView zhuanjia_jieshao;

    /**
     * Stays 1 in this code; it is sent as the page argument of every list request.
     */
    int page = 1;
    /**
     * Records the last value passed to setTab.
     */
    int tab = 1;
    /**
     * share_url and share_name are null until showData succeeds; shareMsg reads them as they are
     * when the button is pressed.
     */
    String id,share_url,share_name;
    /**
     * The same instance is given to NewsAdapter, so httpList must change its contents rather than
     * replace the reference.
     */
    ArrayList<NewsListData.DataBean.ListBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TopHelp.setTopActivity(this, "医生详情");
        init();
        http();
    }

    private void init() {
        // This screen reads the "mid" key, not "id".
        id=getIntent().getStringExtra("mid");
        zhuanjia_list.setAdapter(new NewsAdapter(list, this));
        zhuanjia_list.setOnItemClickListener(new MyListView.MyOnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position, Object item) {
                // position indexes list directly, so it must match the adapter's order.
                startActivity(new Intent(ZhuanjiaActivity.this, ZhuzuoActivity.class).putExtra("id", list.get(position).getAuto_id()));
            }
        });
    }

    /**
     * xUtils binds clicks on these four view ids to this method; zhuanjia_fx has no field and is
     * used only here.
     */
    @Event(value = {R.id.zhuanjia_jieshao, R.id.zhuanjia_zhuzuo, R.id.zhuanjia_fx, R.id.zhuanjia_sc})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.zhuanjia_jieshao:
                setTab(1);
                break;
            case R.id.zhuanjia_zhuzuo:
                setTab(2);
                break;
            case R.id.zhuanjia_fx:
                shareMsg();
                break;
            case R.id.zhuanjia_sc:
                httpCollect();
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /** attention to this below ,must add this**/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Builds a web card whose link is share_url, whose title and description are share_name and
     * whose thumbnail is fengxiangtu, then opens a board with six targets. Choosing SMS sends
     * plain text, share_name directly followed by share_url, while every other target sends the
     * card. All outcomes report through shareListener.
     */
    public void shareMsg() {
        UMImage image = new UMImage(this, R.mipmap.fengxiangtu);
        UMWeb web = new UMWeb(share_url);
        web.setTitle(share_name);
        web.setThumb(image);
        web.setDescription(share_name);
        new ShareAction(this).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA, SHARE_MEDIA.SMS)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        if(share_media==SHARE_MEDIA.SMS){
                            new ShareAction(ZhuanjiaActivity.this).withText(share_name+share_url).setPlatform(share_media).setCallback(shareListener).share();
                        }else{
                            new ShareAction(ZhuanjiaActivity.this).withMedia(web).setPlatform(share_media).setCallback(shareListener).share();
                        }
                    }
                }).open();
    }

    /**
     * Shows a long toast for success, failure (with the throwable's message appended) and cancel;
     * onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(ZhuanjiaActivity.this, "分享成功", Toast.LENGTH_LONG).show();
        }
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(ZhuanjiaActivity.this, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ZhuanjiaActivity.this, "分享取消", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * 1 shows the intro web view and underlines its tab; 2 shows the works web view and the list of
     * works. Other values only update tab.
     */
    private void setTab(int i) {
        tab = i;
        switch (i) {
            case 1:
                setShowTab(zhuanjia_jieshao);
                setDefaultTab(zhuanjia_zhuzuo);
                zhuanjia_web.setVisibility(View.VISIBLE);
                zhuzuo_web.setVisibility(View.GONE);
                zhuanjia_list.setVisibility(View.GONE);
                break;
            case 2:
                setDefaultTab(zhuanjia_jieshao);
                setShowTab(zhuanjia_zhuzuo);
                zhuanjia_web.setVisibility(View.GONE);
                zhuzuo_web.setVisibility(View.VISIBLE);
                zhuanjia_list.setVisibility(View.VISIBLE);
                httpList();
                break;
        }
    }

    private void setDefaultTab(TextView tab) {
        tab.setTextColor(getResources().getColor(R.color.hei));
        // setFlags(0) clears every paint flag, including anti-aliasing, so anti-aliasing has to be
        // turned back on afterwards.
        tab.getPaint().setFlags(0);
        tab.getPaint().setAntiAlias(true);//抗锯齿
    }

    private void setShowTab(TextView tab) {
        tab.setTextColor(getResources().getColor(R.color.top_color));
        // setFlags replaces all flags with underline alone, which is again why anti-aliasing is
        // set after it.
        tab.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tab.getPaint().setAntiAlias(true);//抗锯齿
    }

    private void http() {
        HttpUtils.http(this, new HttpParamsUtils().getZhuanjiaParams(id), new HttpListener() {
            @Override
            public void success(String result) {
                showData(result);
            }
        });

    }

    private void httpList() {
        // page + "" turns the int into a string, so page 1 is sent as "1".
        HttpUtils.http(this, new HttpParamsUtils().getZhuanjiaListParams(id, page + ""), new HttpListener() {
            @Override
            public void success(String result) {
                NewsListData data = new Gson().fromJson(result, NewsListData.class);
                // Here the result is compared as the string "1"; on any other value the toast
                // shows and the list keeps its previous contents.
                if (!data.getResult().equals("1")) {
                    ToastUtils.showToast(data.getMsg());
                    return;
                }
                // The list is cleared before adding, so each response replaces the shown items
                // instead of appending to them.
                list.clear();
                list.addAll(data.getData().getList());
                zhuanjia_list.notifyChange();
            }
        });
    }

    private void showData(String result) {
        ZhuanjiaData zhuanjiaData = new Gson().fromJson(result, ZhuanjiaData.class);
        // The profile reply exposes result as a number, unlike the list and collect replies.
        if (zhuanjiaData.getResult() == 1) {
            ZhuanjiaData.DataBean data = zhuanjiaData.getData();
            // With a success result but no data, nothing on screen changes and no message is
            // shown.
            if (data != null) {
                ImageUtils.imageLoader(zhuanjia_img, data.getContent_img());
                // Joins the name twice, then the department and title, with four spaces between
                // each; for example, name A, department B and title C give "A    A    B    C".
                share_name=data.getContent_name()+"    "+data.getContent_name()+"    "+data.getContent_keshi()+"    "+data.getContent_zhicheng();
                zhuanjia_name.setText(data.getContent_name());
                zhuanjia_yiyuan.setText(data.getContent_yiyuan());
                zhuanjia_zhiwei.setText(data.getContent_keshi() + "        " + data.getContent_zhicheng());
                setwebview(zhuanjia_web, data.getContent_body());
                setwebview(zhuzuo_web, data.getContent_subbody());
                // An is_collect of 0 shows the sc_f icon; any other value shows sc_t.
                if (data.getIs_collect() == 0) {
                    ImageUtils.imageLoader(zhuanjia_sc, R.mipmap.sc_f);
                } else {
                    ImageUtils.imageLoader(zhuanjia_sc, R.mipmap.sc_t);
                }
                // A null or empty share link falls back to a fixed URL, so shareMsg still has a
                // link once data has arrived.
                if (data.getShare_link() != null && !data.getShare_link().isEmpty()) {
                    share_url=data.getShare_link();
                }else{
                    share_url="https://www.share-site.example/";
                }
            }
        } else {
            ToastUtils.showToast(zhuanjiaData.getMsg());
        }

    }

    /**
     * Only sets the single-column layout before loading, so both WebViews get the same treatment
     * through getNewContent.
     */
    private void setwebview(WebView web, String html) {
        WebSettings settings = web.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        web.loadDataWithBaseURL(null, getNewContent("<html><body>" + html + "</body></html>"), "text/html", "utf-8", null);
    }

    /**
     * Same img rewrite as the other detail screens (width 100%, height auto), without logging.
     */
    private String getNewContent(String htmltext) {
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }

    private void httpCollect() {
        // Sends the profile id with the fixed second argument "3".
        HttpUtils.http(this, new HttpParamsUtils().getCollectParams(id, "3"), new HttpListener() {
            @Override
            public void success(String result) {
                BaseData baseData = new Gson().fromJson(result, BaseData.class);
                // The server message is shown whatever the outcome; the icon switches to sc_t only
                // on "1" and is never set back to sc_f here.
                ToastUtils.showToast(baseData.getMsg());
                if (baseData.getResult().equals("1")) {
                    ImageUtils.imageLoader(zhuanjia_sc, R.mipmap.sc_t);
                }
            }
        });
    }
}
