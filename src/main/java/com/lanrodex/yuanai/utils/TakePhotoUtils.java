/*
 * Forwards a choice to TakePhoto; any type other than 1 or 2 does nothing.
 */
package com.lanrodex.yuanai.utils;

import android.net.Uri;

import com.jph.takephoto.app.TakePhoto;
import com.lanrodex.yuanai.MyConfig;

import java.io.File;

/**
 * 头像：1 使用本地相册，2 拍摄照片
 */
public class TakePhotoUtils {

    public void onClick(int type, TakePhoto takePhoto) {
        if (type == 1) {
            takePhoto.onPickFromGallery();
        } else if (type == 2) {
            // Naming the file by current millis means shots taken at different milliseconds never
            // overwrite each other.
            File file = new File(MyConfig.PHOTO, System.currentTimeMillis() + ".jpg");
            // Creates MyConfig.PHOTO if missing, because the capture needs the folder to exist.
            file.getParentFile().mkdirs();
            takePhoto.onPickFromCapture(Uri.fromFile(file));
        }
    }
}
