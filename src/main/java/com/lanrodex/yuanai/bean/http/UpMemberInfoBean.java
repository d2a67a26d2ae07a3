/*
 * Carries a profile update: the base fields plus a frm object of thirteen string fields. Each frm
 * field is optional, and any field whose setter is not called stays null. The image fields are
 * held as strings like all the others.
 */
package com.lanrodex.yuanai.bean.http;

public class UpMemberInfoBean extends BaseListBean {
    private FrmBean frm;

    /**
     * A static nested class, so it can be built on its own and passed to setFrm without any outer
     * instance.
     */
    public static class FrmBean {
        private String content_head;
        private String content_mobile;
        private String content_name;
        private String content_user;
        private String hospital;
        private String department;
        private String duty;
        private String cert_img;
        private String card_img;
        private String school;
        private String college;
        private String professional;
        private String company;

        public void setContent_head(String content_head) {
            this.content_head = content_head;
        }

        public void setContent_mobile(String content_mobile) {
            this.content_mobile = content_mobile;
        }

        public void setContent_name(String content_name) {
            this.content_name = content_name;
        }

        public void setContent_user(String content_user) {
            this.content_user = content_user;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public void setDuty(String duty) {
            this.duty = duty;
        }

        public void setCert_img(String cert_img) {
            this.cert_img = cert_img;
        }

        public void setCard_img(String card_img) {
            this.card_img = card_img;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public void setCollege(String college) {
            this.college = college;
        }

        public void setProfessional(String professional) {
            this.professional = professional;
        }

        public void setCompany(String company) {
            this.company = company;
        }
    }

    /**
     * Replaces the whole frm group at once; passing null drops all thirteen fields together.
     */
    public void setFrm(FrmBean frm) {
        this.frm = frm;
    }
}
