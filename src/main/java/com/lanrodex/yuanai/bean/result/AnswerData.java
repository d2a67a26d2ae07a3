/*
 * Models a three-level result: result and msg at the top, a DataBean under data, and inside it a
 * list of ListBean rows, each a flat set of String values. Reading a row means following getData,
 * then getList, then an index. Any of those steps yields null when its value was never set, so
 * callers must check each level. Every row value is text, so callers must convert counts or times
 * themselves.
 */
package com.lanrodex.yuanai.bean.result;

import java.util.List;

public class AnswerData {
    /**
     * result is a String here, while NewsData, VideoData and ZhuzuoDescData declare it as an int.
     * Code that tests result must use equals for this class and == for those.
     */
    private String result;
    private String msg;
    private DataBean data;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;

        /**
         * Returns the stored list itself, not a copy, so changes made through it show in this
         * bean. When no list was set it returns null, not an empty list.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Keeps the caller's reference, so any later change to that list is visible here too.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String auto_id;
            private String question_id;
            private String content_body;
            private String content_name;
            /**
             * content_hit is held as text. A caller that wants a number must parse it and handle
             * null or non-numeric input, for example Integer.parseInt("12") gives 12 but
             * Integer.parseInt(null) throws NumberFormatException.
             */
            private String content_hit;
            private String publish;
            private String asker_id;
            private String m_name;
            private String content_head;
            private String create_time;

            public String getAuto_id() {
                return auto_id;
            }

            public void setAuto_id(String auto_id) {
                this.auto_id = auto_id;
            }

            public String getQuestion_id() {
                return question_id;
            }

            public void setQuestion_id(String question_id) {
                this.question_id = question_id;
            }

            public String getContent_body() {
                return content_body;
            }

            public void setContent_body(String content_body) {
                this.content_body = content_body;
            }

            public String getContent_name() {
                return content_name;
            }

            public void setContent_name(String content_name) {
                this.content_name = content_name;
            }

            public String getContent_hit() {
                return content_hit;
            }

            public void setContent_hit(String content_hit) {
                this.content_hit = content_hit;
            }

            public String getPublish() {
                return publish;
            }

            public void setPublish(String publish) {
                this.publish = publish;
            }

            public String getAsker_id() {
                return asker_id;
            }

            public void setAsker_id(String asker_id) {
                this.asker_id = asker_id;
            }

            public String getM_name() {
                return m_name;
            }

            public void setM_name(String m_name) {
                this.m_name = m_name;
            }

            public String getContent_head() {
                return content_head;
            }

            public void setContent_head(String content_head) {
                this.content_head = content_head;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }
        }
    }
}
