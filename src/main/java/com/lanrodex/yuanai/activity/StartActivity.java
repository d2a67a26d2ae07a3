/*
 * Shows the start image, waits three seconds and then decides where the app goes next. When no
 * "token" entry is stored it opens Start2Activity; otherwise it asks the server for updateStatus
 * and loginStatus. A nonzero updateStatus shows a dialog whose confirm button opens the data1
 * address. A zero loginStatus clears the token and opens DoLoginActivity, while any other value
 * stores the returned token and follows a launching link if there is one. onResume and onPause tie
 * the delayed message to the resumed state.
 */
package com.lanrodex.yuanai.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lanrodex.yuanai.MyApp;
import com.lanrodex.yuanai.MyConfig;
import com.lanrodex.yuanai.R;
import com.lanrodex.yuanai.bean.result.StartData;
import com.lanrodex.yuanai.listener.HttpListener;
import com.lanrodex.yuanai.persenter.ISGuidePer;
import com.lanrodex.yuanai.utils.AdvertisementUtils;
import com.lanrodex.yuanai.utils.DialogUtils;
import com.lanrodex.yuanai.utils.HttpParamsUtils;
import com.lanrodex.yuanai.utils.HttpUtils;
import com.lanrodex.yuanai.utils.ImageUtils;
import com.lanrodex.yuanai.utils.SPUtils;
import com.lanrodex.yuanai.utils.ToastUtils;

/**
 * 启动页
 */

public class StartActivity extends AppCompatActivity {
    /**
     * Created on the main thread, so handleMessage, and with it http(), runs there; any message it
     * receives triggers http().
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            http();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.getInstance().addActivity(this);
        setContentView(R.layout.activity_start);
    }

    @Override
    protected void onResume() {
        super.onResume();

        ImageView imageView = (ImageView) findViewById(R.id.start_img);
        ImageUtils.imageLoaderGuide(imageView, R.drawable.start1);
        // start() runs on every resume; onPause drops a wait that has not ended, so one delayed
        // request at most is pending.
        start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes every pending message, so leaving within the 3000 ms wait cancels the request.
        // The next onResume starts a fresh wait.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 开启引导页
     */
    private void start() {

        ISGuidePer isGuidePer = new ISGuidePer(this);
        // Without a guide, the main-thread handler gets a message after 3000 ms. With a guide,
        // only the Glide disk cache is cleared, off the main thread as Glide requires, and
        // nothing navigates from here.
        if (!isGuidePer.isGuide()) {
            handler.sendEmptyMessageDelayed(0, 3000);
        } else {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    Glide.get(StartActivity.this).clearDiskCache();
                }
            }.start();
        }
    }

    /**
     * 访问服务器，获取当前App令牌状态
     */
    private void http() {
        // Without a stored token no request is made and the second start screen opens instead.
        if (!SPUtils.contains("token")) {
            startActivity(new Intent(StartActivity.this, Start2Activity.class));
            finish();
        } else {
            HttpParamsUtils utils = new HttpParamsUtils();
            HttpUtils.http(this, utils.getIndexParams(this), new HttpListener() {
                @Override
                public void success(String s) {
                    StartData startData = new Gson().fromJson(s, StartData.class);
                    // updateStatus 0 continues to the login check; any other value stops here and
                    // shows the toast.
                    if (startData.getUpdateStatus() == 0) {

                        if (startData.getLoginStatus() == 0) {
                            ToastUtils.showToast("请登录！");
                            SPUtils.remove("token");
                            startActivity(new Intent(StartActivity.this, DoLoginActivity.class));
                            finish();
                        } else {
                            // The reply's token is kept in MyConfig.APP_TOKEN before the next
                            // screen starts.
                            MyConfig.APP_TOKEN = startData.getData().getMember().getToken();
                            getShareinfo();
                        }

                    } else {
                        ToastUtils.showToast("请安装最新版本！");
                        // The dialog appears only with a non-empty data1. When data1 is null or
                        // empty, the toast is the only effect and this screen stays.
                        if (startData.getData1() != null && !startData.getData1().isEmpty()) {
                            // The memory cache is cleared here on the main thread and the disk
                            // cache on a new thread, as Glide requires for each.
                            Glide.get(StartActivity.this).clearMemory();
                            new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    Glide.get(StartActivity.this).clearDiskCache();
                                }
                            }.start();
                            show(startData.getData1(), startData.v_desc);
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApp.getInstance().removeActivity(this);
        DialogUtils.hideDialog(this);
    }

    /**
     * 得到数据，是否是其他类地址跳转过来的
     */
    public void getShareinfo() {
        // The launching link's "acl" and "id" query values are joined as "#acl#id", so acl=news
        // and id=7 give "#news#7"; an absent value becomes the text "null".
        Uri uri = getIntent().getData();
        Intent intent = null;
        if (uri != null) {
            String acl = uri.getQueryParameter("acl");
            String id = uri.getQueryParameter("id");
            AdvertisementUtils.goAdOther(StartActivity.this, "#" + acl + "#" + id);
            finish();
        } else {
            intent = new Intent(StartActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 软件更新示例窗口
     *
     * @param url
     * @param msg
     */
    private void show(final String url, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("版本更新");
        builder.setMessage(msg);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the data1 address in whatever app handles ACTION_VIEW for it, then closes
                // this screen without going to MainActivity.
                Uri uri = Uri.parse(url);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(it);
                dialog.dismiss();
                finish();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Declining continues to MainActivity without the link handling that getShareinfo
                // does.
                startActivity(new Intent(StartActivity.this, MainActivity.class));
                dialog.dismiss();
                finish();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
