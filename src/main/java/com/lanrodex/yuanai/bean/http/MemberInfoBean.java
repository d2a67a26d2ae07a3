package com.lanrodex.yuanai.bean.http;

/**
 * The base fields plus an id and a type at the top level; CommentBean and TiwenBean extend this
 * class.
 */
public class MemberInfoBean extends BaseListBean {
    private String id;
    private String type;

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
