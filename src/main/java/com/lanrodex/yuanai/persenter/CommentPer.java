/*
 * Loads and submits comments for CommentActivity, always sending the fixed type value "2" with the
 * item id. httpData passes the raw reply for the given page straight to the activity's showData.
 * httpSubmit checks the text locally, posts it, and on result "1" reports that the comment awaits
 * approval and closes the activity; otherwise the server's msg is shown.
 */
package com.lanrodex.yuanai.persenter;

import com.google.gson.Gson;
import com.lanrodex.yuanai.activity.CommentActivity;
import com.lanrodex.yuanai.bean.result.BaseData;
import com.lanrodex.yuanai.listener.HttpListener;
import com.lanrodex.yuanai.utils.HttpParamsUtils;
import com.lanrodex.yuanai.utils.HttpUtils;
import com.lanrodex.yuanai.utils.ToastUtils;

public class CommentPer {
    CommentActivity activity;

    public CommentPer(CommentActivity activity) {
        this.activity = activity;
    }

    //请求
    public void httpData(String id, int page) {
        HttpUtils.http(activity, new HttpParamsUtils().getCommentParams(id, "2", page), new HttpListener() {
            @Override
            public void success(String result) {
                activity.showData(result);
            }
        });
    }

    //Post
    public void httpSubmit(String id, String content) {
        // Null or empty text is rejected with a toast and no request is sent; text of only spaces
        // is not empty and is posted.
        if (content == null || content.isEmpty()) {
            ToastUtils.showToast("请输入评论内容！");
            return;
        }
        //请求
        HttpUtils.http(activity, new HttpParamsUtils().getCommentSubmitParams(id, "2", content), new HttpListener() {
            @Override
            public void success(String result) {
                BaseData data = new Gson().fromJson(result, BaseData.class);
                // Only result "1" means accepted; the activity stays open on any other result so
                // the text can be retried.
                if (data.getResult().equals("1")) {
                    ToastUtils.showToast("评论提交成功，正在等待审核！");
                    activity.finish();
                } else {
                    ToastUtils.showToast(data.getMsg());
                }
            }
        });
    }
}
