/*
 * Models a three-level result with the same shape as AnswerData: result and msg, a DataBean under
 * data, and a list of ListBean rows. Each row holds member, object and comment values. Getters and
 * setters pass references straight through; nothing is copied, defaulted or checked. To reach a
 * row, call getData, then getList, then an index, and check for null at each step.
 */
package com.lanrodex.yuanai.bean.result;

import java.util.List;

public class CommentData {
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
         * Returns the live list, so edits through it change this bean. The result is null, not
         * empty, until setList runs.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * This ListBean is a separate class from AnswerData's, even though both carry auto_id,
         * publish and create_time. Rows of one type cannot be put into a list of the other.
         */
        public static class ListBean {
            private String auto_id;
            private String member_id;
            private String content_type;
            private String member_name;
            private String object_id;
            /**
             * object_name is typed Object, unlike its sibling fields, so it can hold any value
             * type. Callers must check its runtime type before casting, and it is null when unset.
             */
            private Object object_name;
            private String content_comment;
            private String publish;
            private String create_time;
            private String member_head;

            public String getAuto_id() {
                return auto_id;
            }

            public void setAuto_id(String auto_id) {
                this.auto_id = auto_id;
            }

            public String getMember_id() {
                return member_id;
            }

            public void setMember_id(String member_id) {
                this.member_id = member_id;
            }

            public String getContent_type() {
                return content_type;
            }

            public void setContent_type(String content_type) {
                this.content_type = content_type;
            }

            public String getMember_name() {
                return member_name;
            }

            public void setMember_name(String member_name) {
                this.member_name = member_name;
            }

            public String getObject_id() {
                return object_id;
            }

            public void setObject_id(String object_id) {
                this.object_id = object_id;
            }

            /**
             * Returns the value exactly as stored, so its runtime type depends entirely on what
             * was passed to setObject_name.
             */
            public Object getObject_name() {
                return object_name;
            }

            public void setObject_name(Object object_name) {
                this.object_name = object_name;
            }

            public String getContent_comment() {
                return content_comment;
            }

            public void setContent_comment(String content_comment) {
                this.content_comment = content_comment;
            }

            public String getPublish() {
                return publish;
            }

            public void setPublish(String publish) {
                this.publish = publish;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            /**
             * member_head is a plain String returned as stored; nothing here checks its form.
             */
            public String getMember_head() {
                return member_head;
            }

            public void setMember_head(String member_head) {
                this.member_head = member_head;
            }
        }
    }
}
