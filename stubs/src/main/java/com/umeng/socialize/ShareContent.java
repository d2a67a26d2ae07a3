package com.umeng.socialize;

/**
 * Stand-in for the share content holder of the UMeng share SDK (com.umeng.socialize), a share
 * service that no registry serves.
 */
public class ShareContent {
    public String mText;
}
