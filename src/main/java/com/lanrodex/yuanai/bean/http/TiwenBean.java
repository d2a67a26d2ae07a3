/*
 * Extends MemberInfoBean. Its frm object groups its own id with content_name and content_body, so
 * the frm id is a separate field from the id inherited at the top level.
 */
package com.lanrodex.yuanai.bean.http;

public class TiwenBean extends MemberInfoBean {
    private FrmBean frm;

    public static class FrmBean {
        private String id;
        private String content_name;
        private String content_body;

        public void setId(String id) {
            this.id = id;
        }

        public void setContent_name(String content_name) {
            this.content_name = content_name;
        }

        public void setContent_body(String content_body) {
            this.content_body = content_body;
        }
    }

    public void setFrm(FrmBean frm) {
        this.frm = frm;
    }
}
