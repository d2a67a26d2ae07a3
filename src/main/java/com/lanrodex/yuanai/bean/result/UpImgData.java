/*
 * Uses its own status field instead of extending BaseData, so there is no result or msg.
 */
package com.lanrodex.yuanai.bean.result;

/**
 * 上传图片结果：status "1" 为成功，data 为图片在服务器上的路径
 */
public class UpImgData {
    private String status;
    private String data;

    public String getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }
}
