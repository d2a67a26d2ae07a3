package com.umeng.socialize.bean;

/**
 * Stand-in for the platforms of the UMeng share SDK (com.umeng.socialize), a share service that no
 * registry serves.
 */
public enum SHARE_MEDIA {
    QQ("QQ"), WEIXIN("微信"), WEIXIN_CIRCLE("朋友圈"), QZONE("QQ空间"), SINA("新浪微博"), SMS("短信");

    private final String showWord;

    SHARE_MEDIA(String showWord) {
        this.showWord = showWord;
    }

    @Override
    public String toString() {
        return showWord;
    }
}
