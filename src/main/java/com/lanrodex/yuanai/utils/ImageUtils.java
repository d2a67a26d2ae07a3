/*
 * Loads images into ImageViews with Glide, bound to the application instance, so the loads are not
 * tied to any screen's lifecycle. Every variant caches images on disk with DiskCacheStrategy.ALL.
 * The variants differ in their error image, their thumbnail fraction and their cropping.
 */
package com.lanrodex.yuanai.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanrodex.yuanai.MyApp;
import com.lanrodex.yuanai.R;

public class ImageUtils {

    public static void imageLoader(ImageView imageview, String imgUrl) {

        // A 20%-size thumbnail shows first, and nophoto is shown if the load fails.
        Glide.with(MyApp.getInstance())
                .load(imgUrl)
                .error(R.mipmap.nophoto)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .thumbnail(0.2f)
                .into(imageview);
    }

    public static void imageLoaderHead(ImageView imageview, String imgUrl) {

        // Head images fall back to touxiang and skip the thumbnail step.
        Glide.with(MyApp.getInstance())
                .load(imgUrl)
                .error(R.mipmap.touxiang)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageview);
    }

    public static void imageLoader(ImageView imageview, int imgUrl) {

        // Same as the string version but loads a resource id, with no thumbnail.
        Glide.with(MyApp.getInstance())
                .load(imgUrl)
                .error(R.mipmap.nophoto)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageview);
    }

    public static void imageLoaderGuide(ImageView imageview, int imgUrl) {

        // No error image is set; centerCrop fills the view, trimming the edges.
        Glide.with(MyApp.getInstance())
                .load(imgUrl)
                .thumbnail(0.2f)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageview);
    }
    public static void imageLoaderBanner(ImageView imageview, String imgUrl) {
        // Cropping is set on the view's scale type rather than as a Glide transform, and a 30%
        // thumbnail shows first.
        imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(MyApp.getInstance())
                .load(imgUrl)
                .error(R.mipmap.nophoto)
                .thumbnail(0.3f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageview);
    }


}
