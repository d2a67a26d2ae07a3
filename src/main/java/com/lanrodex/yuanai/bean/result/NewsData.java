/*
 * Holds a single record under data, not a list: an int result, a String msg and a DataBean of ten
 * String values. Because result is a primitive, an unset result reads as 0 and cannot be told
 * apart from an explicit 0, while every other field reads as null until set. Accessors store and
 * return values without change.
 */
package com.lanrodex.yuanai.bean.result;

public class NewsData {
    private int result;
    private String msg;
    private DataBean data;

    public int getResult() {
        return result;
    }

    /**
     * Takes a primitive int, so null cannot be stored here. To mark "no result", a caller has to
     * pick an int value for it.
     */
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
     * The class is static, so it is created without a NewsData and attached with setData. getData
     * returns null before that.
     */
    public static class DataBean {
        private String auto_id;
        private String content_name;
        private String menu_id;
        private String content_img;
        private String content_author;
        private String content_body;
        /**
         * content_hit and create_time are text, not numbers or dates. Sorting or comparing them
         * needs parsing first; as text, "10" sorts before "9".
         */
        private String content_hit;
        private String create_time;
        /**
         * The accessors for share_link and content_source sit at the top of the class, but they
         * work exactly like the others: plain get and set, null until assigned.
         */
        private String share_link;
        private String content_source;

        public String getContent_source() {
            return content_source;
        }

        public void setContent_source(String content_source) {
            this.content_source = content_source;
        }

        public String getShare_link() {
            return share_link;
        }

        public void setShare_link(String share_link) {
            this.share_link = share_link;
        }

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

        public String getMenu_id() {
            return menu_id;
        }

        public void setMenu_id(String menu_id) {
            this.menu_id = menu_id;
        }

        public String getContent_img() {
            return content_img;
        }

        public void setContent_img(String content_img) {
            this.content_img = content_img;
        }

        public String getContent_author() {
            return content_author;
        }

        public void setContent_author(String content_author) {
            this.content_author = content_author;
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

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
