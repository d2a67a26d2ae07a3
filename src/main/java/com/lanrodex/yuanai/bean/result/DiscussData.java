/*
 * Response model for the question list: besides BaseData's result and msg it carries question
 * rows, a banner list and a banner time, all exposed through getters only.
 */
package com.lanrodex.yuanai.bean.result;

import java.util.List;

/**
 * 问题列表与轮播图
 */
public class DiscussData extends BaseData {
    private DataBean data;

    public static class DataBean {
        private List<ListBean> list;
        /**
         * Banner items reuse NewsListData's AdBean, so each one has a file and a link.
         */
        private List<NewsListData.DataBean.AdBean> ad;
        private String banner_time;

        public static class ListBean {
            private String auto_id;
            private String content_name;
            private String create_time;
            /**
             * Kept as text like every other field here, so convert it before doing arithmetic.
             */
            private String content_num;

            public String getAuto_id() {
                return auto_id;
            }

            public String getContent_name() {
                return content_name;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getContent_num() {
                return content_num;
            }
        }

        public List<ListBean> getList() {
            return list;
        }

        public List<NewsListData.DataBean.AdBean> getAd() {
            return ad;
        }

        public String getBanner_time() {
            return banner_time;
        }
    }

    public DataBean getData() {
        return data;
    }
}
