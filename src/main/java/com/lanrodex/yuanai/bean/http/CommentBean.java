/*
 * Extends MemberInfoBean, so besides the base fields it carries an id and a type at the top level.
 * Its frm object groups the comment text, the content type and an object id.
 */
package com.lanrodex.yuanai.bean.http;

public class CommentBean extends MemberInfoBean {
    private FrmBean frm;

    public static class FrmBean {
        private String content_comment;
        private String content_type;
        private String object_id;

        public void setContent_comment(String content_comment) {
            this.content_comment = content_comment;
        }

        public void setContent_type(String content_type) {
            this.content_type = content_type;
        }

        public void setObject_id(String object_id) {
            this.object_id = object_id;
        }
    }

    public void setFrm(FrmBean frm) {
        this.frm = frm;
    }
}
