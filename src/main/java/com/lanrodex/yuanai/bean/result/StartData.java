/*
 * Holds a response whose top level mixes two int fields (loginStatus and updateStatus), a String
 * result and two public String fields, with member values nested two levels down under
 * data.member. A member value is reached as getData().getMember().getX(), and both data and member
 * are null until set. The int fields read as 0 when unset.
 */
package com.lanrodex.yuanai.bean.result;

public class StartData {

    /**
     * v_desc and data1 are public, so code can read and write them directly. v_desc has no
     * accessor. data1 can also be reached through getData1 and setData1, and both routes read and
     * write the same field.
     */
    public String v_desc;
    public String data1;
    private int loginStatus;
    private String result;
    private int updateStatus;
    private DataBean data;

    public String getData1() {
        return data1;
    }

    public void setData1(String data1) {
        this.data1 = data1;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getUpdateStatus() {
        return updateStatus;
    }

    /**
     * Stores the int as given, with no range check, so any value, negative included, is kept.
     */
    public void setUpdateStatus(int updateStatus) {
        this.updateStatus = updateStatus;
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(int loginStatus) {
        this.loginStatus = loginStatus;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The class is static and holds only member. An empty DataBean returns null from getMember.
     */
    public static class DataBean {
        private MemberBean member;

        public MemberBean getMember() {
            return member;
        }

        public void setMember(MemberBean member) {
            this.member = member;
        }

        public static class MemberBean {
            private String auto_id;
            /**
             * token is kept as given and returned unchanged by getToken; nothing here checks or
             * changes it.
             */
            private String token;
            private String content_user;
            private String content_mobile;
            private String content_type;
            private String content_name;
            /**
             * vip_time is typed Object, so it may hold a value of any type. Callers must check its
             * runtime type before use, and it is null when unset.
             */
            private Object vip_time;

            public String getAuto_id() {
                return auto_id;
            }

            public void setAuto_id(String auto_id) {
                this.auto_id = auto_id;
            }

            public String getToken() {
                return token;
            }

            public void setToken(String token) {
                this.token = token;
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

            public String getContent_type() {
                return content_type;
            }

            public void setContent_type(String content_type) {
                this.content_type = content_type;
            }

            public String getContent_name() {
                return content_name;
            }

            public void setContent_name(String content_name) {
                this.content_name = content_name;
            }

            public Object getVip_time() {
                return vip_time;
            }

            public void setVip_time(Object vip_time) {
                this.vip_time = vip_time;
            }
        }
    }
}
