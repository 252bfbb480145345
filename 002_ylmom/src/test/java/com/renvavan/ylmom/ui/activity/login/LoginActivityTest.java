/*
 * Drives the login screen under Robolectric for two sign-in paths and checks what lands in the
 * module_login_data preferences. The WeChat case queues a sign-in answer, taps the WeChat button,
 * expects MainActivity to start and the login type and key to be stored. It then blanks the user
 * fields, so a fresh MainActivity must log the same account in again from that stored type and
 * key. The Alipay case queues nothing and expects a failure toast, no navigation and no stored
 * login type.
 */
package com.renvavan.ylmom.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.blankj.utilcode.util.SPUtils;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.ui.activity.MainActivity;
import com.umeng.socialize.UMShareAPI;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Log in with WeChat / Alipay through the sign-in stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AccountTestBase {

    @Test
    public void newWeChatUserLogsInAndIsLoggedInAgainByMainActivity() throws Exception {
        // The uid given here becomes the stored loginKey, which the second half of the test relies
        // on to log in again.
        UMShareAPI.answerNextSignIn(Map.of("uid", "wx2001"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.yl_login_weixin);
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        SPUtils sp = SPUtils.getInstance("module_login_data");
        assertEquals("weixin", sp.getString("loginType"));
        assertEquals("wx2001", sp.getString("loginKey"));
        String userid = sp.getString("userid");
        // An empty username means the new WeChat account has no phone bound.
        assertEquals("", sp.getString("username"));

        // Blanking userid and nickname leaves only loginType and loginKey, so a nickname filling
        // in again can only come from MainActivity logging in with them.
        sp.put("userid", "");
        sp.put("nickname", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> !sp.getString("nickname").isEmpty());
        // The same userid as before shows the re-login reached the existing account rather than
        // creating another.
        assertEquals(userid, sp.getString("userid"));
        assertEquals("微信用户", sp.getString("nickname"));
        // No started activity means MainActivity kept the user instead of sending them back to log
        // in.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void withoutAlipayInstalledTheSignInFailsOnTheLoginScreen() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.yl_login_zfb);
        assertEquals("授权失败：没有安装应用: ALIPAY", toast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", SPUtils.getInstance("module_login_data").getString("loginType"));
    }
}
