/*
 * Adds tel, content_body and a list of type strings to the base fields.
 */
package com.lanrodex.yuanai.bean.http;

import java.util.List;

/**
 * 意见反馈：type 为所选意见类别
 */
public class OpinionBean extends BaseListBean {
    private String tel;
    private String content_body;
    private List<String> type;

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setContent_body(String content_body) {
        this.content_body = content_body;
    }

    /**
     * The list is kept as given, so changes the caller makes to it afterwards are part of the
     * request.
     */
    public void setType(List<String> type) {
        this.type = type;
    }
}
