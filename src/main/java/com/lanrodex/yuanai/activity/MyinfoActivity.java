/*
 * Profile screen that reloads member info on every resume and shows the avatar, name and mobile.
 * The name row opens an edit dialog whose text is sent as update tag 3. The avatar row hands off
 * to MemberHeadImgPer. When a MemberImgBean event arrives, the new image is shown and sent as
 * update tag 1. Each successful update stores a refresh flag and reloads the info. The bottom
 * button opens one of three verification screens, chosen by the numeric user type from the last
 * info load.
 */
package com.lanrodex.yuanai.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.lanrodex.yuanai.bean.result.MemberData;
import com.lanrodex.yuanai.common.TopHelp;
import com.lanrodex.yuanai.eventbusdata.MemberImgBean;
import com.lanrodex.yuanai.listener.HttpListener;
import com.lanrodex.yuanai.persenter.MemberHeadImgPer;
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

@ContentView(R.layout.activity_myinfo)
public class MyinfoActivity extends BasePhotoActivity {

    @ViewInject(R.id.info_img_n)
    ImageView info_img_n;
    @ViewInject(R.id.info_name_n)
    TextView info_name_n;
    @ViewInject(R.id.info_mobile_n)
    TextView info_mobile_n;
    @ViewInject(R.id.base_info)
    View base_info;

    /**
     * Created in onStart with the take-photo helper, so a new presenter replaces the old one each
     * time the screen becomes visible.
     */
    MemberHeadImgPer headImgPer;

    /**
     * Stays 0 until info loads. Until then, and for types outside 1 to 6, the bottom button opens
     * nothing.
     */
    int user_type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TopHelp.setTopActivity(this, "个人资料");
        TopHelp.setBottomButton(this, "认证信息");
    }

    @Override
    protected void onStart() {
        super.onStart();
        headImgPer = new MemberHeadImgPer(this, getTakePhoto());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here shows changes made on other screens when the user returns.
        httpMemberInfo();
    }

    private void httpMemberInfo(){
        HttpUtils.http(this, new HttpParamsUtils().getmemberParams(), new HttpListener() {
            @Override
            public void success(String data) {

                MemberData memberData = new Gson().fromJson(data, MemberData.class);
                // Replies without a data block are ignored, so showData never sees a null data
                // block.
                if (memberData.getData()!=null){

                    showData(memberData);
                }
            }
        });
    }

    private void showData(MemberData data){
        MemberData.DataBean d = data.getData();
        // The info section is made visible only once member data has arrived.
        base_info.setVisibility(View.VISIBLE);

        ImageUtils.imageLoaderHead(info_img_n, d.getContent_head());
        // The name text is replaced only by a non-empty name, otherwise the existing text stays.
        if (d.getContent_name()!=null && d.getContent_name().length()>0){
            info_name_n.setText(d.getContent_name());
        }

        info_mobile_n.setText(d.getContent_mobile());

        // parseInt throws NumberFormatException if content_type is not numeric.
        user_type = Integer.parseInt(data.getData().getContent_type());
    }

    @Event({R.id.info_img,R.id.info_name,R.id.info_mobile,R.id.button})
    private void onClick(View v){
        switch (v.getId()){
            case R.id.button:
                // Type 1 opens Renzheng2Activity, types 2, 3, 5 and 6 open RenzhengActivity, and
                // type 4 opens Renzheng1Activity.
                switch (user_type){
                    case 1:
                        startActivity(new Intent(MyinfoActivity.this,Renzheng2Activity.class));
                        break;
                    case 2:
                    case 3:
                    case 5:
                    case 6:
                        startActivity(new Intent(MyinfoActivity.this,RenzhengActivity.class));
                        break;
                    case 4:
                        startActivity(new Intent(MyinfoActivity.this,Renzheng1Activity.class));
                        break;
                }
                break;
            case R.id.info_img:
                headImgPer.changeHead();
                break;
            case R.id.info_name:
                // Tag 3 marks the nickname field in the update request. The dialog starts with the
                // name currently shown.
                showDia(3, "昵称", info_name_n.getText().toString());
                break;
            case R.id.info_mobile:
                ToastUtils.showToast("禁止修改手机号！");
                break;
        }
    }

    @Subscribe
    public void onEvent(MemberImgBean data) {
        // Shows the new image right away, before the server confirms the update.
        ImageUtils.imageLoader(info_img_n, data.getImg());
        http(1, data.getImg());
    }

    private void http(int tag, String content) {
        HttpUtils.http(this, new HttpParamsUtils().getUpmemberParams(tag, content), new HttpListener() {
            @Override
            public void success(String data) {
                // The flag is stored after each successful update, then the info is fetched again.
                SPUtils.put("refresh_member", true);
                httpMemberInfo();
            }
        });
    }
    Dialog dialog = null;
    private void showDia(final int tag, String title, String content){
        final EditText et=new EditText(this);
        et.setText(content);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setView(et);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The text is sent as typed, even if empty, after the dialog closes.
                dialog.dismiss();
                http(tag,et.getText().toString());
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Uses the dialog field, which holds the most recently created dialog.
                MyinfoActivity.this.dialog.dismiss();
            }
        });
        dialog = builder.create();
        dialog.show();
    }

    @Override
    public void takeCancel() {
        super.takeCancel();

    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        ToastUtils.showToast(msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        showImg(result.getImages());
    }
    private void showImg(ArrayList<TImage> images) {
        // Only the first image is uploaded. An empty result list would throw here.
        headImgPer.upHeadImg(images.get(0).getPath());
    }
}
