/*
 * Registers a new phone number from the login screen and checks through loggedIn whether the
 * account exists on the server. A wrong SMS code must be refused with a toast and create no
 * account. The real code, read from the test server, must finish the screen with a success toast,
 * after which the number and password log in.
 */
package com.renvavan.ylmom.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renvavan.ylmom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.app002.Account002;

@RunWith(RobolectricTestRunner.class)
public class LoginRegisterActivityTest extends AccountTestBase {

    @Test
    public void registerFromLogInScreenThenLogIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.yl_login_register);
        LoginRegisterActivity register = follow(login, LoginRegisterActivity.class);

        type(register, R.id.yl_login_register_phone, "13912345678");
        click(register, R.id.yl_login_register_sms_send);
        waitCodeSent(register, R.id.yl_login_register_sms_send);
        String code = Account002.smsCode("13912345678");
        type(register, R.id.yl_login_register_pwd, "abc123");

        // a wrong code: nothing is sent, the user doesn't exist
        type(register, R.id.yl_login_register_sms, code.equals("000000") ? "111111" : "000000");
        // The password is already typed, so only the code can make this submit fail.
        click(register, R.id.yl_login_register_btn);
        assertEquals("验证码有误！", toast());
        assertFalse(loggedIn("13912345678", "abc123"));

        // Same number and password, now with the code the server actually sent.
        type(register, R.id.yl_login_register_sms, code);
        click(register, R.id.yl_login_register_btn);
        waitUntil(register::isFinishing);
        assertEquals("注册成功", toast());
        assertTrue(loggedIn("13912345678", "abc123"));
    }
}
