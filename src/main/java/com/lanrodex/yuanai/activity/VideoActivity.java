/*
 * Shows one content item named by the "id" extra: its HTML body in a WebView, a main SuperPlayer,
 * an optional AdPlayer shown before it, like and comment counts, price, VIP and buy panels, and
 * three tabs beneath. onCreate runs init and then http, and showData fills the views from the
 * response. showData loads the main player and leaves it paused, then either starts it or starts
 * the ad with a one-second Timer that drives the ad countdown. isAd decides which player receives
 * pause, resume and configuration events. The ad's completion or a VIP skip clears isAd, stops the
 * timer and starts the main player, and onRestart fetches again to refresh counts and VIP or buy
 * state.
 */
package com.lanrodex.yuanai.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Build;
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
import com.lanrodex.yuanai.adapter.VideoListAdapter;
import com.lanrodex.yuanai.base.BaseVideoActivity;
import com.lanrodex.yuanai.bean.result.BaseData;
import com.lanrodex.yuanai.bean.result.VideoData;
import com.lanrodex.yuanai.bean.result.VideoListData;
import com.lanrodex.yuanai.bean.result.VipListData;
import com.lanrodex.yuanai.bean.result.ZhuanjiaData;
import com.lanrodex.yuanai.common.TopHelp;
import com.lanrodex.yuanai.listener.HttpListener;
import com.lanrodex.yuanai.utils.HttpParamsUtils;
import com.lanrodex.yuanai.utils.HttpUtils;
import com.lanrodex.yuanai.utils.ImageUtils;
import com.lanrodex.yuanai.utils.LoggerUtils;
import com.lanrodex.yuanai.utils.ToastUtils;
import com.lanrodex.yuanai.view.MyListView;
import com.superplayer.library.SuperPlayer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.video.library.AdPlayer;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_video)
public class VideoActivity extends BaseVideoActivity {

    @ViewInject(R.id.video_sc)
    ImageView video_sc;
    @ViewInject(R.id.video_dz)
    ImageView video_dz;
    @ViewInject(R.id.video_web)
    WebView video_web;
    @ViewInject(R.id.video_dz_num)
    TextView video_dz_num;
    @ViewInject(R.id.video_pl_num)
    TextView video_pl_num;
    @ViewInject(R.id.video_price)
    TextView video_price;
    @ViewInject(R.id.video_list)
    MyListView video_list;
    @ViewInject(R.id.zhuanjia)
    View zhuanjia;
    @ViewInject(R.id.zhuanjia_img)
    ImageView zhuanjia_img;
    @ViewInject(R.id.zhuanjia_name)
    TextView zhuanjia_name;
    @ViewInject(R.id.zhuanjia_yiyuan)
    TextView zhuanjia_yiyuan;
    @ViewInject(R.id.zhuanjia_zhiwei)
    TextView zhuanjia_zhiwei;
    @ViewInject(R.id.zhuanjia_des)
    TextView zhuanjia_des;
    @ViewInject(R.id.video_huiyi)
    TextView video_huiyi;
    @ViewInject(R.id.video_zhuanjia)
    TextView video_zhuanjia;
    @ViewInject(R.id.player)
    SuperPlayer player;
    @ViewInject(R.id.adplayer)
    AdPlayer adplayer;
    @ViewInject(R.id.video_vip)
    View video_vip;
    @ViewInject(R.id.lay_buy)
    View lay_buy;
    @ViewInject(R.id.top_view)
    View top_view;
    @ViewInject(R.id.video_shiping)
    TextView video_shiping;


    /**
     * Only httpAbouts reads this value, and nothing in this class changes it, so the related-items
     * request always asks for page 1.
     */
    int page = 1;
    /**
     * Content id from the intent. It keys the detail, expert, related, like and collect requests,
     * the comment screen and the order.
     */
    String id;
    /**
     * Main video URL kept from showData so that ad completion or a VIP skip can load the main
     * player again.
     */
    String url_v;
    /**
     * Content title, null until showData succeeds. It becomes the player title, the order name and
     * the share title and description.
     */
    String name;
    /**
     * Number of the tab last chosen through setTab; starts at 1.
     */
    int tab = 1;
    /**
     * Expert id, null until httpZhuanjia succeeds. Clicking the expert card while it is null does
     * nothing.
     */
    String mid = null;
    /**
     * Set by payShow from the vip flag. The ad's skip button reads it at click time.
     */
    boolean isVip = false;
    /**
     * Link that shareMsg shares. It is the server's share_link when that is non-empty, otherwise a
     * fixed default.
     */
    String share_url;
    /**
     * Backing list of the related-items adapter. httpAbouts replaces its contents in place, so the
     * adapter keeps the same reference.
     */
    ArrayList<VideoListData.DataBean.ListBean> list = new ArrayList<>();

    /**
     * Reports the outcome of a share with a long toast; onStart does nothing. Both the SMS share
     * and the web-card share use it.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(VideoActivity.this, "分享成功", Toast.LENGTH_LONG).show();

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(VideoActivity.this, "分享失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(VideoActivity.this, "分享取消", Toast.LENGTH_LONG).show();

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init must run before http, because http reads the id that init takes from the intent.
        super.onCreate(savedInstanceState);
        init();
        http();
    }

    private void init() {
        id = getIntent().getStringExtra("id");
        // The adapter is attached to the still-empty list; it fills only when tab 3 is chosen.
        video_list.setAdapter(new VideoListAdapter(this, list));
        video_list.setOnItemClickListener(new MyListView.MyOnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position, Object item) {
                // is_video "0" marks a document, which opens PdfActivity with the item's pdfurl.
                // Any other value starts a new VideoActivity for the item's auto_id, on top of
                // this one.
                if (list.get(position).getIs_video().equals("0")) {
                    startActivity(new Intent(VideoActivity.this, PdfActivity.class).putExtra("url", list.get(position).getPdfurl()));
                } else {
                    startActivity(new Intent(VideoActivity.this, VideoActivity.class).putExtra("id", list.get(position).getAuto_id()));
                }
            }
        });
        // Below API 19 (KitKat), the view_app view is hidden.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.KITKAT){
            findViewById(R.id.view_app).setVisibility(View.GONE);
        }
    }

    private void http() {
        // Only the success callback is handled here; showData parses the raw JSON string.
        HttpUtils.http(this, new HttpParamsUtils().getVideoParams(id), new HttpListener() {
            @Override
            public void success(String t) {
                showData(t);
            }
        });
    }

    private void showData(String t) {
        VideoData data = new Gson().fromJson(t, VideoData.class);
        // Any result other than 1 only toasts the server message, and the screen stays unfilled. A
        // success with a null data block returns without a message.
        if (data.getResult() != 1) {
            ToastUtils.showToast(data.getMsg());
        } else {
            VideoData.DataBean dataBean=data.getData();
            if (dataBean==null){
                return;
            }
            // name is stored before showVideo runs, because showVideo sets the player title from
            // it.
            name = dataBean.getContent_name();
            TopHelp.setTopActivity(this,dataBean.getContent_name());
            video_pl_num.setText(dataBean.getContent_comments());
            video_dz_num.setText(dataBean.getContent_agree());
            video_price.setText("￥"+dataBean.getPrice());

            // SINGLE_COLUMN fits the content into one column the width of the view.
            video_web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//单列布局
            String content = "<html><body>" + dataBean.getContent_body() + "</body></html>";
            // The base URL is null, so relative links or image paths in the body have no server to
            // resolve against.
            video_web.loadDataWithBaseURL(null,
                    getNewContent(content), "text/html", "utf-8", null);
            // The assignment inside the argument keeps url_v for later. showVideo plays and then
            // pauses, so the main player is loaded but held.
            showVideo(url_v=dataBean.getVideourl());
            // With no ad URL, the main player starts at once and the ad view is hidden. Otherwise
            // the ad plays and the main player stays paused until the ad completes or a VIP skips
            // it.
            if(dataBean.getAd_video()==null||dataBean.getAd_video().isEmpty()){
                isAd=false;
                player.start();
                adplayer.setVisibility(View.GONE);
            }else{
                showVideoAd(dataBean.getAd_video());
                isAd=true;
            }
            // payShow runs after the ad is set up. The skip handler reads isVip only when tapped,
            // so it sees the value set here.
            payShow(dataBean.getVip(),dataBean.getBuy());


            // 0 means not collected or not liked, which shows the outline icons; any other value
            // shows the filled ones.
            if (dataBean.getIs_collect() == 0) {
                ImageUtils.imageLoader(video_sc, R.mipmap.sc_f);
            } else {
                ImageUtils.imageLoader(video_sc, R.mipmap.sc_t);
            }
            if (dataBean.getIs_zan() == 0) {
                ImageUtils.imageLoader(video_dz, R.mipmap.dianzan);
            } else {
                ImageUtils.imageLoader(video_dz, R.mipmap.zan_t);
            }
            if (dataBean.getShare_link()!=null&&!dataBean.getShare_link().isEmpty()){
                share_url=dataBean.getShare_link();
            }else {
                share_url="https://www.share-site.example/";
            }
            }
    }

    private void httpUpdate() {
        // Same request as http, but showUpdate refreshes only the counts and the VIP and buy
        // panels. The player, WebView and ad are left alone, so playback is not restarted.
        HttpUtils.http(this, new HttpParamsUtils().getVideoParams(id), new HttpListener() {
            @Override
            public void success(String t) {
                showUpdate(t);
            }
        });
    }private void showUpdate(String t) {
        VideoData data = new Gson().fromJson(t, VideoData.class);
        if (data.getResult() != 1) {
            ToastUtils.showToast(data.getMsg());
        } else {
            VideoData.DataBean dataBean=data.getData();
            if (dataBean==null){
                return;
            }
            video_pl_num.setText(dataBean.getContent_comments());
            video_dz_num.setText(dataBean.getContent_agree());
            payShow(dataBean.getVip(),dataBean.getBuy());
        }
    }

    private void payShow(String vip,String buy){
        // "0" means no VIP, so the VIP prompt shows and isVip is false. For example, vip "1" and
        // buy "0" hide the prompt, set isVip true and show the buy bar.
        if(vip.equals("0")){
            video_vip.setVisibility(View.VISIBLE);
            isVip=false;
        }else{
            video_vip.setVisibility(View.GONE);
            isVip=true;
        }
        // "0" means not bought, which shows the buy bar; any other value hides it.
        if(buy.equals("0")){
            lay_buy.setVisibility(View.VISIBLE);
        }else{
            lay_buy.setVisibility(View.GONE);
        }
    }

    //    加载图片宽度自适应
    private String getNewContent(String htmltext) {
        // Every img tag gets width 100% and height auto, so images scale to the WebView width and
        // keep their aspect ratio. The whole document is logged under tag VACK and returned as a
        // string.
        Document doc = Jsoup.parse(htmltext);
        for (Element element : doc.getElementsByTag("img")) {
            element.attr("width", "100%").attr("height", "auto");
        }
        LoggerUtils.d("VACK",doc.toString());
        return doc.toString();
    }

    /**
     * xUtils routes clicks on these ten views to onClick.
     */
    @Event(value = {R.id.video_pl, R.id.video_dz, R.id.video_fx, R.id.video_sc, R.id.video_pay, R.id.video_vip, R.id.video_huiyi, R.id.video_zhuanjia,
            R.id.video_shiping, R.id.zhuanjia
    })
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.video_sc:
                httpCollect();
                break;
            case R.id.video_dz:
                // The count view is passed in so that a successful like can raise the number it
                // shows.
                httpAgree(id, video_dz_num);
                break;
            case R.id.video_fx:
                shareMsg();
                break;

            case R.id.video_pay:
                pay();
                break;
            case R.id.video_pl:
                Intent intent = new Intent(this, CommentActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case R.id.video_vip:
                startActivity(new Intent(this,VipActivity.class));
                break;
            case R.id.video_huiyi:
                setTab(1);
                break;
            case R.id.video_zhuanjia:
                setTab(2);
                break;
            case R.id.video_shiping:
                setTab(3);
                break;
            case R.id.zhuanjia:
                // mid is set only after the expert tab has loaded successfully.
                if (mid != null) {
                    Intent intent2 = new Intent(this, ZhuanjiaActivity.class);
                    intent2.putExtra("mid", mid);
                    startActivity(intent2);
                }
                break;
        }
    }
    /**
     * 1 shows the meeting text, 2 the video's expert, 3 the related videos.
     */
    private void setTab(int i) {
        tab = i;
        // All three tab labels are reset to the plain style first; then only the chosen one is
        // highlighted below.
        setDefaultTab(video_huiyi);
        setDefaultTab(video_zhuanjia);
        setDefaultTab(video_shiping);
        // For i from 1 to 3, exactly one of the WebView, the expert card and the related list is
        // visible. Any other value hides all three and highlights no tab.
        video_web.setVisibility(i == 1 ? View.VISIBLE : View.GONE);
        zhuanjia.setVisibility(i == 2 ? View.VISIBLE : View.GONE);
        video_list.setVisibility(i == 3 ? View.VISIBLE : View.GONE);
        switch (i) {
            case 1:
                setShowTab(video_huiyi);
                break;
            case 2:
                setShowTab(video_zhuanjia);
                // Tabs 2 and 3 fetch again every time they are chosen, and the fresh response
                // replaces what is shown.
                httpZhuanjia();
                break;
            case 3:
                setShowTab(video_shiping);
                httpAbouts();
                break;
        }
    }

    private void setDefaultTab(TextView tab) {
        tab.setTextColor(getResources().getColor(R.color.hei));
        // setFlags(0) clears every paint flag, including underline and anti-alias, so anti-alias
        // is turned back on next.
        tab.getPaint().setFlags(0);
        tab.getPaint().setAntiAlias(true);
    }

    private void setShowTab(TextView tab) {
        tab.setTextColor(getResources().getColor(R.color.top_color));
        // setFlags replaces all flags with underline alone, so anti-alias has to be set again.
        tab.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tab.getPaint().setAntiAlias(true);
    }

    private void httpZhuanjia() {
        HttpUtils.http(this, new HttpParamsUtils().getVideoZhuanjiaParams(id), new HttpListener() {
            @Override
            public void success(String t) {
                // Fills mid and the expert card. A result other than 1 toasts the message and
                // leaves the card as it was.
                ZhuanjiaData data = new Gson().fromJson(t, ZhuanjiaData.class);
                if (data.getResult() != 1) {
                    ToastUtils.showToast(data.getMsg());
                    return;
                }
                ZhuanjiaData.DataBean dataBean = data.getData();
                mid = dataBean.getAuto_id();
                ImageUtils.imageLoaderHead(zhuanjia_img, dataBean.getContent_img());
                zhuanjia_name.setText(dataBean.getContent_name());
                zhuanjia_yiyuan.setText(dataBean.getContent_yiyuan());
                // Department and title are joined by a run of spaces on one line.
                zhuanjia_zhiwei.setText(dataBean.getContent_keshi() + "        " + dataBean.getContent_zhicheng());
                // Jsoup.text() strips the HTML body down to plain text for the TextView.
                zhuanjia_des.setText(Jsoup.parse(dataBean.getContent_body()).text());
            }
        });
    }

    private void httpAbouts() {
        HttpUtils.http(this, new HttpParamsUtils().getVideoAboutsParams(id, page), new HttpListener() {
            @Override
            public void success(String t) {
                VideoListData data = new Gson().fromJson(t, VideoListData.class);
                // This bean's result is a string compared with "1", while the detail response's
                // result is compared as the int 1.
                if (!data.getResult().equals("1")) {
                    ToastUtils.showToast(data.getMsg());
                    return;
                }
                // The list is cleared and refilled on each load, so only the latest page is shown.
                list.clear();
                list.addAll(data.getData().getList());
                video_list.notifyChange();
            }
        });
    }

    public void pay(){
        // The order carries setStye(0), the content id, the title and the price text. That text
        // includes the "￥" prefix from showData: price 99 is passed as "￥99".
        VipListData.DataBean.ListBean order=new VipListData.DataBean.ListBean();

        order.setStye(0);
        order.setAuto_id(id);
        order.setContent_name(name);
        order.setPrice(video_price.getText().toString());

        Intent intent=new Intent(this, OrderActivity.class);
        intent.putExtra("order",order);
        startActivity(intent);
    }
    private void httpAgree(String id, final TextView editText) {
        HttpUtils.http(this, new HttpParamsUtils().getAgreeParams(id, "1"), new HttpListener() {
            @Override
            public void success(String t) {
                BaseData data = new Gson().fromJson(t, BaseData.class);
                ToastUtils.showToast(data.getMsg());
                // The server message is toasted in every case. Only result 1 raises the shown
                // count (for example "12" becomes "13") and switches to the liked icon.
                if (Integer.parseInt(data.getResult()) == 1) {
                    editText.setText(Integer.parseInt(editText.getText().toString()) + 1 + "");
                    ImageUtils.imageLoader(video_dz, R.mipmap.zan_t);

                }
            }
        });
    }

    public void shareMsg() {
        // The web card uses a bundled image as its thumbnail and name as both its title and its
        // description.
        UMImage image = new UMImage(this, R.mipmap.fengxiangtu);//资源文件
        UMWeb web = new UMWeb(share_url);
        web.setTitle(name);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(name);//描述
        // The board offers six platforms. Each tap starts a separate ShareAction for the chosen
        // platform.
        new ShareAction(VideoActivity.this).setDisplayList(SHARE_MEDIA.QQ,
                SHARE_MEDIA.WEIXIN
                , SHARE_MEDIA.WEIXIN_CIRCLE
                , SHARE_MEDIA.QZONE
                , SHARE_MEDIA.SINA
                , SHARE_MEDIA.SMS)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // SMS receives plain text: name and share_url joined with nothing between
                        // them, so "A" and "u" give "Au". Every other platform receives the web
                        // card.
                        if (share_media == SHARE_MEDIA.SMS) {
                            new ShareAction(VideoActivity.this).withText(name+share_url).setPlatform(share_media).setCallback(shareListener).share();
                        } else {
                            //分享
                            new ShareAction(VideoActivity.this).withMedia(web).setPlatform(share_media).setCallback(shareListener).share();
                        }
                    }
                }).open();
    }

    private void httpCollect() {
        // Collect requests use type "2". On success only the collected icon is set; nothing here
        // switches it back.
        HttpUtils.http(this, new HttpParamsUtils().getCollectParams(id, "2"), new HttpListener() {
            @Override
            public void success(String t) {
                BaseData data = new Gson().fromJson(t, BaseData.class);
                ToastUtils.showToast(data.getMsg());
                if (data.getResult().equals("1")) {
                    ImageUtils.imageLoader(video_sc, R.mipmap.sc_t);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK gets the activity result so it can finish its platform callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    //    播放视频
    private void showVideo(String url_v) {
        // play followed by pause loads the URL without starting playback. The ad paths call this
        // again, which also registers a new network listener.
        player.play(url_v);
        player.pause();
        player.setTitle(name);
        player.setScaleType("16:9");
        player.setShowTopControl(false);
        player.setOnNetChangeListener(new SuperPlayer.OnNetChangeListener() {
            @Override
            public void onWifi() {
                ToastUtils.showToast("当前网络环境是WIFI");
            }

            @Override
            public void onMobile() {
                ToastUtils.showToast("当前网络环境是手机网络");
            }

            @Override
            public void onDisConnect() {
                ToastUtils.showToast("网络链接断开");
            }

            @Override
            public void onNoAvailable() {
                ToastUtils.showToast("无网络链接");
            }
        });
    }

    /**
     * isAd starts true, so lifecycle events go to the ad player until showData decides. Once
     * cancelled, the timer is set to null.
     */
    Boolean isAd=true;
    Timer timer = new Timer();

    //    播放广告
    private void showVideoAd(String url) {
        // The completion runnable repeats the skip steps: load the main video, stop the timer,
        // hide the ad, clear isAd and start the main player.
        adplayer.play(url);
        adplayer.setScaleType("16:9");
        adplayer.setShowTopControl(false);
        adplayer.onComplete(new Runnable() {
            @Override
            public void run() {
                showVideo(url_v);
                stopTimer();
                adplayer.setVisibility(View.GONE);
                isAd=false;
                player.start();
            }
        });

        //开始计时
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, starting at once and then every 1000
                // ms, so setAdTime is posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adplayer.setAdTime();
                    }
                });
            }
        }, 0, 1000);

        // Tapping ad_tv skips the ad for a VIP. Anyone else is sent to VipActivity, and onRestart
        // then refreshes isVip through httpUpdate, so a later tap can skip.
        adplayer.getView(R.id.ad_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isVip){
                    showVideo(url_v);
                    stopTimer();
                    adplayer.setVisibility(View.GONE);
                    isAd=false;
                    player.start();
                }else {
                    startActivity(new Intent(VideoActivity.this,VipActivity.class));
                }

            }
        });
    }


    private void stopTimer() {
        // The null check makes repeated calls harmless, for example in onDestroy after the ad has
        // already ended.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Each player may consume the back press; the activity closes only when neither does.
        if (player != null && player.onBackPressed()) {
            return;
        }
        if (adplayer != null && adplayer.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the player that is currently active is paused, as chosen by isAd; onResume mirrors
        // this.
        if(isAd){
            if (adplayer != null) {
                adplayer.onPause();
            }
        }else {
            if (player != null) {
                player.onPause();
            }
        }

    }

    /**
     * Back from the comments, VIP or order page: the comment and like counts and the VIP/buy state
     * are fetched again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        httpUpdate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(isAd){
            if (adplayer != null) {
                adplayer.onResume();
            }
        }else {
            if (player != null) {
                player.onResume();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is stopped before the players are destroyed, so no further countdown ticks are
        // scheduled.
        stopTimer();
        if (player != null) {
            player.onDestroy();
        }
        if (adplayer != null) {
            adplayer.onDestroy();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait shows the top bar and landscape hides it; any other orientation leaves it
        // unchanged. The change is then passed only to the active player.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.top_view.setVisibility(View.VISIBLE);
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.top_view.setVisibility(View.GONE);
        }
if(isAd){
    if (adplayer != null) {
        adplayer.onConfigurationChanged(newConfig);
    }
}else {
    if (player != null) {
        player.onConfigurationChanged(newConfig);
    }
}

    }
}
