/*
 * Adds the event and mobile fields to the base fields; DoLoginBean builds on this class.
 */
package com.lanrodex.yuanai.bean.http;

/**
 * 获取短信验证码：event 为 reg（注册）或 pwd（找回密码）
 */
public class DoRegMobileMsgBean extends BaseListBean {
    private String event;
    private String mobile;

    public void setEvent(String event) {
        this.event = event;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
