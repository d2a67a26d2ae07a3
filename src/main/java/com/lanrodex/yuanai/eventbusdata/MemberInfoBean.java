package com.lanrodex.yuanai.eventbusdata;

/**
 * Otto event: the remembered phone for the login form; the password is not stored, so pw is empty.
 */
public class MemberInfoBean {

    private String phone;
    private String pw;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPw() {
        return pw;
    }

    public void setPw(String pw) {
        this.pw = pw;
    }
}
