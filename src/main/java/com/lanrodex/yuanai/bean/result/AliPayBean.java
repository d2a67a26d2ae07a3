/*
 * Carries one nested string, data.orderInfo; getData returns null unless parsing filled data in.
 */
package com.lanrodex.yuanai.bean.result;

public class AliPayBean {
    private DataBean data;

    public static class DataBean {
        private String orderInfo;

        public String getOrderInfo() {
            return orderInfo;
        }
    }

    public DataBean getData() {
        return data;
    }
}
