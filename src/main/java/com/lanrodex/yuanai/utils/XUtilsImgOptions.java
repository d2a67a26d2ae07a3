/*
 * Builds xUtils image options for two uses. One is square 120 dp thumbnails, cropped to fill, with
 * rounded corners and the launcher icon shown while loading and on failure. The other is full
 * images scaled to fit with GIFs left in.
 */
package com.lanrodex.yuanai.utils;

import android.widget.ImageView;

import com.lanrodex.yuanai.R;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;

public class XUtilsImgOptions {

    public ImageOptions getImgOptions() {

        // Sizes are converted from dp to pixels at call time, for example 120 dp on a screen with
        // density 2.0 gives 240 px.
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setSize(DensityUtil.dip2px(120), DensityUtil.dip2px(120))//图片大小
                .setRadius(DensityUtil.dip2px(5))//ImageView圆角半径
                .setCrop(true)// 是否图片裁剪
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLoadingDrawableId(R.mipmap.ic_launcher)//加载中默认显示图片
                .setFailureDrawableId(R.mipmap.ic_launcher)//加载失败后默认显示图片
                .build();
        return imageOptions;
    }
    public ImageOptions getBigImgOptions() {

        // No size, crop or placeholder is set here, so the large view gets only fit-center
        // scaling.
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setIgnoreGif(false)//不忽略GIF格式
                .setImageScaleType(ImageView.ScaleType.FIT_CENTER)
                .build();
        return imageOptions;
    }
}
