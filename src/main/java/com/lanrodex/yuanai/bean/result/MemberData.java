/*
 * Unlike most result beans here it does not extend BaseData, so it offers no result or msg, only
 * data. DataBean holds account fields such as name, mobile, type, head image, vip time and
 * is_agree, plus profile fields such as hospital, department, duty, company, school and two image
 * strings. Every field is a string with a getter only.
 */
package com.lanrodex.yuanai.bean.result;

/**
 * 会员信息。is_agree：0 未认证，1 已认证，2 认证中，3 认证失败
 */
public class MemberData {
    private DataBean data;

    public static class DataBean {
        private String content_name;
        private String content_mobile;
        private String content_type;
        private String content_head;
        /**
         * vip_time is text; any date comparison must parse it first.
         */
        private String vip_time;
        /**
         * A string, not an int: compare it as text, for example "1".equals(getIs_agree()), which
         * also returns false rather than throwing when the value is null.
         */
        private String is_agree;
        private String content_user;
        private String hospital;
        private String department;
        private String duty;
        private String cert_img;
        private String card_img;
        private String company;
        private String school;
        private String college;
        private String professional;

        public String getContent_name() {
            return content_name;
        }

        public String getContent_mobile() {
            return content_mobile;
        }

        public String getContent_type() {
            return content_type;
        }

        public String getContent_head() {
            return content_head;
        }

        public String getVip_time() {
            return vip_time;
        }

        public String getIs_agree() {
            return is_agree;
        }

        public String getContent_user() {
            return content_user;
        }

        public String getHospital() {
            return hospital;
        }

        public String getDepartment() {
            return department;
        }

        public String getDuty() {
            return duty;
        }

        public String getCert_img() {
            return cert_img;
        }

        public String getCard_img() {
            return card_img;
        }

        public String getCompany() {
            return company;
        }

        public String getSchool() {
            return school;
        }

        public String getCollege() {
            return college;
        }

        public String getProfessional() {
            return professional;
        }
    }

    public DataBean getData() {
        return data;
    }
}
