/*
 * Everything sits under one data object: a single ad given by image, link and time, a live_url,
 * banner items with their own banner time, text notices in wenzi, and a list of content rows.
 * BaseData supplies result and msg; nothing here has setters, so any key absent from the response
 * leaves its field null.
 */
package com.lanrodex.yuanai.bean.result;

import java.util.List;

/**
 * 首页、分享页数据：开屏广告、轮播图、公告、直播地址与分页列表
 */
public class HomeData extends BaseData {
    private DataBean data;

    public static class DataBean {
        private String ad_img;
        private String ad_link;
        /**
         * The ad time is a string; any countdown built on it must parse it first.
         */
        private String ad_time;
        private String live_url;
        private String banner_time;
        /**
         * Same AdBean type as the news, discussion and doctor responses use.
         */
        private List<NewsListData.DataBean.AdBean> ad;
        private List<WenziBean> wenzi;
        private List<ListBean> list;

        /**
         * One text notice: a name to show and a link, both strings.
         */
        public static class WenziBean {
            private String content_name;
            private String content_link;

            public String getContent_name() {
                return content_name;
            }

            public String getContent_link() {
                return content_link;
            }
        }

        public static class ListBean {
            private String auto_id;
            private String content_name;
            private String content_img;
            /**
             * The hit count comes as text, not a number.
             */
            private String content_hit;

            public String getAuto_id() {
                return auto_id;
            }

            public String getContent_name() {
                return content_name;
            }

            public String getContent_img() {
                return content_img;
            }

            public String getContent_hit() {
                return content_hit;
            }
        }

        public String getAd_img() {
            return ad_img;
        }

        public String getAd_link() {
            return ad_link;
        }

        public String getAd_time() {
            return ad_time;
        }

        public String getLive_url() {
            return live_url;
        }

        public String getBanner_time() {
            return banner_time;
        }

        public List<NewsListData.DataBean.AdBean> getAd() {
            return ad;
        }

        public List<WenziBean> getWenzi() {
            return wenzi;
        }

        public List<ListBean> getList() {
            return list;
        }
    }

    public DataBean getData() {
        return data;
    }
}
