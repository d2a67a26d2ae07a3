/*
 * Adds to BaseData's result and msg a single value, data.order_sn, kept as a string.
 */
package com.lanrodex.yuanai.bean.result;

public class OrderData extends BaseData {
    private DataBean data;

    public static class DataBean {
        private String order_sn;

        public String getOrder_sn() {
            return order_sn;
        }
    }

    public DataBean getData() {
        return data;
    }
}
