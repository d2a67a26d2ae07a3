/*
 * List model used for several list screens: BaseData's result and msg, then data with content
 * rows, banners and a banner time.
 */
package com.lanrodex.yuanai.bean.result;

import java.util.List;

/**
 * 资讯、预告与消息列表；result "0" 为失败
 */
public class NewsListData extends BaseData {
    private DataBean data;

    public static class DataBean {
        private List<ListBean> list;
        private List<AdBean> ad;
        private String banner_time;

        /**
         * Banner item with a file and a link; DiscussData, DoctorData and HomeData declare their
         * banner lists with this same type, so changing it changes all four responses.
         */
        public static class AdBean {
            private String content_file;
            private String content_link;

            public String getContent_file() {
                return content_file;
            }

            public String getContent_link() {
                return content_link;
            }
        }

        public static class ListBean {
            private String auto_id;
            private String content_name;
            private String content_img;
            private String content_body;
            /**
             * create_time is a string; sorting or formatting it is left to callers.
             */
            private String create_time;

            public String getAuto_id() {
                return auto_id;
            }

            public String getContent_name() {
                return content_name;
            }

            public String getContent_img() {
                return content_img;
            }

            public String getContent_body() {
                return content_body;
            }

            public String getCreate_time() {
                return create_time;
            }
        }

        public List<ListBean> getList() {
            return list;
        }

        public List<AdBean> getAd() {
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
