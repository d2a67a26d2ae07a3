/*
 * Builds the request parameters for each call the app makes to its single server endpoint. Every
 * public builder fills a request bean with an acl/method pair naming the server action, the device
 * id from MyConfig and the fixed app_type "2", then serializes the bean with Gson into one JSON
 * value under the key "param". Calls that need a login also stamp the bean with the current
 * millisecond time and a validate hash from getToken, computed from that same time string. The
 * token is read from MyConfig.APP_TOKEN, or else from the "token" entry in SPUtils, so that value
 * must be stored before signed calls produce a non-empty validate. The builders send nothing
 * themselves; each returns an xUtils RequestParams for the caller to execute.
 */
package com.lanrodex.yuanai.utils;

import android.content.Context;
import android.os.Build;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.google.gson.Gson;
import com.lanrodex.yuanai.MyConfig;
import com.lanrodex.yuanai.bean.http.BaseListBean;
import com.lanrodex.yuanai.bean.http.CollectBean;
import com.lanrodex.yuanai.bean.http.CommentBean;
import com.lanrodex.yuanai.bean.http.DoLoginBean;
import com.lanrodex.yuanai.bean.http.DoRegMobileMsgBean;
import com.lanrodex.yuanai.bean.http.DoRegisterBean;
import com.lanrodex.yuanai.bean.http.IndexBean;
import com.lanrodex.yuanai.bean.http.MemberInfoBean;
import com.lanrodex.yuanai.bean.http.OpinionBean;
import com.lanrodex.yuanai.bean.http.OrderBean;
import com.lanrodex.yuanai.bean.http.PayBean;
import com.lanrodex.yuanai.bean.http.TiwenBean;
import com.lanrodex.yuanai.bean.http.UpImgBean;
import com.lanrodex.yuanai.bean.http.UpMemberInfoBean;
import com.lanrodex.yuanai.bean.http.VideoBean;

import java.util.Date;
import java.util.List;

import org.xutils.common.util.MD5;
import org.xutils.http.RequestParams;

/**
 * Holds no fields, so any instance gives the same results and builders can be called in any order;
 * each call reads the shared token and device id at the moment it runs.
 */
public class HttpParamsUtils {
    /**
     * Gives the current wall-clock time as epoch milliseconds in decimal text, for example
     * "1700000000123"; builders call it once and reuse the string so time and validate agree.
     */
    private String getTime(){
        Date time=new Date();
        return String.valueOf(time.getTime());
    }
    private String getDeviceId(){

       return AppVersion.getuuid();
    }

    /**
     * Makes the validate value as the MD5 digest of the stored token with the timestamp appended;
     * returns an empty string, not a hash, when neither token source has a value.
     */
    private String getToken(String timestamp){
        String token = "";
        // The in-memory MyConfig.APP_TOKEN takes priority; a null or zero-length value falls
        // through to the persisted preference.
        if (MyConfig.APP_TOKEN != null && MyConfig.APP_TOKEN.length() >= 1) {
            token = MyConfig.APP_TOKEN;
        } else {
            // Falls back to the persisted "token" preference, with "" as the default when the key
            // is absent.
            token = (String) SPUtils.get("token", "");
            // With no token anywhere, the method returns "" at once, so unsigned requests still
            // carry a validate field, just an empty one.
            if (token == null || token.length() < 1) {
                return "";
            }
        }
        // The timestamp is appended after the token, e.g. token "t" and time "123" hash the text
        // "t123", so the same token yields a different digest for each millisecond.
        token = token + timestamp;
        return MD5.md5(token);

    }
    /**
     * Turns the version code from AppVersion into text by string concatenation, e.g. code 12
     * becomes "12".
     */
    private String getVersionAPP(){        return ""+ AppVersion.getVersionCode();    }
    /**
     * Returns the Android release name such as "13", as reported by Build.VERSION.RELEASE.
     */
    private String getVersionOs(){        return ""+Build.VERSION.RELEASE;
    }
    // 阿里云推送设备ID
    private String getPushid(Context context) {
        // Asks the cloud push service for its device id and returns it when present; a null or
        // empty id is replaced by "" so the bean never receives null.
        String deviceId = PushServiceFactory.getCloudPushService().getDeviceId();
        if (deviceId != null && !deviceId.isEmpty()) {

            return deviceId;
        }
        return "";
    }
    // 首页请求
    public RequestParams getIndexParams(Context context){
         // Startup request: the only builder that also reports device type, app version, OS
         // version and push id, letting the server see the client environment in one call.
         String time=getTime() ;
        IndexBean indexBean= new IndexBean() ;
        indexBean.setAcl("index");
        indexBean.setMethod("init");
        // The device id comes from MyConfig.device_id, not from getDeviceId, so it is whatever
        // value was stored there before this call.
        indexBean.setDevice_id(MyConfig.device_id) ;
        indexBean.setTime(time);
        indexBean.setApp_type("2");
        indexBean.setDevice_type("android");
        // The same time string passed to setTime is hashed here, keeping the sent time and the
        // validate digest consistent.
        indexBean.setValidate(getToken(time));
        indexBean.setApp_version(getVersionAPP());
        indexBean.setOs_version(getVersionOs());
        indexBean.setPush_id(getPushid(context));
        RequestParams params = new RequestParams("https://www.health-portal.example//app/index.php?");
        // addQueryStringParameter puts the JSON into the URL query, so the whole bean travels as
        // one encoded query value.
        params.addQueryStringParameter("param", new Gson().toJson(indexBean));
        return  params ;
    }
    //注册
    public RequestParams getRegisterParams(String code,String name,String mobile,String pass,String type) {

        // Registration carries no time or validate, since no token exists yet; the verification
        // code sits at the top level while the user fields go into the nested frm object.
        DoRegisterBean indexBean=new  DoRegisterBean();
        indexBean.setAcl("member");
        indexBean.setMethod("doRegister");
        indexBean.setDevice_id(MyConfig.device_id) ;
        indexBean.setApp_type("2");
        indexBean.setCode(code);
        // Name, mobile, password and type are grouped in FrmBean, which Gson writes as a nested
        // "frm" JSON object.
        DoRegisterBean.FrmBean frmBean=new DoRegisterBean.FrmBean();
        frmBean.setContent_name(name);
        frmBean.setContent_mobile(mobile);
        frmBean.setContent_pass(pass);
        frmBean.setContent_type(type);
        indexBean.setFrm(frmBean);

        RequestParams params = new RequestParams("https://www.health-portal.example//app/index.php?");
        // Unlike most builders here, the JSON goes in the request body via addBodyParameter, so
        // the password is not placed in the URL.
        params.addBodyParameter("param", new Gson().toJson(indexBean));
        return  params ;
    }
   // 注册获取手机消息
    public RequestParams getRegisterMsgParams(String mobile) {
        // Requests an SMS code for registration; event "reg" distinguishes it from the
        // password-reset request, which uses the same bean with event "pwd".
        DoRegMobileMsgBean indexBean=new  DoRegMobileMsgBean();
        indexBean.setAcl("member");
        indexBean.setMethod("getRegMobileMsg");
        indexBean.setDevice_id(MyConfig.device_id) ;
        indexBean.setApp_type("2");
        indexBean.setEvent("reg");
        indexBean.setMobile(mobile);
        RequestParams params = new RequestParams("https://www.health-portal.example//app/index.php?");
        params.addQueryStringParameter("param", new Gson().toJson(indexBean));
        return  params ;
    }
    //登录
    public RequestParams getLoginParams(String name, String pas) {
        // Login sends mobile and password with no time or validate, since the token is only
        // obtained from this exchange.
        DoLoginBean indexBean=new  DoLoginBean();
        indexBean.setAcl("member");
        indexBean.setMethod("doLogin");
        indexBean.setDevice_id(MyConfig.device_id) ;
        indexBean.setApp_type("2");
        indexBean.setMobile(name);
        indexBean.setPass(pas);
        RequestParams params = new RequestParams("https://www.health-portal.example//app/index.php?");
        // Body parameter again, keeping the password out of the query string.
        params.addBodyParameter("param", new Gson().toJson(indexBean));
        return  params ;
    }
    //忘记密码
    public RequestParams getPwdMsgParams(String mobile) {
        // Shares DoRegMobileMsgBean with getRegisterMsgParams; only the method name and the event
        // value "pwd" differ.
        DoRegMobileMsgBean indexBean=new  DoRegMobileMsgBean();
        indexBean.setAcl("member");
        indexBean.setMethod("getPassMobileMsg");
        indexBean.setDevice_id(MyConfig.device_id) ;
        indexBean.setApp_type("2");
        indexBean.setEvent("pwd");
        indexBean.setMobile(mobile);
        RequestParams params = new RequestParams("https://www.health-portal.example//app/index.php?");
        params.addQueryStringParameter("param", new Gson().toJson(indexBean));
        return  params ;
    }
    //重置密码
    public RequestParams getResetPwdParams(String mobile,String pass,String code ) {
        // Reuses the login bean and adds the SMS code plus event "pwd", the same event sent when
        // the code was requested through getPwdMsgParams.
        DoLoginBean indexBean=new  DoLoginBean();
        indexBean.setAcl("member");
        indexBean.setMethod("resetPwd");
        indexBean.setDevice_id(MyConfig.device_id) ;
        indexBean.setApp_type("2");
        indexBean.setMobile(mobile);
        indexBean.setPass(pass);
        indexBean.setCode(code);
        indexBean.setEvent("pwd");
        RequestParams params = new RequestParams("https://www.health-portal.example//app/index.php?");
        // Sent in the body like login and register, since it carries the new password.
        params.addBodyParameter("param", new Gson().toJson(indexBean));
        return  params ;
    }
    //我的页面信息
    public RequestParams getmemberParams() {
        // Signed fetch of the member's own profile; only the common fields, time and validate are
        // set, so Gson leaves every other bean field out of the JSON.
        String time=getTime() ;
        MemberInfoBean indexBean=new  MemberInfoBean();
        indexBean.setAcl("member");
        indexBean.setMethod("getMemberInfo");
        indexBean.setDevice_id(MyConfig.device_id) ;
        indexBean.setApp_type("2");
        indexBean.setTime(time);
        indexBean.setValidate(getToken(time));
        RequestParams params = new RequestParams("https://www.health-portal.example//app/index.php?");
        params.addQueryStringParameter("param", new Gson().toJson(indexBean));
        return  params ;
    }
    //上传图片
    public RequestParams getUpImgParams() {
        // Signed image-upload request; this builder sets only the JSON "param", so the returned
        // object carries no file data of its own.
        String time=getTime() ;
        UpImgBean indexBean=new  UpImgBean();
        indexBean.setAcl("index");
        indexBean.setMethod("uploadimg");
        indexBean.setDevice_id(MyConfig.device_id) ;
        indexBean.setApp_type("2");
        indexBean.setTime(time);
        indexBean.setValidate(getToken(time));
        RequestParams params = new RequestParams("https://www.health-portal.example//app/index.php?");
        params.addQueryStringParameter("param", new Gson().toJson(indexBean));
        return  params ;
    }
    //更新个人资料
    public RequestParams getUpmemberParams(int type,String str) {
        // Updates one profile field chosen by type; the signed header fields are set first, then a
        // single frm field.
        String time = getTime();
        UpMemberInfoBean indexBean = new UpMemberInfoBean();
        indexBean.setAcl("member");
        indexBean.setMethod("updateMemberInfo");
        indexBean.setDevice_id(MyConfig.device_id);
        indexBean.setApp_type("2");
        indexBean.setTime(time);
        indexBean.setValidate(getToken(time));
        UpMemberInfoBean.FrmBean frmBean = new UpMemberInfoBean.FrmBean();
        // type 1 sets the head image, 2 the mobile, 3 the name; any other value leaves frm with no
        // field set, and it is still attached and sent.
        switch (type){
            case 1: frmBean.setContent_head(str);break;
            case 2: frmBean.setContent_mobile(str);break;
            case 3: frmBean.setContent_name(str);break;
        }
        // frm is attached in every case, so with an unmatched type it serializes as an object
        // without any of these fields.
        indexBean.setFrm(frmBean);
        RequestParams params = new RequestParams("https://www.health-portal.example//app/index.php?");
        params.addQueryStringParameter("param", new Gson().toJson(indexBean));
        return params;
    }
    /**
     * Profile update for one account kind, sending name, hospital, department, duty and two image
     * values inside frm under the same updateMemberInfo method.
     */
    public RequestParams getUpYSmemberParams(String name,String hospital,String department,String duty,String card_img,String imgs) {
        String time = getTime();
        UpMemberInfoBean indexBean = new UpMemberInfoBean();
        indexBean.setAcl("member");
        indexBean.setMethod("updateMemberInfo");
        indexBean.setDevice_id(MyConfig.device_id);
        indexBean.setApp_type("2");
        indexBean.setTime(time);
        indexBean.setValidate(getToken(time));
        UpMemberInfoBean.FrmBean frmBean = new UpMemberInfoBean.FrmBean();
        frmBean.setContent_user(name);
        frmBean.setHospital(hospital);
        frmBean.setDepartment(department);
        frmBean.setDuty(duty);
        // The card_img argument is stored as cert_img, not card_img.
        frmBean.setCert_img(card_img);
        // The imgs argument is the one stored as card_img.
        frmBean.setCard_img(imgs);
        indexBean.setFrm(frmBean);
        RequestParams params = new RequestParams("https://www.health-portal.example//app/index.php?");
        params.addQueryStringParameter("param", new Gson().toJson(indexBean));
        return params;
    }
    /**
     * Another profile update through updateMemberInfo; its arguments land in differently named frm
     * fields.
     */
    public RequestParams getUpXSmemberParams(String name,String hospital,String department,String duty,String imgs) {
        String time = getTime();
        UpMemberInfoBean indexBean = new UpMemberInfoBean();
        indexBean.setAcl("member");
        indexBean.setMethod("updateMemberInfo");
        indexBean.setDevice_id(MyConfig.device_id);
        indexBean.setApp_type("2");
        indexBean.setTime(time);
        indexBean.setValidate(getToken(time));
        UpMemberInfoBean.FrmBean frmBean = new UpMemberInfoBean.FrmBean();
        frmBean.setContent_user(name);
        // hospital goes to school, department to college and duty to professional, so callers pass
        // the school values in these positions.
        frmBean.setSchool(hospital);
        frmBean.setCollege(department);
        frmBean.setProfessional(duty);
        frmBean.setCard_img(imgs);
        indexBean.setFrm(frmBean);
        RequestParams params = new RequestParams("https://www.health-portal.example//app/index.php?");
        params.addQueryStringParameter("param", new Gson().toJson(indexBean));
        return params;
    }
    /**
     * Shortest profile update variant: name, company and one image value in frm.
     */
    public RequestParams getUpDZmemberParams(String name,String company,String imgs) {
        String time = getTime();
        UpMemberInfoBean indexBean = new UpMemberInfoBean();
        indexBean.setAcl("member");
        indexBean.setMethod("updateMemberInfo");
        indexBean.setDevice_id(MyConfig.device_id);
        indexBean.setApp_type("2");
        indexBean.setTime(time);
        indexBean.setValidate(getToken(time));
        UpMemberInfoBean.FrmBean frmBean = new UpMemberInfoBean.FrmBean();
        frmBean.setContent_user(name);
        frmBean.setCompany(company);
        frmBean.setCard_img(imgs);
        indexBean.setFrm(frmBean);
        RequestParams params = new RequestParams("https://www.health-portal.example//app/index.php?");
        params.addQueryStringParameter("param", new Gson().toJson(indexBean));
        return params;
    }
    //订单列表
    public RequestParams getAccountParams(int page ) {
        // Signed, paged order-list request under acl "member".
        String time=getTime() ;
        MemberInfoBean indexBean=new  MemberInfoBean();
        indexBean.setAcl("member");
        indexBean.setMethod("orderList");
        indexBean.setDevice_id(MyConfig.device_id) ;
        indexBean.setApp_type("2");
        indexBean.setTime(time);
        indexBean.setValidate(getToken(time));
        // The page number is sent as text, e.g. page 2 becomes "2"; no range check is made, so 0
        // or negative values pass through unchanged.
        indexBean.setPage(   page+"");
        RequestParams params = new RequestParams("https://www.health-portal.example//app/index.php?");
        params.addQueryStringParameter("param", new Gson().toJson(indexBean));
        return  params ;
    }
    //问题列表
    public RequestParams getDiscussParams(int page ) {
        // Same shape as the order list but under acl "question" with method questionList.
        String time=getTime() ;
        MemberInfoBean indexBean=new  MemberInfoBean();
        indexBean.setAcl("question");
        indexBean.setMethod("questionList");
        indexBean.setDevice_id(MyConfig.device_id) ;
        indexBean.setApp_type("2");
        indexBean.setTime(time);
        indexBean.setValidate(getToken(time));
        indexBean.setPage(   page+"");
        RequestParams params = new RequestParams("https://www.health-portal.example//app/index.php?");
        params.addQueryStringParameter("param", new Gson().toJson(indexBean));
        return  params ;
    }
    //专家列表
    public RequestParams getDoctorParams(int page ) {
        // Paged professor list; structure matches the other MemberInfoBean list builders,
        // differing only in acl and method.
        String time=getTime() ;
        MemberInfoBean indexBean=new  MemberInfoBean();
        indexBean.setAcl("professor");
        indexBean.setMethod("professorlist");
        indexBean.setDevice_id(MyConfig.device_id) ;
        indexBean.setApp_type("2");
        indexBean.setTime(time);
        indexBean.setValidate(getToken(time));
        indexBean.setPage(   page+"");
        RequestParams params = new RequestParams("https://www.health-portal.example//app/index.php?");
        params.addQueryStringParameter("param", new Gson().toJson(indexBean));
        return  params ;
    }
    //研讨
    public RequestParams getYantaoParams(String id,int page ) {
        // Question detail combines an item id with a page number, so the detail and its paged
        // content come from one call.
        String time=getTime() ;
        MemberInfoBean indexBean=new  MemberInfoBean();
        indexBean.setAcl("question");
        indexBean.setMethod("questionDetail");
        indexBean.setDevice_id(MyConfig.device_id) ;
        indexBean.setApp_type("2");
        indexBean.setTime(time);
        indexBean.setValidate(getToken(time));
        indexBean.setPage(   page+"");
        indexBean.setId( id);
        RequestParams params = new RequestParams("https://www.health-portal.example//app/index.php?");
        params.addQueryStringParameter("param", new Gson().toJson(indexBean));
        return  params ;
    }
    //点赞
    public RequestParams getAgreeParams(String id,String type) {
        // Like action: id and type sit at the top level of the bean, whereas collect actions put
        // them inside frm.
        String time=getTime() ;
        MemberInfoBean indexBean=new  MemberInfoBean();
        indexBean.setAcl("agree");
        indexBean.setMethod("saveAgree");
        indexBean.setDevice_id(MyConfig.device_id) ;
        indexBean.setApp_type("2");
        indexBean.setTime(time);
        indexBean.setValidate(getToken(time));
        indexBean.setType( type);
        indexBean.setId( id);
        RequestParams params = new RequestParams("https://www.health-portal.example//app/index.php?");
        params.addQueryStringParameter("param", new Gson().toJson(indexBean));
        return  params ;
    }
    //专家信息
    public RequestParams getZhuanjiaParams(String id) {
        // Professor detail by id; no page is set, so Gson omits the page field.
        String time=getTime() ;
        MemberInfoBean indexBean=new  MemberInfoBean();
        indexBean.setAcl("professor");
        indexBean.setMethod("professorDetail");
        indexBean.setDevice_id(MyConfig.device_id) ;
        indexBean.setApp_type("2");
        indexBean.setTime(time);
        indexBean.setValidate(getToken(time));
        indexBean.setId( id);
        RequestParams params = new RequestParams("https://www.health-portal.example//app/index.php?");
        params.addQueryStringParameter("param", new Gson().toJson(indexBean));
        return  params ;
    }
    //专家更多主作
    public RequestParams getZhuanjiaListParams(String id,String page) {
        // Here page arrives as a String and is passed on verbatim, unlike the int-page builders
        // that convert it.
        String time=getTime() ;
        MemberInfoBean indexBean=new  MemberInfoBean();
        indexBean.setAcl("professor");
        indexBean.setMethod("opusList");
        indexBean.setDevice_id(MyConfig.device_id) ;
        indexBean.setApp_type("2");
        indexBean.setTime(time);
        indexBean.setValidate(getToken(time));
        indexBean.setId( id);
        indexBean.setPage(page);
        RequestParams params = new RequestParams("https://www.health-portal.example//app/index.php?");
        params.addQueryStringParameter("param", new Gson().toJson(indexBean));
        return  params ;
    }
    //收藏
    public RequestParams getCollectParams( String id,String type) {
        // Adds a favourite; id and type go into the nested frm object of CollectBean.
        String time=getTime() ;
        CollectBean indexBean=new  CollectBean();
        indexBean.setAcl("collect");
        indexBean.setMethod("saveCollect");
        indexBean.setDevice_id(MyConfig.device_id) ;
        indexBean.setApp_type("2");
        indexBean.setTime(time);
        indexBean.setValidate(getToken(time));
        CollectBean.FrmBean frmBean=new CollectBean.FrmBean();
        frmBean.setId(id);
        frmBean.setType(type);
        indexBean.setFrm(frmBean);
        RequestParams params = new RequestParams("https://www.health-portal.example//app/index.php?");
        params.addQueryStringParameter("param", new Gson().toJson(indexBean));
        return  params ;
    }
    //取消收藏
    public RequestParams getDelCollectParams( String id,String type) {
        // Removes a favourite with exactly the same bean layout as saving one; only the method
        // name differs.
        String time=getTime() ;
        CollectBean indexBean=new  CollectBean();
        indexBean.setAcl("collect");
        indexBean.setMethod("delCollect");
        indexBean.setDevice_id(MyConfig.device_id) ;
        indexBean.setApp_type("2");
        indexBean.setTime(time);
        indexBean.setValidate(getToken(time));
        CollectBean.FrmBean frmBean=new CollectBean.FrmBean();
        frmBean.setId(id);
        frmBean.setType(type);
        indexBean.setFrm(frmBean);
        RequestParams params = new RequestParams("https://www.health-portal.example//app/index.php?");
        params.addQueryStringParameter("param", new Gson().toJson(indexBean));
        return  params ;
    }
    //我的收藏
    public RequestParams getCollectListParams(String type,String page) {
        // Lists the member's favourites; type and page are top-level strings taken as given by the
        // caller.
        String time=getTime() ;
        MemberInfoBean indexBean=new  MemberInfoBean();
        indexBean.setAcl("member");
        indexBean.setMethod("memberCollect");
        indexBean.setDevice_id(MyConfig.device_id) ;
        indexBean.setApp_type("2");
        indexBean.setTime(time);
        indexBean.setValidate(getToken(time));
        indexBean.setType( type);
        indexBean.setPage( page);

        RequestParams params = new RequestParams("https://www.health-portal.example//app/index.php?");
        params.addQueryStringParameter("param", new Gson().toJson(indexBean));
        return  params ;
    }
    //主作详情
    public RequestParams getZhuzuoParams(String id) {
        // Detail of a single opus by id, signed like the other professor calls.
        String time=getTime() ;
        MemberInfoBean indexBean=new  MemberInfoBean();
        indexBean.setAcl("professor");
        indexBean.setMethod("opusDetail");
        indexBean.setDevice_id(MyConfig.device_id) ;
        indexBean.setApp_type("2");
        indexBean.setTime(time);
        indexBean.setValidate(getToken(time));
        indexBean.setId( id);
        RequestParams params = new RequestParams("https://www.health-portal.example//app/index.php?");
        params.addQueryStringParameter("param", new Gson().toJson(indexBean));
        return  params ;
    }
    //课程
    public RequestParams getVideolistParams( String pid,int page) {
        // Paged video list filtered by the parent id pid.
        String time=getTime() ;
        VideoBean indexBean=new  VideoBean();
        indexBean.setAcl("video");
        indexBean.setMethod("videoList");
        indexBean.setDevice_id(MyConfig.device_id) ;
        indexBean.setApp_type("2");
        indexBean.setTime(time);
        indexBean.setValidate(getToken(time));
        indexBean.setPid( pid);
        indexBean.setPage( page+"");
        RequestParams params = new RequestParams("https://www.health-portal.example//app/index.php?");
        params.addQueryStringParameter("param", new Gson().toJson(indexBean));
        return  params ;
    }
    /**
     * Same VideoBean layout as the video list but asks for sonCategorys under the given pid.
     */
    public RequestParams getSubCategoryParams( String pid, int page) {
        String time=getTime() ;
        VideoBean indexBean=new  VideoBean();
        indexBean.setAcl("video");
        indexBean.setMethod("sonCategorys");
        indexBean.setDevice_id(MyConfig.device_id) ;
        indexBean.setApp_type("2");
        indexBean.setTime(time);
        indexBean.setValidate(getToken(time));
        indexBean.setPid( pid);
        indexBean.setPage( page+"");
        RequestParams params = new RequestParams("https://www.health-portal.example//app/index.php?");
        params.addQueryStringParameter("param", new Gson().toJson(indexBean));
        return  params ;
    }
    /**
     * Site-wide search under acl "index"; keyword is passed as given, while type and page are ints
     * turned into text, e.g. type 1 becomes "1".
     */
    public RequestParams getSearchParams(String key, int type, int page) {
        String time=getTime() ;
        VideoBean indexBean=new  VideoBean();
        indexBean.setAcl("index");
        indexBean.setMethod("indexSearch");
        indexBean.setDevice_id(MyConfig.device_id) ;
        indexBean.setApp_type("2");
        indexBean.setTime(time);
        indexBean.setValidate(getToken(time));
        indexBean.setKeyword( key);
        indexBean.setPage( page+"");
        indexBean.setType( type+"");
        RequestParams params = new RequestParams("https://www.health-portal.example//app/index.php?");
        params.addQueryStringParameter("param", new Gson().toJson(indexBean));
        return  params ;
    }
    /**
     * Related videos for one video id, paged.
     */
    public RequestParams getVideoAboutsParams( String id,int page) {
        String time=getTime() ;
        VideoBean indexBean=new  VideoBean();
        indexBean.setAcl("video");
        indexBean.setMethod("videoKeyword");
        indexBean.setDevice_id(MyConfig.device_id) ;
        indexBean.setApp_type("2");
        indexBean.setTime(time);
        indexBean.setValidate(getToken(time));
        indexBean.setId( id);
        indexBean.setPage( page+"");
        RequestParams params = new RequestParams("https://www.health-portal.example//app/index.php?");
        params.addQueryStringParameter("param", new Gson().toJson(indexBean));
        return  params ;
    }
    /**
     * Detail of one video by id; no page is set.
     */
    public RequestParams getVideoParams( String id) {
        String time=getTime() ;
        VideoBean indexBean=new  VideoBean();
        indexBean.setAcl("video");
        indexBean.setMethod("videoDetail");
        indexBean.setDevice_id(MyConfig.device_id) ;
        indexBean.setApp_type("2");
        indexBean.setTime(time);
        indexBean.setValidate(getToken(time));
        indexBean.setId( id);
        RequestParams params = new RequestParams("https://www.health-portal.example//app/index.php?");
        params.addQueryStringParameter("param", new Gson().toJson(indexBean));
        return  params ;
    }
    /**
     * Professor information tied to one video id.
     */
    public RequestParams getVideoZhuanjiaParams( String id) {
        String time=getTime() ;
        VideoBean indexBean=new  VideoBean();
        indexBean.setAcl("video");
        indexBean.setMethod("videoProfessor");
        indexBean.setDevice_id(MyConfig.device_id) ;
        indexBean.setApp_type("2");
        indexBean.setTime(time);
        indexBean.setValidate(getToken(time));
        indexBean.setId( id);
        RequestParams params = new RequestParams("https://www.health-portal.example//app/index.php?");
        params.addQueryStringParameter("param", new Gson().toJson(indexBean));
        return  params ;
    }
    /**
     * Paged comment list for an item id; type tells which kind of item the id refers to.
     */
    public RequestParams getCommentParams( String id,String type,int page) {
        String time=getTime() ;
        CommentBean indexBean=new  CommentBean();
        indexBean.setAcl("comment");
        indexBean.setMethod("commentLists");
        indexBean.setDevice_id(MyConfig.device_id) ;
        indexBean.setApp_type("2");
        indexBean.setTime(time);
        indexBean.setValidate(getToken(time));
        indexBean.setId( id);
        indexBean.setType( type);
        indexBean.setPage( page+"");
        RequestParams params = new RequestParams("https://www.health-portal.example//app/index.php?");
        params.addQueryStringParameter("param", new Gson().toJson(indexBean));
        return  params ;
    }
    /**
     * Posting a comment puts the target id into object_id and the type into content_type inside
     * frm, rather than the top-level id and type used when listing.
     */
    public RequestParams getCommentSubmitParams( String id,String type,String contents) {
        String time=getTime() ;
        CommentBean indexBean=new  CommentBean();
        indexBean.setAcl("comment");
        indexBean.setMethod("saveComment");
        indexBean.setDevice_id(MyConfig.device_id) ;
        indexBean.setApp_type("2");
        indexBean.setTime(time);
        indexBean.setValidate(getToken(time));
        CommentBean.FrmBean frmBean=new CommentBean.FrmBean();
        frmBean.setContent_comment(contents);
        frmBean.setContent_type(type);
        frmBean.setObject_id(id);
        indexBean.setFrm(frmBean);
        RequestParams params = new RequestParams("https://www.health-portal.example//app/index.php?");
        params.addQueryStringParameter("param", new Gson().toJson(indexBean));
        return  params ;
    }
    /**
     * Paged home-page data; unlike getIndexParams it sends no push id or version fields, though it
     * does send device_type.
     */
    public RequestParams getHomeParams(int page) {
        String time=getTime() ;
        IndexBean indexBean=new  IndexBean();
        indexBean.setAcl("index");
        indexBean.setMethod("indexData");
        indexBean.setDevice_id(MyConfig.device_id) ;
        indexBean.setTime(time);
        indexBean.setApp_type("2");
        indexBean.setDevice_type("android");
        indexBean.setValidate(getToken(time));
        indexBean.setPage(page+"");

        RequestParams params = new RequestParams("https://www.health-portal.example//app/index.php?");
        params.addQueryStringParameter("param", new Gson().toJson(indexBean));
        return  params ;
    }
    /**
     * Same bean and method name as getHomeParams; only the acl "share" differs.
     */
    public RequestParams getShareParams(int page) {
        String time=getTime() ;
        IndexBean indexBean=new  IndexBean();
        indexBean.setAcl("share");
        indexBean.setMethod("indexData");
        indexBean.setDevice_id(MyConfig.device_id) ;
        indexBean.setTime(time);
        indexBean.setApp_type("2");
        indexBean.setDevice_type("android");
        indexBean.setValidate(getToken(time));
        indexBean.setPage(page+"");

        RequestParams params = new RequestParams("https://www.health-portal.example//app/index.php?");
        params.addQueryStringParameter("param", new Gson().toJson(indexBean));
        return  params ;
    }
    /**
     * Viewing-history request with no page, so the full record set is requested in one call.
     */
    public RequestParams getHistoryParams() {
        String time=getTime() ;
        IndexBean indexBean=new  IndexBean();
        indexBean.setAcl("index");
        indexBean.setMethod("indexVideoRecord");
        indexBean.setDevice_id(MyConfig.device_id) ;
        indexBean.setTime(time);
        indexBean.setApp_type("2");
        indexBean.setDevice_type("android");
        indexBean.setValidate(getToken(time));
        RequestParams params = new RequestParams("https://www.health-portal.example//app/index.php?");
        params.addQueryStringParameter("param", new Gson().toJson(indexBean));
        return  params ;
    }

    /**
     * Lists cards under acl "order"; carries only the common signed fields.
     */
    public RequestParams getViplistParams() {
        String time=getTime() ;
        IndexBean indexBean=new  IndexBean();
        indexBean.setAcl("order");
        indexBean.setMethod("cardLists");
        indexBean.setDevice_id(MyConfig.device_id) ;
        indexBean.setTime(time);
        indexBean.setApp_type("2");
        indexBean.setDevice_type("android");
        indexBean.setValidate(getToken(time));
        RequestParams params = new RequestParams("https://www.health-portal.example//app/index.php?");
        params.addQueryStringParameter("param", new Gson().toJson(indexBean));
        return  params ;
    }
    /**
     * Creates an order: object_id, order_type and pay_code go inside frm, and the returned request
     * is what produces the order number later passed to the pay builders.
     */
    public RequestParams getOrderParams(String id, String type,String pay_code) {
        String time = getTime();
        OrderBean indexBean = new OrderBean();
        indexBean.setAcl("order");
        indexBean.setMethod("saveOrder");
        indexBean.setDevice_id(MyConfig.device_id);
        indexBean.setApp_type("2");
        indexBean.setTime(time);
        indexBean.setValidate(getToken(time));
        OrderBean.FrmBean frmBean = new OrderBean.FrmBean();
        frmBean.setOrder_type(type);
        frmBean.setPay_code(pay_code);
        frmBean.setObject_id(id);
        indexBean.setFrm(frmBean);
        RequestParams params = new RequestParams("https://www.health-portal.example//app/index.php?");
        params.addQueryStringParameter("param", new Gson().toJson(indexBean));
        return params;
    }
    /**
     * Asks the server for Alipay order info for the given order number; PayBean carries the time
     * in a timestamp field instead of time.
     */
    public RequestParams getAliparams(String numbers){
        String time = getTime();
        PayBean indexBean = new PayBean();
        indexBean.setAcl("pay");
        indexBean.setMethod("getAlipayOrderInfo");
        // The same string is hashed for validate below, so the digest matches the timestamp value
        // sent.
        indexBean.setTimestamp(time);
        indexBean.setApp_type("2");
        indexBean.setDevice_id(MyConfig.device_id);
        indexBean.setValidate(getToken(time));
        indexBean.setOrder_sn(numbers);
        RequestParams params = new RequestParams("https://www.health-portal.example//app/index.php?");
        params.addQueryStringParameter("param", new Gson().toJson(indexBean));
        return params;
    }
    /**
     * Identical to getAliparams except for the method name getWeixinOrderInfo.
     */
    public RequestParams getWxparams(String numbers){
        String time = getTime();
        PayBean indexBean = new PayBean();
        indexBean.setAcl("pay");
        indexBean.setMethod("getWeixinOrderInfo");
        indexBean.setTimestamp(time);
        indexBean.setApp_type("2");
        indexBean.setDevice_id(MyConfig.device_id);
        indexBean.setValidate(getToken(time));
        indexBean.setOrder_sn(numbers);
        RequestParams params = new RequestParams("https://www.health-portal.example//app/index.php?");
        params.addQueryStringParameter("param", new Gson().toJson(indexBean));
        return params;
    }
    /**
     * Paged list of the member's own questions built on BaseListBean.
     */
    public RequestParams getMyQuestionParams(int page){
        String time = getTime();
        BaseListBean indexBean = new BaseListBean();
        indexBean.setAcl("member");
        indexBean.setMethod("memberQuestion");
        indexBean.setDevice_id(MyConfig.device_id);
        indexBean.setApp_type("2");
        indexBean.setTime(time);
        indexBean.setValidate(getToken(time));
        indexBean.setPage(page+"");

        RequestParams params = new RequestParams("https://www.health-portal.example//app/index.php?");
        params.addQueryStringParameter("param", new Gson().toJson(indexBean));
        return params;
    }
    /**
     * Paged list of the member's own answers; same layout as the questions list.
     */
    public RequestParams getMyAnswerParams(int page){
        String time = getTime();
        BaseListBean indexBean = new BaseListBean();
        indexBean.setAcl("member");
        indexBean.setMethod("memberAnswer");
        indexBean.setDevice_id(MyConfig.device_id);
        indexBean.setApp_type("2");
        indexBean.setTime(time);
        indexBean.setValidate(getToken(time));
        indexBean.setPage(page+"");

        RequestParams params = new RequestParams("https://www.health-portal.example//app/index.php?");
        params.addQueryStringParameter("param", new Gson().toJson(indexBean));
        return params;
    }
    /**
     * Paged system-idea list under acl "member"; both ints are sent as text.
     */
    public RequestParams getOsParams(int type,int page){
        String time = getTime();
        CommentBean indexBean = new CommentBean();
        indexBean.setAcl("member");
        indexBean.setMethod("sysidea");
        indexBean.setDevice_id(MyConfig.device_id);
        indexBean.setApp_type("2");
        indexBean.setTime(time);
        indexBean.setValidate(getToken(time));
        indexBean.setPage(page+"");
        indexBean.setType(type+"");
        RequestParams params = new RequestParams("https://www.health-portal.example//app/index.php?");
        params.addQueryStringParameter("param", new Gson().toJson(indexBean));
        return params;
    }
    /**
     * Paged news list, where id selects which list.
     */
    public RequestParams getNewsParams(String id,int page){
        String time = getTime();
        CommentBean indexBean = new CommentBean();
        indexBean.setAcl("news");
        indexBean.setMethod("newsList");
        indexBean.setDevice_id(MyConfig.device_id);
        indexBean.setApp_type("2");
        indexBean.setTime(time);
        indexBean.setValidate(getToken(time));
        indexBean.setId(id);
        indexBean.setPage(page+"");

        RequestParams params = new RequestParams("https://www.health-portal.example//app/index.php?");
        params.addQueryStringParameter("param", new Gson().toJson(indexBean));
        return params;
    }
    /**
     * Single news item by id, without a page.
     */
    public RequestParams getNewsDetailParams(String id){
        String time = getTime();
        CommentBean indexBean = new CommentBean();
        indexBean.setAcl("news");
        indexBean.setMethod("newsDetail");
        indexBean.setDevice_id(MyConfig.device_id);
        indexBean.setApp_type("2");
        indexBean.setTime(time);
        indexBean.setValidate(getToken(time));
        indexBean.setId(id);
        RequestParams params = new RequestParams("https://www.health-portal.example//app/index.php?");
        params.addQueryStringParameter("param", new Gson().toJson(indexBean));
        return params;
    }
    /**
     * Submits feedback with a phone number, the text body and a list of chosen ids.
     */
    public RequestParams getOpinionParams(String tel,String info,List<String> id  ){
        String time = getTime();
        OpinionBean indexBean = new OpinionBean();
        indexBean.setAcl("member");
        indexBean.setMethod("memberIdea");
        indexBean.setDevice_id(MyConfig.device_id);
        indexBean.setApp_type("2");
        indexBean.setTime(time);
        indexBean.setValidate(getToken(time));
        indexBean.setTel(tel);
        indexBean.setContent_body(info);
        // The id list is stored as type, and Gson writes a List as a JSON array, e.g. ["1","3"].
        indexBean.setType(id);

        RequestParams params = new RequestParams("https://www.health-portal.example//app/index.php?");
        params.addQueryStringParameter("param", new Gson().toJson(indexBean));
        return params;
    }
    /**
     * Posts a new question, with title and body in frm.
     */
    public RequestParams getTiwenParams(String name, String info ){
        String time = getTime();
        TiwenBean indexBean = new TiwenBean();
        indexBean.setAcl("question");
        indexBean.setMethod("addQuestion");
        indexBean.setDevice_id(MyConfig.device_id);
        indexBean.setApp_type("2");
        indexBean.setTime(time);
        indexBean.setValidate(getToken(time));
        TiwenBean.FrmBean frmBean=new TiwenBean.FrmBean();
        frmBean.setContent_name(name);
        frmBean.setContent_body(info);
        indexBean.setFrm(frmBean);

        RequestParams params = new RequestParams("https://www.health-portal.example//app/index.php?");
        params.addQueryStringParameter("param", new Gson().toJson(indexBean));
        return params;
    }
    /**
     * Posts an answer; the question id goes into frm alongside the body, not at the top level.
     */
    public RequestParams getHuidaParams(String id, String info ){
        String time = getTime();
        TiwenBean indexBean = new TiwenBean();
        indexBean.setAcl("question");
        indexBean.setMethod("addAnswer");
        indexBean.setDevice_id(MyConfig.device_id);
        indexBean.setApp_type("2");
        indexBean.setTime(time);
        indexBean.setValidate(getToken(time));
        TiwenBean.FrmBean frmBean=new TiwenBean.FrmBean();
        frmBean.setId(id);
        frmBean.setContent_body(info);
        indexBean.setFrm(frmBean);

        RequestParams params = new RequestParams("https://www.health-portal.example//app/index.php?");
        params.addQueryStringParameter("param", new Gson().toJson(indexBean));
        return params;
    }
    /**
     * Deletes a question by a top-level id, with no frm object set.
     */
    public RequestParams getDelTiWenParams(String id  ){
        String time = getTime();
        TiwenBean indexBean = new TiwenBean();
        indexBean.setAcl("question");
        indexBean.setMethod("deleQuestion");
        indexBean.setDevice_id(MyConfig.device_id);
        indexBean.setApp_type("2");
        indexBean.setTime(time);
        indexBean.setValidate(getToken(time));
        indexBean.setId(id);
        RequestParams params = new RequestParams("https://www.health-portal.example//app/index.php?");
        params.addQueryStringParameter("param", new Gson().toJson(indexBean));
        return params;
    }
    /**
     * Deletes an answer by id, using the same bean layout as question deletion.
     */
    public RequestParams getDelHuidaParams(String id  ){
        String time = getTime();
        TiwenBean indexBean = new TiwenBean();
        indexBean.setAcl("question");
        indexBean.setMethod("deleAnswer");
        indexBean.setDevice_id(MyConfig.device_id);
        indexBean.setApp_type("2");
        indexBean.setTime(time);
        indexBean.setValidate(getToken(time));
        indexBean.setId(id);
        RequestParams params = new RequestParams("https://www.health-portal.example//app/index.php?");
        params.addQueryStringParameter("param", new Gson().toJson(indexBean));
        return params;
    }
}
