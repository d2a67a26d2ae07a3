/*
 * Holds one record under data: an int result (0 when unset), a String msg, and a DataBean of eight
 * String values. Accessors store and return references without change, and data is null until
 * setData runs.
 */
package com.lanrodex.yuanai.bean.result;

public class ZhuzuoDescData {
    private int result;
    private String msg;
    private DataBean data;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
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

    /**
     * This DataBean is a different class from NewsData's, even though both share auto_id,
     * content_name, content_img, content_body, content_hit, create_time and content_source. One
     * cannot be assigned to the other, so values must be copied field by field.
     */
    public static class DataBean {
        private String auto_id;
        private String content_name;
        /**
         * professor_id is a String, so ids are matched with equals. Numeric comparison needs
         * parsing first.
         */
        private String professor_id;
        private String content_body;
        /**
         * content_hit is text, so "10" sorts before "9" unless a caller parses it.
         */
        private String content_hit;
        private String content_source;
        private String create_time;
        private String content_img;

        public String getAuto_id() {
            return auto_id;
        }

        public void setAuto_id(String auto_id) {
            this.auto_id = auto_id;
        }

        public String getContent_name() {
            return content_name;
        }

        public void setContent_name(String content_name) {
            this.content_name = content_name;
        }

        public String getProfessor_id() {
            return professor_id;
        }

        public void setProfessor_id(String professor_id) {
            this.professor_id = professor_id;
        }

        public String getContent_body() {
            return content_body;
        }

        public void setContent_body(String content_body) {
            this.content_body = content_body;
        }

        public String getContent_hit() {
            return content_hit;
        }

        public void setContent_hit(String content_hit) {
            this.content_hit = content_hit;
        }

        public String getContent_source() {
            return content_source;
        }

        public void setContent_source(String content_source) {
            this.content_source = content_source;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getContent_img() {
            return content_img;
        }

        /**
         * Stores the reference as given; nothing here checks its form.
         */
        public void setContent_img(String content_img) {
            this.content_img = content_img;
        }
    }
}
