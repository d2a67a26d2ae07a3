package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Stand-in for a share-board entry of the UMeng share SDK (com.umeng.socialize), a share service
 * that no registry serves.
 */
public class SnsPlatform {
    public final SHARE_MEDIA mPlatform;

    public SnsPlatform(SHARE_MEDIA mPlatform) {
        this.mPlatform = mPlatform;
    }
}
