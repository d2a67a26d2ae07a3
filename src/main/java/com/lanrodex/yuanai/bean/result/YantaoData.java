/*
 * Question detail model: BaseData's result and msg, the question's name, body and image, and a
 * list of answer rows. Answer rows are mostly read-only, but m_hit and is_zan have setters so
 * callers can change a row's count and flag in place without parsing a new response.
 */
package com.lanrodex.yuanai.bean.result;

import java.util.List;

/**
 * 问题详情与回答列表
 */
public class YantaoData extends BaseData {
    private DataBean data;

    public static class DataBean {
        private String content_name;
        private String content_body;
        private String content_img;
        private List<ListBean> list;

        public static class ListBean {
            private String a_id;
            private String m_img;
            private String m_name;
            /**
             * Kept as text, so raising it means parsing, for example "5" to 5, then writing back
             * String.valueOf(6) through setM_hit.
             */
            private String m_hit;
            private String m_answer;
            /**
             * An int flag, unlike the string fields around it; setIs_zan lets the list reflect a
             * change without reparsing.
             */
            private int is_zan;

            public String getA_id() {
                return a_id;
            }

            public String getM_img() {
                return m_img;
            }

            public String getM_name() {
                return m_name;
            }

            public String getM_hit() {
                return m_hit;
            }

            public void setM_hit(String m_hit) {
                this.m_hit = m_hit;
            }

            public String getM_answer() {
                return m_answer;
            }

            public int getIs_zan() {
                return is_zan;
            }

            public void setIs_zan(int is_zan) {
                this.is_zan = is_zan;
            }
        }

        public String getContent_name() {
            return content_name;
        }

        public String getContent_body() {
            return content_body;
        }

        public String getContent_img() {
            return content_img;
        }

        public List<ListBean> getList() {
            return list;
        }
    }

    public DataBean getData() {
        return data;
    }
}
