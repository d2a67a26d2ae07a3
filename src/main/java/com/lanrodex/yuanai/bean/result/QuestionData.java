/*
 * Model of the user's question list: BaseData's result and msg plus rows whose seven fields are
 * all strings, including publish and content_num.
 */
package com.lanrodex.yuanai.bean.result;

import java.util.List;

/**
 * 我的提问。publish "0" 为待审核
 */
public class QuestionData extends BaseData {
    private DataBean data;

    public static class DataBean {
        private List<ListBean> list;

        public static class ListBean {
            private String auto_id;
            /**
             * Compare as text, for example "0".equals(getPublish()); a null publish fails that
             * test the same way as any other value.
             */
            private String publish;
            private String content_img;
            private String content_name;
            private String content_body;
            private String create_time;
            /**
             * A count sent as text, so "12" must be parsed to 12 before any arithmetic.
             */
            private String content_num;

            public String getAuto_id() {
                return auto_id;
            }

            public String getPublish() {
                return publish;
            }

            public String getContent_img() {
                return content_img;
            }

            public String getContent_name() {
                return content_name;
            }

            public String getContent_body() {
                return content_body;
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
    }

    public DataBean getData() {
        return data;
    }
}
