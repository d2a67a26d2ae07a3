/*
 * Holds one record under data, with many String values plus two int fields, is_zan and is_collect.
 * result is also an int. The three ints default to 0 and every other field defaults to null.
 * Accessors pass values straight through with no parsing, so every number-like String stays text
 * until a caller converts it.
 */
package com.lanrodex.yuanai.bean.result;

public class VideoData {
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
     * The class is static, so it is created on its own and attached with setData. getData returns
     * null before that.
     */
    public static class DataBean {
        private String auto_id;
        private String content_name;
        private String cate_id;
        private String content_img;
        private String content_author;
        private String content_subtitle;
        private String content_body;
        /**
         * p_id is kept as the string it was given.
         */
        private String p_id;
        /**
         * is_charge is a String while is_zan and is_collect are ints. Code reading these must use
         * equals for is_charge and == for the other two.
         */
        private String is_charge;
        private String keywords;
        /**
         * price is a String, so nothing here rounds or checks amounts. A caller adding prices must
         * parse them first: as text, "9.9" + "1" concatenates to "9.91".
         */
        private String price;
        private String position;
        private String publish;
        /**
         * content_hit, content_comments and content_agree are text. Changing one locally means
         * parsing and formatting back, for example Integer.parseInt("12") + 1 gives 13, then
         * String.valueOf gives "13". A null or non-numeric value throws NumberFormatException.
         */
        private String content_hit;
        private String content_comments;
        private String content_agree;
        /**
         * create_time is text, so ordering by it follows character order unless the caller parses
         * it.
         */
        private String create_time;
        private String m_name;
        private String m_img;
        private String m_yiyuan;
        private String m_zhicheng;
        private String m_keshi;
        private String m_desc;
        /**
         * is_zan and is_collect are primitive ints, so an unset value reads as 0 and null cannot
         * be stored.
         */
        private int is_zan;
        private int is_collect;
        /**
         * videourl, buy, vip, share_link and ad_video are plain Strings. buy and vip must be
         * compared with equals, since == on Strings compares references.
         */
        private String videourl;
        private String buy;
        private String vip;
        private String share_link;
        private String ad_video;

        public String getAd_video() {
            return ad_video;
        }

        public void setAd_video(String ad_video) {
            this.ad_video = ad_video;
        }

        public String getShare_link() {
            return share_link;
        }

        public void setShare_link(String share_link) {
            this.share_link = share_link;
        }

        public int getIs_zan() {
            return is_zan;
        }

        /**
         * Stores the int as given, with no range check, so any value is kept.
         */
        public void setIs_zan(int is_zan) {
            this.is_zan = is_zan;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        public String getVideourl() {
            return videourl;
        }

        /**
         * Keeps the string unchanged; nothing here checks its form.
         */
        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }

        public String getBuy() {
            return buy;
        }

        public void setBuy(String buy) {
            this.buy = buy;
        }

        public String getVip() {
            return vip;
        }

        public void setVip(String vip) {
            this.vip = vip;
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

        public String getCate_id() {
            return cate_id;
        }

        public void setCate_id(String cate_id) {
            this.cate_id = cate_id;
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

        public String getContent_subtitle() {
            return content_subtitle;
        }

        public void setContent_subtitle(String content_subtitle) {
            this.content_subtitle = content_subtitle;
        }

        public String getContent_body() {
            return content_body;
        }

        public void setContent_body(String content_body) {
            this.content_body = content_body;
        }

        public String getP_id() {
            return p_id;
        }

        public void setP_id(String p_id) {
            this.p_id = p_id;
        }

        public String getIs_charge() {
            return is_charge;
        }

        public void setIs_charge(String is_charge) {
            this.is_charge = is_charge;
        }

        public String getKeywords() {
            return keywords;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getPublish() {
            return publish;
        }

        public void setPublish(String publish) {
            this.publish = publish;
        }

        public String getContent_hit() {
            return content_hit;
        }

        public void setContent_hit(String content_hit) {
            this.content_hit = content_hit;
        }

        public String getContent_comments() {
            return content_comments;
        }

        public void setContent_comments(String content_comments) {
            this.content_comments = content_comments;
        }

        public String getContent_agree() {
            return content_agree;
        }

        public void setContent_agree(String content_agree) {
            this.content_agree = content_agree;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getM_name() {
            return m_name;
        }

        public void setM_name(String m_name) {
            this.m_name = m_name;
        }

        public String getM_img() {
            return m_img;
        }

        public void setM_img(String m_img) {
            this.m_img = m_img;
        }

        public String getM_yiyuan() {
            return m_yiyuan;
        }

        public void setM_yiyuan(String m_yiyuan) {
            this.m_yiyuan = m_yiyuan;
        }

        public String getM_zhicheng() {
            return m_zhicheng;
        }

        public void setM_zhicheng(String m_zhicheng) {
            this.m_zhicheng = m_zhicheng;
        }

        public String getM_keshi() {
            return m_keshi;
        }

        public void setM_keshi(String m_keshi) {
            this.m_keshi = m_keshi;
        }

        public String getM_desc() {
            return m_desc;
        }

        /**
         * Stores the reference as given, like every other setter in this class.
         */
        public void setM_desc(String m_desc) {
            this.m_desc = m_desc;
        }
    }
}
