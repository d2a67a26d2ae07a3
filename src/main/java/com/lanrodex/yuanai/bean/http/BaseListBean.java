/*
 * Holds the shared request fields, all as strings, including page and time. They can only be
 * written, through setters; the class has no getters. Subclasses add their own fields on top of
 * these.
 */
package com.lanrodex.yuanai.bean.http;

/**
 * Request fields that every signed request carries; a null field is left out of the JSON.
 */
public class BaseListBean {
    private String acl;
    private String method;
    private String device_id;
    private String app_type;
    private String time;
    private String validate;
    /**
     * The page number is stored as text, for example "1".
     */
    private String page;

    public void setAcl(String acl) {
        this.acl = acl;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setApp_type(String app_type) {
        this.app_type = app_type;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setValidate(String validate) {
        this.validate = validate;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
