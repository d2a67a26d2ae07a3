/*
 * Response model for the doctor list, shaped like DiscussData: BaseData's result and msg, doctor
 * rows, banners and a banner time, with getters and no setters.
 */
package com.lanrodex.yuanai.bean.result;

import java.util.List;

/**
 * 医生列表与轮播图
 */
public class DoctorData extends BaseData {
    private DataBean data;

    public static class DataBean {
        private List<ListBean> list;
        /**
         * Banners reuse NewsListData's AdBean type instead of a class of their own, so a change
         * there changes this response too.
         */
        private List<NewsListData.DataBean.AdBean> ad;
        private String banner_time;

        public static class ListBean {
            private String auto_id;
            private String content_name;
            /**
             * All five row values are strings, auto_id included, so no numeric parsing happens
             * here.
             */
            private String content_img;
            private String content_yiyuan;
            private String content_zhicheng;

            public String getAuto_id() {
                return auto_id;
            }

            public String getContent_name() {
                return content_name;
            }

            public String getContent_img() {
                return content_img;
            }

            public String getContent_yiyuan() {
                return content_yiyuan;
            }

            public String getContent_zhicheng() {
                return content_zhicheng;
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
