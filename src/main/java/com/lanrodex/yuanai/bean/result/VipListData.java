/*
 * Card list model with its own status field in place of BaseData. Its ListBean doubles as an order
 * item, so unlike the other list beans it has setters and is Serializable, letting a caller build
 * one by hand and hand it to another screen.
 */
package com.lanrodex.yuanai.bean.result;

import java.io.Serializable;
import java.util.List;

/**
 * VIP卡列表。ListBean 也是订单页的商品：stye 0 为视频，1 为VIP卡
 */
public class VipListData {
    private String status;
    private DataBean data;

    public static class DataBean {
        private List<ListBean> list;

        /**
         * Serializable lets a row travel as an Intent extra or Bundle value; any field added later
         * must be serializable too.
         */
        public static class ListBean implements Serializable {
            /**
             * An int, unlike the string fields beside it, and settable so a caller can mark the
             * item type itself.
             */
            private int stye;
            private String auto_id;
            private String content_name;
            private String price;
            private String during_days;

            public int getStye() {
                return stye;
            }

            public void setStye(int stye) {
                this.stye = stye;
            }

            public String getAuto_id() {
                return auto_id;
            }

            public void setAuto_id(String auto_id) {
                this.auto_id = auto_id;
            }

            public String getContent_name() {
                return content_name;
            }

            public void setContent_name(String content_name) {
                this.content_name = content_name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            /**
             * during_days has no setter, so a hand-built item leaves it null.
             */
            public String getDuring_days() {
                return during_days;
            }
        }

        public List<ListBean> getList() {
            return list;
        }
    }

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }
}
