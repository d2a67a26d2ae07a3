/*
 * One model for several video list responses: BaseData's result and msg plus rows of id, name,
 * image, hit count, content_yiyuan, is_video and pdfurl, every one a string.
 */
package com.lanrodex.yuanai.bean.result;

import java.util.List;

/**
 * 视频、分类、收藏、搜索与历史列表。is_video "0" 为PDF资料
 */
public class VideoListData extends BaseData {
    private DataBean data;

    public static class DataBean {
        private List<ListBean> list;

        public static class ListBean {
            private String auto_id;
            private String content_name;
            private String content_img;
            private String content_hit;
            private String content_yiyuan;
            /**
             * A text flag, so check it as "0".equals(getIs_video()); a null flag then counts as
             * not "0".
             */
            private String is_video;
            private String pdfurl;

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

            public String getContent_yiyuan() {
                return content_yiyuan;
            }

            public String getIs_video() {
                return is_video;
            }

            public String getPdfurl() {
                return pdfurl;
            }
        }

        public List<ListBean> getList() {
            return list;
        }
    }

    public DataBean getData() {
        return data;
    }
}
