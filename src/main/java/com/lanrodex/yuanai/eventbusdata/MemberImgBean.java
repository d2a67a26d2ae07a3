package com.lanrodex.yuanai.eventbusdata;

/**
 * Otto event: a new avatar was uploaded; img is its address on the server.
 */
public class MemberImgBean {

    private String img;

    public MemberImgBean(String img) {
        this.img = img;
    }

    public String getImg() {
        return img;
    }
}
