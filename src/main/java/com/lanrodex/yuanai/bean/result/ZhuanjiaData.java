/*
 * Doctor detail model that does not extend BaseData: result is an int here, so callers test
 * getResult() == 1 instead of comparing strings. data carries an id, image, name, content_keshi,
 * content_zhicheng, content_yiyuan, two body texts, a collect flag and a share link.
 */
package com.lanrodex.yuanai.bean.result;

/**
 * 医生详情；result 为 int，1 为成功
 */
public class ZhuanjiaData {
    private int result;
    private String msg;
    private DataBean data;

    public static class DataBean {
        private String auto_id;
        private String content_img;
        private String content_name;
        private String content_keshi;
        private String content_zhicheng;
        private String content_yiyuan;
        private String content_body;
        private String content_subbody;
        /**
         * An int flag, unlike the strings around it; with no setter, a changed state cannot be
         * written back into this bean.
         */
        private int is_collect;
        private String share_link;

        public String getAuto_id() {
            return auto_id;
        }

        public String getContent_img() {
            return content_img;
        }

        public String getContent_name() {
            return content_name;
        }

        public String getContent_keshi() {
            return content_keshi;
        }

        public String getContent_zhicheng() {
            return content_zhicheng;
        }

        public String getContent_yiyuan() {
            return content_yiyuan;
        }

        public String getContent_body() {
            return content_body;
        }

        public String getContent_subbody() {
            return content_subbody;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public String getShare_link() {
            return share_link;
        }
    }

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }
}
