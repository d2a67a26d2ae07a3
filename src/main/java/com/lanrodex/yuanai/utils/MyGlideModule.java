/*
 * Sets up Glide's disk cache in a "glide" folder under MyConfig.PATH, capped at 100 MB, and
 * registers no extra components.
 */
package com.lanrodex.yuanai.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.GlideModule;
import com.lanrodex.yuanai.MyConfig;

public class MyGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 100 * 1024 * 1024 is 104,857,600 bytes.
        builder.setDiskCache(new DiskLruCacheFactory(MyConfig.PATH, "glide", 100 * 1024 * 1024));
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
    }
}
