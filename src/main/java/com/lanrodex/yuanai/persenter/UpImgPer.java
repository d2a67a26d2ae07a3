/*
 * Lets the user take a photo or pick one from the album through TakePhoto, and separately uploads
 * a file by path. upImg only starts the picking. httpImg must then be called with the chosen
 * file's path, and it posts the file as a multipart upload. The server's returned data is
 * published on the event bus as an ImgInfoBean for whoever listens.
 */
package com.lanrodex.yuanai.persenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.google.gson.Gson;
import com.jph.takephoto.app.TakePhoto;
import com.lanrodex.yuanai.bean.result.UpImgData;
import com.lanrodex.yuanai.eventbusdata.BusProvider;
import com.lanrodex.yuanai.eventbusdata.ImgInfoBean;
import com.lanrodex.yuanai.listener.HttpListener;
import com.lanrodex.yuanai.utils.HttpParamsUtils;
import com.lanrodex.yuanai.utils.HttpUtils;
import com.lanrodex.yuanai.utils.LoggerUtils;
import com.lanrodex.yuanai.utils.TakePhotoUtils2;

import java.io.File;

import org.xutils.http.RequestParams;

public class UpImgPer {

    Activity activity;
    /**
     * Supplied by the caller and handed to TakePhotoUtils2 for each choice.
     */
    private TakePhoto takePhoto;

    public UpImgPer(Activity activity, TakePhoto takePhoto) {
        this.activity = activity;
        this.takePhoto = takePhoto;
    }

    public void upImg() {
        AlertDialog.Builder listDialog = new AlertDialog.Builder(activity);
        listDialog.setTitle("选择图片");
        listDialog.setItems(new String[]{"拍摄照片", "使用本地相册", "取消"}, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Item 0 (camera) passes 2 and item 1 (album) passes 1; the third item, cancel,
                // does nothing, and picking any item closes the list.
                if (which == 0) {
                    new TakePhotoUtils2().onClick(2, takePhoto);
                } else if (which == 1) {
                    new TakePhotoUtils2().onClick(1, takePhoto);
                }
            }
        });
        listDialog.create().show();
    }
    public void httpImg(String filePath){

        LoggerUtils.i("--------"+filePath);
        RequestParams requestParams = new HttpParamsUtils().getUpImgParams();
        // Multipart is needed so the File below goes up as an uploaded file in the field
        // "imgfile".
        requestParams.setMultipart(true);
        requestParams.addBodyParameter("imgfile",new File(filePath));
        HttpUtils.http(activity, requestParams, new HttpListener() {
            @Override
            public void success(String result) {
                UpImgData upImgData = new Gson().fromJson(result, UpImgData.class);
                // No result code is checked; subscribers get whatever the data field holds.
                BusProvider.getInstance().post(new ImgInfoBean(upImgData.getData()));
            }
        });
    }


}
