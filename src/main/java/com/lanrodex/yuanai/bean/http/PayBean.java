/*
 * Adds an order_sn and a separate timestamp field next to the inherited time field.
 */
package com.lanrodex.yuanai.bean.http;

/**
 * 支付参数：时间字段为 timestamp
 */
public class PayBean extends BaseListBean {
    private String timestamp;
    private String order_sn;

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }
}
