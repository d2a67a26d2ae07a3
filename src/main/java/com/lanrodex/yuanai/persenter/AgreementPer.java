/*
 * Loads an agreement text by requesting news-detail data with a fixed id and passing the raw reply
 * to AgreementActivity.showData, which does all parsing. http and httpvip differ only in the id
 * they send, "2250" or "2280". The activity must stay attached until the reply arrives, since the
 * callback calls it directly.
 */
package com.lanrodex.yuanai.persenter;

import com.lanrodex.yuanai.activity.AgreementActivity;
import com.lanrodex.yuanai.listener.HttpListener;
import com.lanrodex.yuanai.utils.HttpParamsUtils;
import com.lanrodex.yuanai.utils.HttpUtils;

/**
 * 用户协议
 */
public class AgreementPer {
    AgreementActivity activity;

    public AgreementPer(AgreementActivity activity) {
        this.activity = activity;
    }

    //请求
    public void http() {
        HttpUtils.http(activity, new HttpParamsUtils().getNewsDetailParams("2250"), new HttpListener() {
            @Override
            public void success(String result) {
                activity.showData(result);
            }
        });
    }
    //请求
    public void httpvip() {
        HttpUtils.http(activity, new HttpParamsUtils().getNewsDetailParams("2280"), new HttpListener() {
            @Override
            public void success(String result) {
                activity.showData(result);
            }
        });
    }
}
