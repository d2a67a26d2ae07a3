/*
 * Runs a verification form with a name, a company and an ID-card image. The is_agree field of the
 * member record decides the submit button. For statuses 1 and 2 the stored name, company and image
 * are shown and locked. An image tap starts a pick through UpImgPer, takeSuccess uploads the first
 * result, and the ImgInfoBean event delivered to the Otto @Subscribe method stores the returned
 * path in card and previews it under path. Submitting checks the three values, and a result of "1"
 * sets a refresh flag and closes the form.
 */
package com.lanrodex.yuanai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

@ContentView(R.layout.activity_renzheng)
public class RenzhengActivity extends BasePhotoActivity {
    @ViewInject(R.id.button)
    TextView button;
//姓名
    @ViewInject(R.id.rz_name)
    EditText name;
    //单位
    @ViewInject(R.id.rz_company)
    EditText dw;
    //图片
    @ViewInject(R.id.rz_img)
    ImageView sfz;

    ///文件上传的路径  通用
    String  path="https://www.health-portal.example///file//upload//";
    /**
     * Built in init from the base class's TakePhoto and used for both picking and uploading.
     */
    UpImgPer upImgPer ;
    /**
     * Uploaded ID-image path; it stays empty until an event arrives, which blocks submission.
     */
    String   card="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TopHelp.setTopActivity(this,"资料认证");
        TopHelp.setBottomButton(this,"提交");
        // init must come first, because the click handler calls upImgPer.
        init();
        httpMemberInfo();

    }

    /**
     * Loads the member record and maps is_agree. Statuses 0 and 3 show 提交. Status 1 hides the
     * button. Status 2 hides it, relabels it 认证中 and disables it. parseInt throws on non-numeric
     * input, and other numbers change nothing.
     */
    private void httpMemberInfo() {
                HttpUtils.http(this, new HttpParamsUtils().getmemberParams(), new HttpListener() {
                    @Override
                    public void success(String result) {
                        MemberData data=new Gson().fromJson(result,MemberData.class);
                        if (data.getData()!=null){
                            MemberData.DataBean member=  data.getData();
                            int status=Integer.parseInt(data.getData().getIs_agree());
                            switch (status){
                                case 0:
                                    button.setVisibility(View.VISIBLE);
                                    button.setText("提交");
                                    break;
                                case 1:
                                    button.setVisibility(View.INVISIBLE);
                                    break;
                                case 2:
                                    button.setVisibility(View.INVISIBLE);
                                    button.setText("认证中");
                                    button.setEnabled(false);
                                    break;
                                case 3:
                                    button.setVisibility(View.VISIBLE);
                                    button.setText("提交");
                                    break;
                            }
                             // For statuses 1 and 2 the stored name and company are shown, the
                             // image is loaded if its URL is non-empty, and all three views are
                             // disabled so nothing can be edited or re-picked.
                             if (status==1||status==2){
                                name.setText(member.getContent_user());
                                dw.setText(member.getCompany());
                                 if (member.getCard_img()!=null&&!member.getCard_img().isEmpty()) {
                                     ImageUtils.imageLoader(sfz, member.getCard_img());
                                 }

                                name.setEnabled(false);//是否可用
                                dw.setEnabled(false);//是否可用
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
     * The image view starts a pick, and the button validates and submits.
     */
    @Event({R.id.rz_img,R.id.button})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.rz_img:
                upImgPer.upImg();
                break;
            case R.id.button:
                setMemberData();
                break;
        }
    }
    @Subscribe
    public void onEvent(ImgInfoBean infoBean) {
        // The latest event wins: card holds the bare path, and the preview loads path followed by
        // that path.
        card=infoBean.getPath();
        ImageUtils.imageLoader(sfz,path+infoBean.getPath());
    }

    /**
     * Checks name, then company, then the ID image; the first empty value after trim shows its
     * toast and stops. For example, a filled name with an empty company gives 单位不能为空！ and no
     * request.
     */
    public void setMemberData(){
        String content_user=  name.getText().toString().trim();
        if (content_user.isEmpty()){
            ToastUtils.showToast("姓名不能为空！");
            return;
        }
        String company=  dw.getText().toString().trim();
        if (company.isEmpty()){
            ToastUtils.showToast("单位不能为空！");
            return;
        }

        String card_img=  card.trim();
        if (card_img.isEmpty()){
            ToastUtils.showToast("身份证不能为空！");
            return;
        }

        // Submits the trimmed name and company with the bare image path.
        HttpUtils.http(this, new HttpParamsUtils().getUpDZmemberParams(content_user,company,card_img), new HttpListener() {
            @Override
            public void success(String result) {
                    BaseData data = new Gson().fromJson(result, BaseData.class);
                    ToastUtils.showToast(data.getMsg());
                    // On result "1" a persisted flag gets member data reloaded elsewhere and this
                    // form closes; otherwise it stays filled for another try.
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
        super.takeFail(result, msg);
        // The picker's failure message is shown as it is.
        ToastUtils.showToast(msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // The base handling runs before the first image is passed to upload.
        showImg(result.getImages());
    }



    /**
     * Uses get(0), so at least one image is needed; any others are ignored.
     */
    private void showImg(ArrayList<TImage> images) {
        upImgPer.httpImg(images.get(0).getPath());
    }

}
