/*
 * Adds device type, app version, OS version and push id to the base fields. All four are strings
 * and stay null unless their setters are called.
 */
package com.lanrodex.yuanai.bean.http;

public class IndexBean extends BaseListBean {
    private String device_type;
    private String app_version;
    private String os_version;
    private String push_id;

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public void setPush_id(String push_id) {
        this.push_id = push_id;
    }
}
