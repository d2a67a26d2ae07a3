/*
 * Read-only model of the account response: data holds a member block with two time strings and a
 * list of purchase rows, each with a pay time, a name and money as text. There are no setters or
 * constructors, so values arrive only through reflective parsing, and any block missing from the
 * response stays null.
 */
package com.lanrodex.yuanai.bean.result;

import java.util.List;

/**
 * 我的账户：会员期限与购买记录
 */
public class AccountData {
    private DataBean data;

    public static class DataBean {
        private MemberBean member;
        private List<ListBean> list;

        public static class MemberBean {
            private String vip_time;
            private String sy_time;

            public String getVip_time() {
                return vip_time;
            }

            public String getSy_time() {
                return sy_time;
            }
        }

        public static class ListBean {
            private String pay_time;
            private String object_name;
            /**
             * Money is kept as the text received, so callers parse or format it themselves.
             */
            private String goods_money;

            public String getPay_time() {
                return pay_time;
            }

            public String getObject_name() {
                return object_name;
            }

            public String getGoods_money() {
                return goods_money;
            }
        }

        public MemberBean getMember() {
            return member;
        }

        public List<ListBean> getList() {
            return list;
        }
    }

    public DataBean getData() {
        return data;
    }
}
