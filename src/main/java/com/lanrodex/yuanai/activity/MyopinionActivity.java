/*
 * Collects a feedback form and posts it to the server. Five checkboxes are mirrored into a boolean
 * array. The body text and the contact field are checked. The labels of the ticked options are
 * sent along with the contact and the body. The @Event handler sends checkbox clicks to setop, the
 * bottom button to http, and the tell view to the phone dialer. Each server reply's message is
 * shown as a toast, and only a result of "1" closes the page.
 */
package com.lanrodex.yuanai.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.Gson;
import com.lanrodex.yuanai.R;
import com.lanrodex.yuanai.base.BaseActivity;
import com.lanrodex.yuanai.bean.result.BaseData;
import com.lanrodex.yuanai.common.TopHelp;
import com.lanrodex.yuanai.listener.HttpListener;
import com.lanrodex.yuanai.utils.HttpParamsUtils;
import com.lanrodex.yuanai.utils.HttpUtils;
import com.lanrodex.yuanai.utils.ToastUtils;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_myopinion)
public class MyopinionActivity extends BaseActivity {

    /*意见选项*/
    String[] ops={"程序bug","功能建议","内容意见","视频问题","其他"};
    /**
     * Parallel to ops by index: op[i] true means the label ops[i] is sent. onClick fixes each
     * checkbox's index, cb_1 to 0 through cb_5 to 4.
     */
    boolean[] op=new boolean[]{false,false,false,false,false};

    @ViewInject(R.id.cb_1) CheckBox cb_1;
    @ViewInject(R.id.cb_2) CheckBox cb_2;
    @ViewInject(R.id.cb_3)CheckBox cb_3;
    @ViewInject(R.id.cb_4)CheckBox cb_4;
    @ViewInject(R.id.cb_5)CheckBox cb_5;
    @ViewInject(R.id.op_body)EditText op_body;
    @ViewInject(R.id.op_tell) EditText op_tell;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TopHelp.setTopActivity(this,"意见反馈");
        TopHelp.setBottomButton(this,"提交");
    }

    /**
     * The bottom button created by TopHelp.setBottomButton is bound here through R.id.button.
     */
    @Event({R.id.button,R.id.cb_1,R.id.cb_2,R.id.cb_3,R.id.cb_4,R.id.cb_5,R.id.tell})
    private void onClick(View v){
        switch (v.getId()){
            case R.id.tell:
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:01000000000"));
                // The flag lets the dial intent start in its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.button:
                http();
                break;
            case R.id.cb_1:
                setop(cb_1,0);
                break;
            case R.id.cb_2:
                setop(cb_2,1);
                break;
            case R.id.cb_3:
                setop(cb_3,2);
                break;
            case R.id.cb_4:
                setop(cb_4,3);
                break;
            case R.id.cb_5:
                setop(cb_5,4);
                break;
            default:
                break;
        }
    }

    private void setop(CheckBox cb,int i){
        // Reads the box's state after the click has toggled it, so op matches the box as shown on
        // screen.
        op[i]=cb.isChecked();
    }

    /*提交意见*/
    public void http(){
        // Trimming first means a body of only spaces counts as empty and is rejected with the
        // rest.
        String body=op_body.getText().toString().trim();
        // A body shorter than five characters after trimming is rejected, for example "abc" has
        // length 3, so the toast is shown and nothing is sent.
        if(body.isEmpty()||body.length()<5){
            ToastUtils.showToast("意见内容不符合要求！");
        }else{
            String ops_s=op_tell.getText().toString().trim();
            // Only emptiness is checked here, so any non-blank text is accepted as the phone or
            // email.
            if(ops_s.isEmpty()){
                ToastUtils.showToast("电话或邮箱不符合要求！");
                return;
            }
            // Labels are gathered in checkbox order: with boxes 2 and 5 ticked the list holds
            // ops[1] and ops[4]. If none are ticked the list is empty and the request is still
            // sent.
            ArrayList<String> opList=new ArrayList<>();
            for(int i=0;i<op.length;i++){
                if(op[i]){
                    opList.add(ops[i]);
                }
            }
            HttpUtils.http(this, new HttpParamsUtils().getOpinionParams(ops_s,body,opList), new HttpListener() {
                @Override
                public void success(String json) {
                    BaseData data=new Gson().fromJson(json,BaseData.class);
                    ToastUtils.showToast(data.getMsg());
                    // Any other result keeps the form open with its text, so the user can edit it
                    // and submit again.
                    if(data.getResult().equals("1")){
                        MyopinionActivity.this.finish();
                    }
                }
            });
        }
    }
}
