/*
 * Holds a result whose member values sit in a flat DataBean directly under data, one level less
 * than StartData's data.member. result and msg are Strings. Accessors pass references through
 * unchanged, and every field is null until set.
 */
package com.lanrodex.yuanai.bean.result;

public class UserData {

    private String result;
    private String msg;
    private DataBean data;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String member_id;
        private String content_user;
        private String content_mobile;
        /**
         * vip_time, like content_name below, is typed Object, so it may hold any value type. A
         * caller must check its runtime type, and it is null when unset.
         */
        private Object vip_time;
        private String content_type;
        /**
         * content_name is a String in StartData's MemberBean but an Object here. Copying it from
         * this class into that one needs a check and a cast or a conversion.
         */
        private Object content_name;
        private String token;

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public String getContent_user() {
            return content_user;
        }

        public void setContent_user(String content_user) {
            this.content_user = content_user;
        }

        public String getContent_mobile() {
            return content_mobile;
        }

        public void setContent_mobile(String content_mobile) {
            this.content_mobile = content_mobile;
        }

        public Object getVip_time() {
            return vip_time;
        }

        public void setVip_time(Object vip_time) {
            this.vip_time = vip_time;
        }

        public String getContent_type() {
            return content_type;
        }

        public void setContent_type(String content_type) {
            this.content_type = content_type;
        }

        public Object getContent_name() {
            return content_name;
        }

        public void setContent_name(Object content_name) {
            this.content_name = content_name;
        }

        /**
         * Returns the token exactly as set; nothing here checks it.
         */
        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
