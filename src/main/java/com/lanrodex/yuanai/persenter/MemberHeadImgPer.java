/*
 * Lets the user pick a new avatar and uploads it. changeHead shows a three-choice dialog: the
 * camera choice calls TakePhotoUtils.onClick with 2, the album choice with 1, and cancel does
 * nothing. The owner then passes the chosen file's path to upHeadImg, which uploads it as a
 * multipart "imgfile" body. showDialog parses the UpImgData reply: status 1 shows a success dialog
 * that posts the returned data as a MemberImgBean on the bus when dismissed; any other status
 * shows a failure dialog.
 */
package com.lanrodex.yuanai.persenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.jph.takephoto.app.TakePhoto;
import com.lanrodex.yuanai.bean.result.UpImgData;
import com.lanrodex.yuanai.eventbusdata.BusProvider;
import com.lanrodex.yuanai.eventbusdata.MemberImgBean;
import com.lanrodex.yuanai.listener.HttpListener;
import com.lanrodex.yuanai.utils.HttpParamsUtils;
import com.lanrodex.yuanai.utils.HttpUtils;
import com.lanrodex.yuanai.utils.LoggerUtils;
import com.lanrodex.yuanai.utils.TakePhotoUtils;

import java.io.File;

import org.xutils.http.RequestParams;

/**
 * 个人中心选取头像
 */
public class MemberHeadImgPer {
    Activity activity;
    private TakePhoto takePhoto;

    public MemberHeadImgPer(Activity activity, TakePhoto takePhoto) {
        this.activity = activity;
        this.takePhoto = takePhoto;
    }

    //更换
    public void changeHead() {
        final String[] items = {"拍摄照片", "使用本地相册", "取消"};
        AlertDialog.Builder listDialog = new AlertDialog.Builder(activity);
        listDialog.setTitle("设置头像");
        listDialog.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Dialog index 0 (camera) maps to code 2 and index 1 (album) to code 1; index 2
                // only closes the dialog.
                if (which == 0) {
                    new TakePhotoUtils().onClick(2, takePhoto);
                } else if (which == 1) {
                    new TakePhotoUtils().onClick(1, takePhoto);
                }
            }
        });
        listDialog.create().show();
    }

    //成功处理
    public void upHeadImg(String path) {
        // Entry point for the owner once a picture path is available.
        httpImg(path);
    }

    //请求
    private void httpImg(String path) {
        LoggerUtils.i("--------" + path);
        RequestParams params = new HttpParamsUtils().getUpImgParams();
        // Multipart is needed so the file goes as a file part under "imgfile".
        params.setMultipart(true);
        params.addBodyParameter("imgfile", new File(path));
        HttpUtils.http(activity, params, new HttpListener() {
            @Override
            public void success(final String result) {
                showDialog(result);
            }
        });
    }

    /**
     * 显示结果提示
     *
     * @param result
     */
    private void showDialog(String result) {
        final UpImgData data = new Gson().fromJson(result, UpImgData.class);
        // status is parsed as an integer, so a non-numeric value throws NumberFormatException.
        if (Integer.parseInt(data.getStatus()) == 1) {
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(activity, SweetAlertDialog.SUCCESS_TYPE);
            sweetAlertDialog.setTitleText("上传头像");
            sweetAlertDialog.setContentText("上传头像成功");
            // The bus event is posted only when the dialog closes, so listeners get the new image
            // after the user dismisses it.
            sweetAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    BusProvider.getInstance().post(new MemberImgBean(data.getData()));
                }
            });
            sweetAlertDialog.show();
        } else {
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE);
            sweetAlertDialog.setTitleText("上传头像");
            sweetAlertDialog.setContentText("上传头像失败");
            // Closing the failure dialog has no further effect.
            sweetAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            });
            sweetAlertDialog.show();
        }
    }
}
