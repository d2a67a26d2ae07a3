/*
 * Extends DoRegMobileMsgBean, so the pass and code fields are added to event, mobile and the base
 * fields.
 */
package com.lanrodex.yuanai.bean.http;

public class DoLoginBean extends DoRegMobileMsgBean {
    private String pass;
    private String code;

    public void setPass(String pass) {
        this.pass = pass;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
