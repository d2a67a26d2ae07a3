/*
 * Adds a pid and a keyword, write-only through setters, to the fields inherited from
 * MemberInfoBean.
 */
package com.lanrodex.yuanai.bean.http;

public class VideoBean extends MemberInfoBean {
    private String pid;
    private String keyword;

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
