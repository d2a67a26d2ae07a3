/*
 * Carries a two-level set of String properties. The outer object holds acl, method, app_type,
 * device_id, validate and time, and a nested FrmBean holds object_id, order_type and pay_code.
 * Every accessor passes the reference straight through, so the caller must fill both levels and
 * attach the inner one with setFrm.
 */
package com.lanrodex.yuanai.bean.http;

public class OrderBean {
    private String acl;
    private String method;
    private String app_type;
    private String device_id;
    private String validate;
    /**
     * time is a String, so no date or number parsing happens here. Its format is whatever the
     * caller writes into it.
     */
    private String time;
    private FrmBean frm;

    public String getAcl() {
        return acl;
    }

    public void setAcl(String acl) {
        this.acl = acl;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getApp_type() {
        return app_type;
    }

    public void setApp_type(String app_type) {
        this.app_type = app_type;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getValidate() {
        return validate;
    }

    public void setValidate(String validate) {
        this.validate = validate;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public FrmBean getFrm() {
        return frm;
    }

    public void setFrm(FrmBean frm) {
        this.frm = frm;
    }

    /**
     * This is a different class from DoRegisterBean.FrmBean despite the same simple name, so the
     * two cannot be assigned to each other. frm stays null until setFrm supplies one.
     */
    public static class FrmBean {
        private String object_id;
        private String order_type;
        private String pay_code;

        public String getObject_id() {
            return object_id;
        }

        public void setObject_id(String object_id) {
            this.object_id = object_id;
        }

        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public String getPay_code() {
            return pay_code;
        }

        public void setPay_code(String pay_code) {
            this.pay_code = pay_code;
        }
    }
}
