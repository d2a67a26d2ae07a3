/*
 * Checkout screen for a membership plan passed in the "order" extra. It shows the plan, lets the
 * user choose WeChat (tab 1) or Alipay (tab 2), and on pay creates a server order before asking
 * the server for channel-specific payment data. Alipay payment runs on a worker thread, and its
 * result returns to the main thread through mHandler. WeChat payment is started through the
 * registered IWXAPI, and the page closes when a "com.wx" broadcast arrives. The agreement checkbox
 * gates the pay button, and onResume reloads the member avatar and VIP badge each time the screen
 * returns.
 */
package com.lanrodex.yuanai.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.lanrodex.yuanai.R;
import com.lanrodex.yuanai.base.BaseActivity;
import com.lanrodex.yuanai.bean.result.AliPayBean;
import com.lanrodex.yuanai.bean.result.MemberData;
import com.lanrodex.yuanai.bean.result.OrderData;
import com.lanrodex.yuanai.bean.result.VipListData;
import com.lanrodex.yuanai.common.TopHelp;
import com.lanrodex.yuanai.listener.HttpListener;
import com.lanrodex.yuanai.utils.HttpParamsUtils;
import com.lanrodex.yuanai.utils.HttpUtils;
import com.lanrodex.yuanai.utils.ImageUtils;
import com.lanrodex.yuanai.utils.LoggerUtils;
import com.lanrodex.yuanai.utils.SPUtils;
import com.lanrodex.yuanai.utils.ToastUtils;
import com.lanrodex.yuanai.utils.alipay.AuthResult;
import com.lanrodex.yuanai.utils.alipay.PayResult;
import com.lanrodex.yuanai.utils.wxpay.WxBean;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_order)
public class OrderActivity extends BaseActivity {

    /**
     * Plan selected on the previous screen; its id, style and price drive both the labels and the
     * order request.
     */
    VipListData.DataBean.ListBean bean;
    @ViewInject(R.id.order_name)
    TextView order_name;
    @ViewInject(R.id.order_time)
    TextView order_time;
    @ViewInject(R.id.lay_time)
    View lay_time;
    @ViewInject(R.id.order_price)
    TextView order_price;
    @ViewInject(R.id.my_vip)
    ImageView my_vip;
    @ViewInject(R.id.order_img)
    ImageView order_img;
    @ViewInject(R.id.order_cb)
    CheckBox order_cb;
    @ViewInject(R.id.rel_ali)
    View rel_ali;
    @ViewInject(R.id.rel_wx)
    View rel_wx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TopHelp.setTopActivity(this, "订单详情");
    }

    /**
     * init runs in onStart, not onCreate, so the labels, tab highlight, receiver and WeChat API
     * are set up again whenever the screen becomes visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        httpMemberInfo();
    }

    private void init() {
        Intent intent = getIntent();
        // The plan arrives as a Serializable extra; when it is missing, the labels keep their
        // layout values, but the pay method setup still runs.
        bean = (VipListData.DataBean.ListBean) intent.getSerializableExtra("order");
        if (bean != null) {
            order_name.setText(bean.getContent_name());
            order_time.setText(bean.getDuring_days());
            order_price.setText(bean.getPrice() + "元");
            // A style of 0 hides the duration row.
            if (bean.getStye() == 0) {
                lay_time.setVisibility(View.GONE);
            }
        }
        showPayTab();
        initBro();
        initwx();
    }

    /**
     * Highlights the pay method that tab names (1 WeChat, 2 Alipay) and clears the other.
     */
    private void showPayTab() {
        rel_wx.setBackground(tab == 1 ? getResources().getDrawable(R.drawable.radiusbackground) : null);
        rel_ali.setBackground(tab == 2 ? getResources().getDrawable(R.drawable.radiusbackground) : null);
    }

    /**
     * Choosing a pay method only stores tab and repaints the highlight; the channel is acted on
     * when the order response arrives.
     */
    @Event({R.id.rel_ali, R.id.rel_wx, R.id.order_pay, R.id.order_xieyi})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_wx:
                tab = 1;
                showPayTab();
                break;
            case R.id.rel_ali:
                tab = 2;
                showPayTab();
                break;
            case R.id.order_pay:
                // The order is created only if the agreement box is ticked.
                if (order_cb.isChecked()) {
                    http();
                } else
                    ToastUtils.showToast("请先阅读用户协议！");
                break;
            case R.id.order_xieyi:
                Intent intent = new Intent(this, AgreementActivity.class);
                intent.putExtra("vip", true);
                startActivity(intent);
                break;
        }
    }

    /**
     * Loads the current member to show the avatar and a VIP badge. A vip_time of "0" shows the
     * vip_f badge, and any other value shows vip_t. Nothing changes when data is null.
     */
    private void httpMemberInfo() {
        HttpUtils.http(this, new HttpParamsUtils().getmemberParams(), new HttpListener() {
            @Override
            public void success(String data) {
                MemberData bean = new Gson().fromJson(data, MemberData.class);
                if (bean.getData() != null) {
                    ImageUtils.imageLoaderHead(order_img, bean.getData().getContent_head());
                    if (bean.getData().getVip_time().equals("0"))
                        ImageUtils.imageLoader(my_vip, R.mipmap.vip_f);
                    else ImageUtils.imageLoader(my_vip, R.mipmap.vip_t);
                }
            }
        });
    }

    /**
     * Chosen payment channel, 1 for WeChat and 2 for Alipay; WeChat is preselected.
     */
    int tab = 1;  //1 wx  2  ali

    /**
     * Sends the plan id, style and tab as strings. A result of "1" sets the refresh_member
     * preference flag and continues with the order number; any other result shows the server
     * message. Because tab is read when the response arrives, the channel used is the one selected
     * at that moment.
     */
    private void http() {

        HttpUtils.http(this, new HttpParamsUtils().getOrderParams(bean.getAuto_id(),
                bean.getStye() + "", tab + ""), new HttpListener() {
            @Override
            public void success(String data) {
                OrderData orderData = new Gson().fromJson(data, OrderData.class);
                if (orderData.getResult().equals("1")) {
                    SPUtils.put("refresh_member", true);
                    if (tab == 1)
                        getWxinfo(orderData.getData().getOrder_sn());
                    else getAliAuthInfo(orderData.getData().getOrder_sn());
                } else
                    ToastUtils.showToast(orderData.getMsg());
            }
        });
    }

    public void getAliAuthInfo(String orderSn) {
        HttpUtils.http(this, new HttpParamsUtils().getAliparams(orderSn), new HttpListener() {
            @Override
            public void success(String data) {
                AliPayBean aliPayBean = new Gson().fromJson(data, AliPayBean.class);
                payV2(aliPayBean.getData().getOrderInfo());
            }
        });
    }

    public void getWxinfo(String orderSn) {
        HttpUtils.http(this, new HttpParamsUtils().getWxparams(orderSn), new HttpListener() {
            @Override
            public void success(String data) {
                sendPay(data);
            }
        });
    }

    /**
     * Message codes that tell mHandler whether a message carries a pay result or an auth result.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * PayTask.payV2 blocks while the payment flow runs, so it is called on a new thread. The
     * result map is wrapped in a Message and posted to mHandler instead of touching views from
     * that thread.
     */
    public void payV2(final String orderInfo) {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Same thread-and-handler pattern as payV2, for an authorization request; its result arrives
     * as SDK_AUTH_FLAG.
     */
    public void authV2(String authInfo) {
        Runnable authRunnable = new Runnable() {
            @Override
            public void run() {
                AuthTask authTask = new AuthTask(OrderActivity.this);
                Map<String, String> result = authTask.authV2(authInfo, true);
                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    /**
     * Created during construction on the main thread with the default constructor, so
     * handleMessage runs on the main looper and can show toasts. Pay status "9000" counts as paid.
     * Auth needs status "9000" and result code "200". Any other values show a failure toast.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(OrderActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(OrderActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        ToastUtils.showToast("授权成功！");
                    } else {
                        // 其他状态值则为授权失败
                        ToastUtils.showToast("授权失败!");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private IWXAPI api;
    boolean wxFlg;

    /**
     * wxFlg records whether the installed WeChat supports the pay API level; sendPay refuses to
     * start a payment when it is false.
     */
    private void initwx() {
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        wxFlg = api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
        api.registerApp("WX_APP_ID_PLACEHOLDER");
    }

    /**
     * Copies the server's prepay fields into a PayReq, converting the timestamp to a string, and
     * sends it through api. This screen reads nothing back from sendReq; it only closes when a
     * "com.wx" broadcast arrives.
     */
    private void sendPay(String data) {
        if (!wxFlg) {
            ToastUtils.showToast("请安装最新版微信！");
            return;
        }
        WxBean bean = new Gson().fromJson(data, WxBean.class);
        WxBean.DataBean.OrderInfoBean info = bean.getData().getOrderInfo();
        PayReq req = new PayReq();
        req.appId = info.getAppid();
        req.partnerId = info.getPartnerid();
        req.prepayId = info.getPrepayid();
        req.nonceStr = info.getNoncestr();
        req.timeStamp = String.valueOf(info.getTimestamp());
        req.packageValue = info.getPackageX();
        req.sign = info.getSign();
        req.extData = "app data";
        LoggerUtils.i(bean.toString());
        Toast.makeText(this, "正在调起微信...", Toast.LENGTH_SHORT).show();
        api.sendReq(req);
    }

    WxPayReceiver wxPayReceiver = null;


    /**
     * 初始化广播
     */
    private void initBro() {
        // The receiver is registered here and unregistered in onDestroy; while registered, any
        // "com.wx" broadcast closes the page.
        wxPayReceiver = new WxPayReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.wx");
        registerReceiver(wxPayReceiver, filter);
    }

    /**
     * 解绑广播
     */
    private void uninitBro() {
        if (wxPayReceiver != null) unregisterReceiver(wxPayReceiver);
    }

    /**
     * Finishes the activity on any intent that matches the filter, without reading its extras.
     */
    class WxPayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 收到 com.wx 广播时关闭页面
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        uninitBro();
    }

}
