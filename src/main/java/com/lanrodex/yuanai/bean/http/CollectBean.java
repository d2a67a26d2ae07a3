/*
 * Adds a nested frm object with id and type to the base fields, so those two are sent grouped
 * under frm.
 */
package com.lanrodex.yuanai.bean.http;

public class CollectBean extends BaseListBean {
    private FrmBean frm;

    public static class FrmBean {
        private String id;
        private String type;

        public void setId(String id) {
            this.id = id;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    public void setFrm(FrmBean frm) {
        this.frm = frm;
    }
}
