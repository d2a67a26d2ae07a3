/*
 * Carries a two-level set of String properties. The outer object holds acl, method, app_type,
 * device_id and code, and a nested FrmBean under frm holds the form values. Every accessor stores
 * or returns the reference unchanged, with no checks. A caller therefore fills both objects and
 * attaches the FrmBean with setFrm before passing the bean on.
 */
package com.lanrodex.yuanai.bean.http;

public class DoRegisterBean {
    private String acl;
    private String method;
    private String app_type;
    private String device_id;
    private String code;
    /**
     * frm starts as null and nothing here creates a FrmBean, so getFrm returns null until setFrm
     * is called. The nested values exist only in the instance passed in.
     */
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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public FrmBean getFrm() {
        return frm;
    }

    public void setFrm(FrmBean frm) {
        this.frm = frm;
    }

    /**
     * The class is static, so it can be built alone with new DoRegisterBean.FrmBean(). Its simple
     * name matches OrderBean.FrmBean, so code that uses both must qualify one of them.
     */
    public static class FrmBean {
        private String content_name;
        private String content_user;
        private String content_type;
        private String content_mobile;
        /**
         * Keeps exactly the string the setter receives; nothing in this class transforms or checks
         * it.
         */
        private String content_pass;

        public String getContent_name() {
            return content_name;
        }

        public void setContent_name(String content_name) {
            this.content_name = content_name;
        }

        public String getContent_user() {
            return content_user;
        }

        public void setContent_user(String content_user) {
            this.content_user = content_user;
        }

        public String getContent_type() {
            return content_type;
        }

        public void setContent_type(String content_type) {
            this.content_type = content_type;
        }

        public String getContent_mobile() {
            return content_mobile;
        }

        public void setContent_mobile(String content_mobile) {
            this.content_mobile = content_mobile;
        }

        public String getContent_pass() {
            return content_pass;
        }

        public void setContent_pass(String content_pass) {
            this.content_pass = content_pass;
        }
    }
}
