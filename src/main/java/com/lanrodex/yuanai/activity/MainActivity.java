/*
 * Home screen that hosts the bottom tab bar, the tab fragments, a side menu and a start-up ad
 * overlay. onCreate requests home data for the ad and then sets up the presenters and the menu
 * list. setTag keeps the bottom highlight (MainMenuPer) and the shown fragment (FragmentPer) on
 * the same tab index. The ad counts down on a Timer thread, posts label updates to the UI thread
 * and fades out through crossfadeToContentView, which the ishow flag lets run once. onResume opens
 * the login screen while no "token" is stored, and Back first closes the side menu and otherwise
 * needs two presses within 2 s to exit.
 */
package com.lanrodex.yuanai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lanrodex.yuanai.MyApp;
import com.lanrodex.yuanai.R;
import com.lanrodex.yuanai.adapter.HomeMenuListAdapter;
import com.lanrodex.yuanai.base.BaseMainActivity;
import com.lanrodex.yuanai.bean.result.HomeData;
import com.lanrodex.yuanai.eventbusdata.MenuStateBean;
import com.lanrodex.yuanai.listener.HttpListener;
import com.lanrodex.yuanai.persenter.FragmentPer;
import com.lanrodex.yuanai.persenter.MainMenuPer;
import com.lanrodex.yuanai.utils.AdvertisementUtils;
import com.lanrodex.yuanai.utils.HttpParamsUtils;
import com.lanrodex.yuanai.utils.HttpUtils;
import com.lanrodex.yuanai.utils.ImageUtils;
import com.lanrodex.yuanai.utils.SPUtils;
import com.lanrodex.yuanai.utils.ToastUtils;
import com.lanrodex.yuanai.view.SlideSideMenuTransitionLayout;
import com.squareup.otto.Subscribe;

import java.util.Timer;
import java.util.TimerTask;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_main)
public class MainActivity extends BaseMainActivity {
    @ViewInject(R.id.sidemenu)
    SlideSideMenuTransitionLayout sidemenu;
    @ViewInject(R.id.menu_list)
    ListView menu_list;
    MainMenuPer mainMenuPer;
    FragmentPer fragmentPer;
    /**
     * Time of the last first Back press. Starting at 0 makes the first press always show the
     * toast.
     */
    private long exitTime = 0;//按两次退出

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        httpAd();
        initView();
    }

    private void initView() {
        //实例化Fragment类
        fragmentPer = new FragmentPer(getSupportFragmentManager());
        //设置底部默认
        mainMenuPer = new MainMenuPer(findViewById(R.id.bottom_home), this);
        menu_list.setAdapter(new HomeMenuListAdapter(this));
        menu_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sidemenu.closeSideMenu();
                // Rows 0 to 5 all open VideoListActivity with the row index as a string "pid"; for
                // example, the third row sends "2".
                switch (position){
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        startActivity(new Intent(MainActivity.this,VideoListActivity.class).putExtra("pid",""+position));
                        break;
                    case 6://新闻时事
                        startActivity(new Intent(MainActivity.this,NewsActivity.class));
                        break;
                    case 7://开门纳谏
                        startActivity(new Intent(MainActivity.this,DiscussActivity.class));
                        break;
                    case 8://名医风采
                        startActivity(new Intent(MainActivity.this,DoctorActivity.class));
                        break;
                }

            }
        });
    }

    /**
     * Tab indices passed to both presenters are home 1, share 2, study 3 and my 4.
     */
    @Event({R.id.home_menu, R.id.study_menu, R.id.share_menu, R.id.my_menu})//设置底部button跳转
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_menu://主页
                setTag(1);
                break;
            case R.id.share_menu://分享
                setTag(2);
                break;
            case R.id.study_menu://学习
                setTag(3);
                break;
            case R.id.my_menu://我的
                setTag(4);
                break;
        }
    }

    /**
     * 设置底部
     * @param index
     */
    private void setTag(int index) {
        // The presenters are rebuilt if they are null, so setTag works even before initView has
        // created them.
        if (mainMenuPer == null) {
            mainMenuPer = new MainMenuPer(findViewById(R.id.bottom_home), this);
        }

        if (fragmentPer == null) {
            fragmentPer = new FragmentPer(getSupportFragmentManager());
        }
        mainMenuPer.showTag(index);
        fragmentPer.showFragmentTag(index);
    }

    /**
     * Each MenuStateBean received through Otto toggles the side menu between open and closed.
     */
    @Subscribe//监听方法
    public void onEvent(MenuStateBean bean) {
        sidemenu.toggle();
    }
    /**
     * 捕获返回按钮操作
     * 如果菜单开着就关了,如果没开就按两次退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // An open side menu takes any key press to close itself, and the press is consumed before
        // the Back handling below.
        if (sidemenu != null && sidemenu.closeSideMenu())
            return true;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a press at t shows the toast and stores t. A second press before t+2000
            // clears Glide's memory cache and exits the app, and a later press starts a new 2 s
            // window.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序！", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                Glide.get(this).clearMemory();
                MyApp.getInstance().exit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This check runs on every resume, so coming back from login without a stored token opens
        // login again.
        if (!SPUtils.contains("token")){
            Intent intent=new Intent(this,DoLoginActivity.class);
            startActivityForResult(intent,0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code 1 replaces fragmentPer with a new one on the same
        // fragment manager.
        if (requestCode==1){
            fragmentPer = new FragmentPer(getSupportFragmentManager());
        }
    }

    /**
     * 初始化广告数据
     */
    private void httpAd() {
        HttpUtils.http(this, new HttpParamsUtils().getHomeParams(1), new HttpListener() {
            @Override
            public void success(String data) {
                HomeData homeData = new Gson().fromJson(data, HomeData.class);
                if (!homeData.getResult().equals("1")) {
                    ToastUtils.showToast(homeData.getMsg());
                } else {
                    String img = homeData.getData().getAd_img();
                    String link = homeData.getData().getAd_link();
                    // ad_time is in seconds and is raised to at least 3, so "1" becomes a 3-second
                    // countdown. A non-numeric value throws NumberFormatException.
                    adtime = Integer.parseInt(homeData.getData().getAd_time());
                    if (adtime < 3) adtime = 3;
                    showPopWindow(img, link);
                }
            }
        });
    }


    /**
     * Seconds left on the skip label. The timer thread writes it and the UI thread reads it.
     */
    int adtime = 0;

    /**
     * Created with the activity; stopTimer cancels it and sets it to null.
     */
    Timer timer = new Timer();

    View adView;

    /**
     * Set when the fade starts, so a skip tap and the end of the countdown cannot both start the
     * animation.
     */
    Boolean ishow = false;

    private void showPopWindow(final String img, final String link) {
        adView = findViewById(R.id.main_ad);
        final ImageView ad_img = (ImageView) findViewById(R.id.ad_img);
        final TextView ad_tv= (TextView) findViewById(R.id.ad_tv);
        ad_tv.setText(adtime+"s 跳过>>");
        ImageUtils.imageLoaderBanner(ad_img, img);
        ad_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping fades the ad but leaves the timer running; when the countdown later
                // ends, its crossfade call returns early because ishow is already true.
                crossfadeToContentView(adView);
            }
        });
        ad_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdvertisementUtils.showOther(MainActivity.this, link);
            }
        });
        // The first tick runs after 1000 ms and then every 1000 ms. With adtime 3 the label goes 3,
        // 2 at 1000 ms, 1 at 2000 ms, and the ad fades at 3000 ms.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // run() executes on the Timer's background thread, so every view change is posted
                // with runOnUiThread.
                if (adtime > 1) {
                    adtime = adtime - 1;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ad_tv.setText(adtime + "s 跳过>>");
                        }
                    });
                } else {
                    // Cancelling from inside the task stops any further runs; the fade itself is
                    // still posted to the UI thread.
                    stopTimer();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            crossfadeToContentView(adView);
                        }
                    });
                }
            }
        }, 1000, 1000);
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            // Setting the field to null turns a second call, such as from onDestroy after the
            // countdown ended, into a no-op.
            timer = null;
        }
    }

    @Override
    protected void onDestroy() {
        stopTimer();
        super.onDestroy();
    }
    /**
     * Plays the pop_out animation on the overlay and sets it to GONE when the animation ends, so
     * it no longer covers the content or takes touches.
     */
    private void crossfadeToContentView(final View contentView){
        if (ishow){
            return;
        }
        ishow = true;
        Animation outAnim = AnimationUtils.loadAnimation(this, R.anim.pop_out);
        outAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                contentView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        contentView.startAnimation(outAnim);
    }
}
