/*
 * Runs a verification form for a doctor: name, hospital, department, duty, a certificate image and
 * an ID-card image. The member record's is_agree status sets the submit button. For statuses 1 and
 * 2 it shows the stored data, disables the fields and blocks scrolling. Both images share one
 * UpImgPer. img_type, set when an image is tapped, decides whether the uploaded path that arrives
 * through the Otto ImgInfoBean event fills card or cert. Submitting checks the four texts and both
 * images, and a result of "1" sets a refresh flag and finishes.
 */
package com.lanrodex.yuanai.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.lanrodex.yuanai.R;
import com.lanrodex.yuanai.base.BasePhotoActivity;
import com.lanrodex.yuanai.bean.result.BaseData;
import com.lanrodex.yuanai.bean.result.MemberData;
import com.lanrodex.yuanai.common.TopHelp;
import com.lanrodex.yuanai.eventbusdata.ImgInfoBean;
import com.lanrodex.yuanai.listener.HttpListener;
import com.lanrodex.yuanai.persenter.UpImgPer;
import com.lanrodex.yuanai.utils.HttpParamsUtils;
import com.lanrodex.yuanai.utils.HttpUtils;
import com.lanrodex.yuanai.utils.ImageUtils;
import com.lanrodex.yuanai.utils.SPUtils;
import com.lanrodex.yuanai.utils.ToastUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_renzheng2)
public class Renzheng2Activity extends BasePhotoActivity {
    @ViewInject(R.id.button)
    TextView button;
    //姓名
    @ViewInject(R.id.rz_name)
    EditText name;
    //医院
    @ViewInject(R.id.rz_yiyuan)
    EditText yy;
    //科室
    @ViewInject(R.id.rz_keshi)
    EditText ks;
    //职务
    @ViewInject(R.id.rz_zhiwu)
    EditText zw;
    //图片
    @ViewInject(R.id.rz_ys)
    ImageView cyz;
    //图片
    @ViewInject(R.id.rz_img)
    ImageView sfz;

    //滚动区域
    @ViewInject(R.id.scrollView)
    ScrollView scrollView;
    /**
     * 0 means no image tapped yet, 1 the ID card and 2 the certificate. onEvent reads it when the
     * upload result arrives, and with 0 an event is dropped.
     */
    int img_type=0;

    /**
     * Base URL used only to build preview addresses; the bare path returned by the server is what
     * gets submitted.
     */
    String  path="https://www.health-portal.example///file//upload//";
    UpImgPer upImgPer ;
    /**
     * Certificate path, empty until an upload arrives while img_type is 2.
     */
    String  cert="";
    /**
     * ID-card path, empty until an upload arrives while img_type is 1.
     */
    String   card="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TopHelp.setTopActivity(this,"资料认证");
        TopHelp.setBottomButton(this,"提交");
        // upImgPer must exist before the click handlers can fire.
        init();
        httpMemberInfo();

    }

    /**
     * Fetches the member record. A non-numeric is_agree makes parseInt throw, and a number outside
     * 0 to 3 leaves the button untouched.
     */
    private void httpMemberInfo() {
        HttpUtils.http(this, new HttpParamsUtils().getmemberParams(), new HttpListener() {
            @Override
            public void success(String result) {
                MemberData data=new Gson().fromJson(result,MemberData.class);
                if (data.getData()!=null){
                                                  MemberData.DataBean member=  data.getData();
                    int status=Integer.parseInt(data.getData().getIs_agree());
                                // Statuses 0 and 3 show the 提交 button. Statuses 1 and 2 share a
                                // branch that hides it and freezes scrolling.
                                switch (status){
                        case 0:
                            button.setVisibility(View.VISIBLE);
                            button.setText("提交");
                            break;
                        case 1:
                        case 2:
                            button.setVisibility(View.INVISIBLE);
                            // Returning true consumes every touch that reaches the ScrollView, so
                            // its own touch handling, and with it scrolling, never runs.
                            scrollView.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View view, MotionEvent motionEvent) {
                                    return true;
                                }
                            });
                            break;
                        case 3:
                            button.setVisibility(View.VISIBLE);
                            button.setText("提交");
                            break;
                    }
                    // The stored values are filled in and every input is disabled; the disabled
                    // image views no longer start picks.
                    if (status==1||status==2){
                        name.setText(member.getContent_user());
                        yy.setText(member.getHospital());
                        ks.setText(member.getDepartment());
                        zw.setText(member.getDuty());

                        // Each image is loaded only when its stored URL is non-null and non-empty.
                        if (member.getCert_img()!=null&&!member.getCert_img().isEmpty()) {
                            ImageUtils.imageLoader(cyz, member.getCert_img());
                        }
                        if (member.getCard_img()!=null&&!member.getCard_img().isEmpty()) {
                            ImageUtils.imageLoader(sfz, member.getCard_img());
                        }

                        name.setEnabled(false);//是否可用
                        yy.setEnabled(false);//是否可用
                        ks.setEnabled(false);//是否可用
                        zw.setEnabled(false);//是否可用
                        cyz.setEnabled(false);//是否可用
                        sfz.setEnabled(false);//是否可用
                    }
                }
            }
        });
    }

    public void init(){
        upImgPer=new UpImgPer(this,getTakePhoto());
    }

    /**
     * img_type is set before upImg so that the upload result is later put into the right slot.
     */
    @Event({R.id.rz_img,R.id.rz_ys,R.id.button})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.rz_img:
                img_type=1;
                upImgPer.upImg();
                break;
            case R.id.rz_ys:
                img_type=2;
                upImgPer.upImg();
                break;
            case R.id.button:
                setMemberData();
                break;
        }
    }
    @Subscribe
    public void onEvent(ImgInfoBean infoBean) {
        // img_type is read when the event arrives, so the result goes to whichever image was
        // tapped most recently. For example, after tapping rz_ys (type 2), a path "c.jpg" sets
        // cert and previews path + "c.jpg" in cyz.
        if (img_type==1){
            card=infoBean.getPath();
            ImageUtils.imageLoader(sfz,path+infoBean.getPath());
        }else if (img_type==2){
            cert=infoBean.getPath();
            ImageUtils.imageLoader(cyz,path+infoBean.getPath());
        }
    }

    /**
     * The checks run in the order name, hospital, department, duty, certificate, ID card, and the
     * first empty value after trim stops the submit. For example, with all text filled and cert
     * set but card empty, only 身份证不能为空！ is shown.
     */
    public void setMemberData(){
        String content_user=  name.getText().toString().trim();
        if (content_user.isEmpty()){
            ToastUtils.showToast("姓名不能为空！");
            return;
        }
        String hospital=  yy.getText().toString().trim();
        if (hospital.isEmpty()){
            ToastUtils.showToast("医院不能为空！");
            return;
        }
        String department=  ks.getText().toString().trim();
        if (department.isEmpty()){
            ToastUtils.showToast("科室不能为空！");
            return;
        }
        String duty=  zw.getText().toString().trim();
        if (duty.isEmpty()){
            ToastUtils.showToast("职务不能为空！");
            return;
        }
        String cert_img=  cert.trim();
        if (cert_img.isEmpty()){
            ToastUtils.showToast("资格证书不能为空！");
            return;
        }
        String card_img=  card.trim();
        if (card_img.isEmpty()){
            ToastUtils.showToast("身份证不能为空！");
            return;
        }

        // Sends the trimmed texts with the bare certificate and ID paths.
        HttpUtils.http(this, new HttpParamsUtils().getUpYSmemberParams(content_user,hospital,department,duty,cert_img,card_img), new HttpListener() {
            @Override
            public void success(String result) {
                BaseData data = new Gson().fromJson(result, BaseData.class);
                ToastUtils.showToast(data.getMsg());
                // On result "1" a persisted flag gets member data reloaded elsewhere and this form
                // closes; otherwise it stays filled for another try.
                if (data.getResult().equals("1")) {
                    SPUtils.put("refresh_member",true);//标记需要刷新会员信息
                    finish();
                }
            }
        });
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // The picker's failure message is shown as it is.
        super.takeFail(result, msg);
        ToastUtils.showToast(msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        // After the base handling, the picked images go to upload for the slot chosen by img_type.
        super.takeSuccess(result);
        showImg(result.getImages());
    }



    /**
     * get(0) requires at least one image; any extra images are ignored.
     */
    private void showImg(ArrayList<TImage> images) {
        upImgPer.httpImg(images.get(0).getPath());
    }


}
