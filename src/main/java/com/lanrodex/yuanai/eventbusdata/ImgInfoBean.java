package com.lanrodex.yuanai.eventbusdata;

/**
 * Otto event: a certification image was uploaded; path is its path on the server.
 */
public class ImgInfoBean {

    private String path;

    public ImgInfoBean(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
