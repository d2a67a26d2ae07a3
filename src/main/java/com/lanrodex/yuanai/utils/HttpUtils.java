/*
 * Sends each request as a POST through xUtils and shows the shared loading dialog until the call
 * ends. On success the parameters and the response are logged, and the raw response string goes to
 * the listener. Errors are only logged and cancels are ignored, so the listener is never called
 * for them.
 */
package com.lanrodex.yuanai.utils;

import android.content.Context;

import com.lanrodex.yuanai.listener.HttpListener;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HttpUtils {

    public static void http(Context context, final RequestParams params, final HttpListener listener) {
        // The dialog is shared, so a second request replaces it and the first request to finish
        // hides it for both.
        DialogUtils.showDialog(context);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LoggerUtils.i("----请求参数-----\r\n" + JsonFormat.format(params.toString()));
                LoggerUtils.i("----请求结果-----\r\n" + JsonFormat.format(result));
                // The listener runs before the dialog is hidden.
                listener.success(result);
                hidedialog();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LoggerUtils.i("----数据异常-----\r\n" + JsonFormat.format(params.toString()) + "\r\n----------" + ex.toString());
                hidedialog();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                hidedialog();
            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancel; the repeated hide is
                // harmless because hideDialog does nothing once the field is cleared.
                hidedialog();
            }
        });
    }

    private static void hidedialog() {
        DialogUtils.hideDialog();
    }
}
