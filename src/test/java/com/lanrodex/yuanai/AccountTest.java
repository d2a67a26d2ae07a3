/*
 * Drives the register, login, password reset and agreement screens from start to end against the
 * test backend. It checks the toasts, the member rows and the saved preferences. The tests rely on
 * the seeded members: 13800000001 logs in with 123456, and 13800000002 is already registered, two
 * rows in all. Beside the flows, each password-sending request is checked for an empty query
 * string, and the preferences for no stored password.
 */
package com.lanrodex.yuanai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.lanrodex.yuanai.activity.AgreementActivity;
import com.lanrodex.yuanai.activity.DoLoginActivity;
import com.lanrodex.yuanai.activity.DoPasswordActivity;
import com.lanrodex.yuanai.activity.DoRegisterActivity;
import com.lanrodex.yuanai.activity.StartActivity;
import com.lanrodex.yuanai.activity.VipActivity;
import com.lanrodex.yuanai.utils.HttpParamsUtils;
import com.lanrodex.yuanai.utils.SPUtils;

import org.junit.Test;
import org.xutils.http.RequestParams;

/**
 * Register, log in, reset the password, the agreement pages.
 */
public class AccountTest extends AppTest {

    /**
     * Finds a member row by mobile, or returns null, so a caller reading a field of a missing
     * member fails with a NullPointerException.
     */
    private JsonObject member(String mobile) {
        for (JsonObject member : backend.table("members")) {
            if (member.get("content_mobile").getAsString().equals(mobile)) return member;
        }
        return null;
    }

    /**
     * A request that carries a password sends it in its body, not in its URL.
     */
    private static void noPasswordInUrl(RequestParams params) {
        // This checks only the query-string part of the built params, so the password must travel
        // in the body params.
        assertTrue(params.getQueryStringParams().isEmpty());
    }

    @Test
    public void registerWithSmsCodeThenLogIn() {
        DoRegisterActivity register = start(DoRegisterActivity.class);
        // Picks the role that is later stored as content_type 2.
        click(register, R.id.reg_user2);
        type(register, R.id.reg_user, "王护士");
        type(register, R.id.reg_mobile, "13900000009");
        click(register, R.id.reg_msg);
        assertEquals("验证码已发送", toast());
        // Right after a code is sent, the send button is disabled.
        assertFalse(register.findViewById(R.id.reg_msg).isEnabled());
        // Every other field is valid here, so the wrong code is the only thing left to fail.
        type(register, R.id.reg_code, "wrong");
        type(register, R.id.reg_pass1, "abc123");
        type(register, R.id.reg_pass2, "abc123");
        ((CheckBox) register.findViewById(R.id.reg_cb)).setChecked(true);
        click(register, R.id.button);
        assertEquals("验证码错误", toast());

        // smsCode returns the code the backend issued for this mobile and for the purpose reg.
        type(register, R.id.reg_code, backend.smsCode("13900000009", "reg"));
        click(register, R.id.button);
        // A successful registration opens StartActivity directly.
        next(register, StartActivity.class);
        JsonObject member = member("13900000009");
        assertEquals("王护士", member.get("content_name").getAsString());
        assertEquals("2", member.get("content_type").getAsString());
        assertEquals("abc123", member.get("content_pass").getAsString());
        // The app saved the token the backend handed out at registration.
        assertEquals(member.get("token").getAsString(), SPUtils.get("token", ""));
        assertFalse(SPUtils.contains("pw"));
        // Builds the same register request the screen sends and checks where its password goes.
        noPasswordInUrl(new HttpParamsUtils().getRegisterParams("1", "王护士", "13900000009", "abc123", "2"));
    }

    @Test
    public void registerChecksInOrder() {
        DoRegisterActivity register = start(DoRegisterActivity.class);
        // Each click fixes only the error just reported, so the toasts show the checks in their
        // order: role, name, mobile format, code, matching passwords, agreement.
        click(register, R.id.button);
        assertEquals("您还没有选择用户角色！", toast());
        click(register, R.id.reg_user4);
        click(register, R.id.button);
        assertEquals("用户名不能为空！", toast());
        type(register, R.id.reg_user, "李同学");
        type(register, R.id.reg_mobile, "1390000");
        click(register, R.id.button);
        assertEquals("手机号输入有误！", toast());
        // The send-code button uses the same mobile-format check.
        click(register, R.id.reg_msg);
        assertEquals("手机号输入有误！", toast());
        type(register, R.id.reg_mobile, "13800000002");
        click(register, R.id.button);
        assertEquals("验证码不能为空！", toast());
        // 13800000002 is a seeded member, so asking for a registration code fails.
        click(register, R.id.reg_msg);
        assertEquals("该手机号已注册", toast());
        type(register, R.id.reg_code, "123456");
        type(register, R.id.reg_pass1, "a");
        type(register, R.id.reg_pass2, "b");
        click(register, R.id.button);
        assertEquals("密码不一致！", toast());
        type(register, R.id.reg_pass2, "a");
        click(register, R.id.button);
        assertEquals("请阅读用户协议与隐私条款！", toast());
        // No attempt got through: the table still holds only the two seeded members.
        assertEquals(2, backend.table("members").size());
    }

    @Test
    public void logInWithRememberMeOnAndOff() {
        DoLoginActivity login = start(DoLoginActivity.class);
        // An empty phone is caught before any request is made.
        click(login, R.id.button);
        assertEquals("手机号不能为空！", toast());
        type(login, R.id.login_phone, "13800000001");
        type(login, R.id.login_pw, "000000");
        click(login, R.id.button);
        // A wrong password gets past the local checks, and the server refuses it.
        assertEquals("手机号或密码错误", toast());

        type(login, R.id.login_pw, "123456");
        ((CheckBox) login.findViewById(R.id.login_cb)).setChecked(true);
        click(login, R.id.button);
        assertEquals("登录成功", toast());
        next(login, StartActivity.class);
        // The first row is the seeded 13800000001, whose new token the app saved.
        assertEquals(backend.table("members").get(0).get("token").getAsString(), SPUtils.get("token", ""));

        // Reopening login fills in the remembered phone, but the password field is empty and no
        // password is stored.
        DoLoginActivity again = start(DoLoginActivity.class);
        assertEquals("13800000001", text(again, R.id.login_phone));
        assertFalse(SPUtils.contains("pw"));
        assertEquals("", text(again, R.id.login_pw));
        noPasswordInUrl(new HttpParamsUtils().getLoginParams("13800000001", "123456"));
        CheckBox remember = again.findViewById(R.id.login_cb);
        assertTrue(remember.isChecked());
        // Logging in with remember me off also clears the saved phone.
        remember.setChecked(false);
        type(again, R.id.login_pw, "123456");
        click(again, R.id.button);
        next(again, StartActivity.class);
        assertFalse(SPUtils.contains("phone"));
        assertFalse(SPUtils.contains("pw"));
    }

    @Test
    public void resetPasswordWithSmsCode() {
        DoPasswordActivity reset = start(DoPasswordActivity.class);
        type(reset, R.id.pw_mobile, "13900000000");
        click(reset, R.id.pw_msg);
        // An unregistered mobile can't get a reset code.
        assertEquals("该手机号未注册", toast());
        type(reset, R.id.pw_mobile, "13800000002");
        click(reset, R.id.pw_msg);
        // The reset code is issued under the purpose pwd, apart from the registration codes.
        type(reset, R.id.pw_code, backend.smsCode("13800000002", "pwd"));
        type(reset, R.id.pw_pass1, "newpass");
        type(reset, R.id.pw_pass2, "other");
        click(reset, R.id.button);
        // Both password fields must match before the request is sent.
        assertEquals("密码输入不一致!", toast());
        type(reset, R.id.pw_pass2, "newpass");
        click(reset, R.id.button);
        assertEquals("密码修改成功，请重新登录", toast());
        // A successful reset sends the user back to the login screen to sign in with the new
        // password.
        next(reset, DoLoginActivity.class);
        assertEquals("newpass", member("13800000002").get("content_pass").getAsString());
        noPasswordInUrl(new HttpParamsUtils().getResetPwdParams("13800000002", "newpass", "1"));
    }

    @Test
    public void userAndVipAgreements() {
        DoRegisterActivity register = start(DoRegisterActivity.class);
        click(register, R.id.reg_xieyi);
        AgreementActivity user = follow(register, AgreementActivity.class);
        assertEquals("用户协议与隐私条款", text(user, R.id.title));
        // Reads the HTML last passed to loadDataWithBaseURL and looks for text from the user
        // agreement.
        assertTrue(shadowOf((WebView) user.findViewById(R.id.agreement_web)).getLastLoadDataWithBaseURL().data.contains("请合法使用本应用"));

        // The same AgreementActivity shows the VIP terms when opened from the VIP page; the intent
        // the app builds chooses which text appears.
        VipActivity vip = start(VipActivity.class);
        click(vip, R.id.vip_xieyi);
        AgreementActivity vipTerms = follow(vip, AgreementActivity.class);
        assertEquals("媛爱VIP会员服务协议", text(vipTerms, R.id.title));
        assertTrue(shadowOf((WebView) vipTerms.findViewById(R.id.agreement_web)).getLastLoadDataWithBaseURL().data.contains("免广告观看"));
    }
}
