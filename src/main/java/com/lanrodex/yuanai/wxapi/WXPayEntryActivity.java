/*
 * Receives WeChat's callback intent and hands it to the SDK. onResp then turns a pay response into
 * a toast, sends a broadcast on success, and closes the screen.
 */
package com.lanrodex.yuanai.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lanrodex.yuanai.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat hands a payment's result to this screen; a paid order closes the order page through the
 * com.wx broadcast.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent reads the callback carried by the launching intent and calls onReq or
        // onResp on this activity.
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errCode 0 means the payment succeeded; any other value, a cancel included, is shown
            // as a failure.
            if (resp.errCode == 0) {
                ToastUtils.showToast("支付成功");
                sendBroadcast(new Intent("com.wx"));
            } else {
                ToastUtils.showToast("支付失败");
            }
            // Only pay responses close the screen; other response types leave it open.
            finish();
        }
    }
}
