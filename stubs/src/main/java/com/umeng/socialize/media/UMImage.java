package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for an image of the UMeng share SDK (com.umeng.socialize), a share service that no
 * registry serves: a drawable resource used as a thumbnail.
 */
public class UMImage {

    public UMImage(Context context, int resId) {
    }
}
