/*
 * "My" tab showing the member's name, mobile, avatar, VIP icon and certification status, and
 * routing taps to account screens. Member info is requested when the view is created. onResume
 * reloads it only when the "refresh_member" flag is set in SPUtils, which the avatar tap sets
 * before opening the profile screen, so coming back refreshes once. onResume also shows a red dot
 * while MyConfig.APP_ICON_RED, raised by the push receiver, is non-zero. The user_type taken from
 * the member response decides which certification screen the certification row opens.
 */
package com.lanrodex.yuanai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanrodex.yuanai.MyConfig;
import com.lanrodex.yuanai.R;
import com.lanrodex.yuanai.activity.DoLoginActivity;
import com.lanrodex.yuanai.activity.MyaccountActivity;
import com.lanrodex.yuanai.activity.MycollectionActivity;
import com.lanrodex.yuanai.activity.MydopeActivity;
import com.lanrodex.yuanai.activity.MyinfoActivity;
import com.lanrodex.yuanai.activity.MyopinionActivity;
import com.lanrodex.yuanai.activity.MypartakeActivity;
import com.lanrodex.yuanai.activity.MysetActivity;
import com.lanrodex.yuanai.activity.Renzheng1Activity;
import com.lanrodex.yuanai.activity.Renzheng2Activity;
import com.lanrodex.yuanai.activity.RenzhengActivity;
import com.lanrodex.yuanai.bean.result.MemberData;
import com.lanrodex.yuanai.common.TopHelp;
import com.lanrodex.yuanai.listener.HttpListener;
import com.lanrodex.yuanai.utils.HttpParamsUtils;
import com.lanrodex.yuanai.utils.HttpUtils;
import com.lanrodex.yuanai.utils.ImageUtils;
import com.lanrodex.yuanai.utils.SPUtils;
import com.lanrodex.yuanai.view.CircleImageView;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_my)
public class MyFragment extends BaseFragment {

    @ViewInject(R.id.title)
    TextView title;

    @ViewInject(R.id.my_img)
    CircleImageView my_img;

    @ViewInject(R.id.my_user)
    TextView my_user;

    @ViewInject(R.id.my_mobile)
    TextView my_mobile;

    @ViewInject(R.id.my_vip)
    ImageView my_vip;

    @ViewInject(R.id.icon_red)
    ImageView icon_red;

    @ViewInject(R.id.my_renzheng)
    TextView my_renzheng;

    /**
     * Comes from the last member response. Before any response, and after one without data, it
     * is 0, which matches no certification case, so the certification tap does nothing.
     */
    int user_type;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();

        httpMemberInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (SPUtils.contains("refresh_member")) {
            // The flag is removed before the request, so one avatar visit causes exactly one
            // reload.
            SPUtils.remove("refresh_member");
            httpMemberInfo();
        }

        // Shared unread counter: 0 hides the dot; any other value, such as 3 after three pushes,
        // shows it. INVISIBLE keeps the dot's layout space.
        if (MyConfig.APP_ICON_RED == 0) {
            icon_red.setVisibility(View.INVISIBLE);
        } else {
            icon_red.setVisibility(View.VISIBLE);
        }
    }

    private void init() {
        // Puts the "我的" title into the shared top bar.
        TopHelp.setTopFragment(title, "我的");
    }

    /**
     * Loading happens in onViewCreated and onResume, so the lazy hook stays empty.
     */
    @Override
    protected void lazyLoad() {

    }

    @Event({R.id.my_img, R.id.my_optinion, R.id.my_partake, R.id.my_account, R.id.my_xitong, R.id.my_collection, R.id.my_renzheng, R.id.my_seting})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_img:
                // The presence of a stored token counts as logged in; otherwise the login screen
                // opens and no refresh flag is set.
                if (SPUtils.contains("token")) {
                    SPUtils.put("refresh_member", true);
                    // The flag set above makes onResume reload member info when this fragment
                    // resumes after the profile screen.
                    startActivityForResult(new Intent(getContext(), MyinfoActivity.class), 0);
                } else {
                    startActivity(new Intent(getContext(), DoLoginActivity.class));
                }
                break;
            case R.id.my_optinion:
                startActivity(new Intent(getActivity(), MyopinionActivity.class));
                break;
            case R.id.my_partake:
                startActivity(new Intent(getActivity(), MypartakeActivity.class));
                break;
            case R.id.my_account:
                startActivity(new Intent(getActivity(), MyaccountActivity.class));
                break;
            case R.id.my_xitong:
                startActivity(new Intent(getActivity(), MydopeActivity.class));
                break;
            case R.id.my_collection:
                startActivity(new Intent(getActivity(), MycollectionActivity.class));
                break;
            case R.id.my_seting:
                startActivity(new Intent(getActivity(), MysetActivity.class));
                break;
            case R.id.my_renzheng:
                // 1 opens Renzheng2Activity, 2, 3, 5 and 6 open RenzhengActivity, and 4 opens
                // Renzheng1Activity; any other value, such as 0 or 7, opens nothing.
                switch (user_type) {
                    case 1:
                        startActivity(new Intent(getActivity(), Renzheng2Activity.class));
                        break;
                    case 2:
                    case 3:
                    case 5:
                    case 6:
                        startActivity(new Intent(getActivity(), RenzhengActivity.class));
                        break;
                    case 4:
                        startActivity(new Intent(getActivity(), Renzheng1Activity.class));
                        break;
                }
                break;
        }
    }

    private void httpMemberInfo() {
        HttpParamsUtils httpParams = new HttpParamsUtils();
        RequestParams params = httpParams.getmemberParams();

        HttpUtils.http(getContext(), params, new HttpListener() {
            @Override
            public void success(String json) {
                Gson gson = new Gson();
                // A response without a data object is treated as logged out in the else branch
                // below.
                MemberData data = gson.fromJson(json, MemberData.class);

                if (data.getData() != null) {//已登录
                    my_user.setText(data.getData().getContent_name());
                    my_mobile.setText(data.getData().getContent_mobile());
                    // content_type arrives as a string and is parsed to pick the certification
                    // screen later.
                    user_type = Integer.parseInt(data.getData().getContent_type());

                    // A null or empty head URL falls back to the bundled default avatar.
                    if (data.getData().getContent_head() != null && !data.getData()
                            .getContent_head()
                            .isEmpty()) {
                        ImageUtils.imageLoaderHead(my_img, data.getData().getContent_head());
                    } else {
                        ImageUtils.imageLoader(my_img, R.mipmap.touxiang);
                    }

                    // vip_time "0" means no VIP and shows the inactive icon. The icon is shown again
                    // after a logged-out answer hid it.
                    my_vip.setVisibility(View.VISIBLE);
                    if (data.getData().getVip_time().equals("0")) {
                        ImageUtils.imageLoader(my_vip, R.mipmap.vip_f);
                    } else {
                        ImageUtils.imageLoader(my_vip, R.mipmap.vip_t);
                    }

                    // is_agree 0 to 3 map to the four status labels; any other value leaves the
                    // previous label unchanged.
                    int is_agree = Integer.parseInt(data.getData().getIs_agree());
                    switch (is_agree) {
                        case 0:
                            my_renzheng.setText("去认证");
                            break;
                        case 1:
                            my_renzheng.setText("已认证");
                            break;
                        case 2:
                            my_renzheng.setText("认证中");
                            break;
                        case 3:
                            my_renzheng.setText("认证失败");
                            break;
                    }

                } else {//未登录
                    my_user.setText("未登录");
                    my_mobile.setText("");
                    ImageUtils.imageLoader(my_img, R.mipmap.touxiang);
                    // GONE removes the VIP icon from the layout; a later logged-in response makes
                    // it visible again.
                    my_vip.setVisibility(View.GONE);
                    // Resetting to 0 makes the certification tap a no-op while logged out.
                    user_type = 0;
                }
            }
        });
    }

}
