/*
 * Drives LoginActivity through logIn against the test server and checks the outcome in the
 * "module_login_data" preferences. The right password opens MainActivity and stores the login and
 * profile keys. A wrong one shows the server's message and stores nothing. A short phone number is
 * refused at once.
 */
package com.renvavan.ylmom;

import com.blankj.utilcode.util.SPUtils;
import com.renvavan.ylmom.ui.activity.MainActivity;
import com.renvavan.ylmom.ui.activity.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Log in with phone and password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestSupport {

    @Test
    public void logInSavesWhatMainActivityReadsBack() throws Exception {
        LoginActivity login = logIn("13800000001", "123456");
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        SPUtils sp = SPUtils.getInstance("module_login_data");
        assertEquals("pwd", sp.getString("loginType"));
        assertEquals("13800000001", sp.getString("loginKey"));
        assertEquals("123456", sp.getString("loginValue"));
        // userid and role are not typed in, so they come from the server's answer for this
        // account.
        assertEquals("1001", sp.getString("userid"));
        assertEquals("0", sp.getString("role"));
        assertEquals("13800000001", sp.getString("tel"));
    }

    @Test
    public void wrongPasswordStaysWithTheMessage() throws Exception {
        final LoginActivity login = logIn("13800000001", "111111");
        waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        // SPUtils returns "" for an absent key, so this shows no userid was written.
        assertEquals("", SPUtils.getInstance("module_login_data").getString("userid"));
    }

    @Test
    public void badPhoneNumberIsNotSent() {
        LoginActivity login = logIn("1380000", "123456");
        // Checked straight after the click with no wait, because the number is rejected before any
        // server answer.
        assertEquals("请正确输入手机号码！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
