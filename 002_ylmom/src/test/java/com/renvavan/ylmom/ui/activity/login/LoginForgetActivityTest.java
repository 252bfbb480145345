/*
 * Exercises the screen that sets a new password after an SMS check, opened two ways. From the
 * login screen it sends a code, then trips each validation in the order the screen applies them
 * before a valid submit. It then proves through loggedIn that only the new password works. From
 * settings, for a user logged in with a password, the same screen opens retitled with the bound
 * phone already filled in masked form, so only the code and the new password are typed.
 */
package com.renvavan.ylmom.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.renvavan.ylmom.R;
import com.renvavan.ylmom.ui.activity.MainActivity;
import com.renvavan.ylmom.ui.activity.me.MeSetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.app002.Account002;

@RunWith(RobolectricTestRunner.class)
public class LoginForgetActivityTest extends AccountTestBase {

    @Test
    public void newPasswordFromLogInScreenIsTheOneThatWorks() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.yl_login_forget);
        LoginForgetActivity forget = follow(login, LoginForgetActivity.class);

        type(forget, R.id.yl_login_forget_phone, "13800000001");
        click(forget, R.id.yl_login_forget_sms_send);
        waitCodeSent(forget, R.id.yl_login_forget_sms_send);
        String code = Account002.smsCode("13800000001");

        // the checks in the order the screen makes them: phone, code, length, confirmation
        type(forget, R.id.yl_login_forget_phone, "13800000002");
        // The number now differs from the one the code was sent to, so the phone check fails
        // before anything else is looked at.
        click(forget, R.id.yl_login_forget_btn);
        assertEquals("请检查手机号码是否正确！", toast());
        type(forget, R.id.yl_login_forget_phone, "13800000001");
        // A wrong code together with a too-short password shows the code is checked before the
        // length.
        type(forget, R.id.yl_login_forget_sms, code.equals("000000") ? "111111" : "000000");
        type(forget, R.id.yl_login_forget_new_pwd, "abc");
        click(forget, R.id.yl_login_forget_btn);
        assertEquals("验证码有误！", toast());
        // With the code right, the three-character password abc is the first thing left to fail.
        type(forget, R.id.yl_login_forget_sms, code);
        click(forget, R.id.yl_login_forget_btn);
        assertEquals("密码长度必须大于6位！", toast());
        // newpw1 has six characters and passes the length check, which leaves the mismatched
        // confirmation to fail.
        type(forget, R.id.yl_login_forget_new_pwd, "newpw1");
        type(forget, R.id.yl_login_forget_confirm_pwd, "newpw2");
        click(forget, R.id.yl_login_forget_btn);
        assertEquals("确认密码与新密码不相同！", toast());

        type(forget, R.id.yl_login_forget_confirm_pwd, "newpw1");
        click(forget, R.id.yl_login_forget_btn);
        waitUntil(forget::isFinishing);
        assertEquals("设置成功", toast());
        // 123456 is the password this account starts with; after the reset it must be refused.
        assertFalse(loggedIn("13800000001", "123456"));
        assertTrue(loggedIn("13800000001", "newpw1"));
    }

    @Test
    public void setPasswordFromSettingsForTheBoundPhone() throws Exception {
        // Logged in by password as 13800000002 with password 654321.
        MainActivity main = meTab("pwd", "13800000002", "654321");
        click(main, R.id.yl_me_main_title_set);
        MeSetActivity settings = follow(main, MeSetActivity.class);
        click(settings, R.id.yl_me_set_pwd);
        LoginForgetActivity set = follow(settings, LoginForgetActivity.class);
        assertEquals("密码设置", ((TextView) set.findViewById(R.id.com_title_tv)).getText().toString());
        // The field shows the bound number masked: 13800000002 keeps its first three and last four
        // digits, giving 138****0002.
        assertEquals("138****0002", ((TextView) set.findViewById(R.id.yl_login_forget_phone)).getText().toString());

        click(set, R.id.yl_login_forget_sms_send);
        waitCodeSent(set, R.id.yl_login_forget_sms_send);
        // No phone is typed here; the code is the one sent to the bound number.
        type(set, R.id.yl_login_forget_sms, Account002.smsCode("13800000002"));
        type(set, R.id.yl_login_forget_new_pwd, "setpw1");
        type(set, R.id.yl_login_forget_confirm_pwd, "setpw1");
        click(set, R.id.yl_login_forget_btn);
        waitUntil(set::isFinishing);
        assertTrue(loggedIn("13800000002", "setpw1"));
    }
}
