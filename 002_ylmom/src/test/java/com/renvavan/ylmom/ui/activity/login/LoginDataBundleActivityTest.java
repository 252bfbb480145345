/*
 * Walks a WeChat user with no bound phone from the Me tab through settings to the phone-binding
 * screen, then checks the binding both locally and on the server. A wrong SMS code must be
 * rejected with a toast first. The real code, read from the test server for that number, must
 * finish the screen, start MainActivity and store the phone as tel. Logging in again through
 * LoginRegisterService with the same WeChat id confirms the server now returns the phone as the
 * username.
 */
package com.renvavan.ylmom.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.blankj.utilcode.util.SPUtils;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.LoginRegister.LoginBean;
import com.renvavan.ylmom.http.service.LoginRegisterService;
import com.renvavan.ylmom.http.utils.RetrofitHelper;
import com.renvavan.ylmom.ui.activity.MainActivity;
import com.renvavan.ylmom.ui.activity.me.MeSetActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.app002.Account002;

@RunWith(RobolectricTestRunner.class)
public class LoginDataBundleActivityTest extends AccountTestBase {

    @Test
    public void weChatUserBindsPhoneFromSettings() throws Exception {
        // signed in with WeChat (user 1003 of the server), no phone bound yet
        MainActivity main = meTab("weixin", "wx1003", "");
        assertEquals("", SPUtils.getInstance("module_login_data").getString("username"));
        click(main, R.id.yl_me_main_title_set);
        MeSetActivity settings = follow(main, MeSetActivity.class);
        // For this account the settings password item shows a dialog first, and confirming it
        // leads to the binding screen rather than the password screen a password user gets.
        click(settings, R.id.yl_me_set_pwd);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_custom_sure));
        LoginDataBundleActivity bind = follow(settings, LoginDataBundleActivity.class);

        type(bind, R.id.yl_login_data_phone, "13955556666");
        click(bind, R.id.yl_login_data_code_send);
        waitCodeSent(bind, R.id.yl_login_data_code_send);
        String code = Account002.smsCode("13955556666");
        // Picks a code certain to differ from the real one: 111111 if the server sent 000000,
        // otherwise 000000.
        type(bind, R.id.yl_login_data_code_et, code.equals("000000") ? "111111" : "000000");
        click(bind, R.id.yl_login_data_bt);
        assertEquals("短信验证码不正确", toast());

        type(bind, R.id.yl_login_data_code_et, code);
        click(bind, R.id.yl_login_data_bt);
        // Binding answers asynchronously, so the toast and the next activity are checked only once
        // the screen is finishing.
        waitUntil(bind::isFinishing);
        assertEquals("绑定成功", toast());
        assertEquals(MainActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        assertEquals("13955556666", SPUtils.getInstance("module_login_data").getString("tel"));
        // A direct WeChat login against the server, with loginway 1, proves the binding was saved
        // there and not only in preferences.
        Map<String, String> weChat = new HashMap<>();
        weChat.put("wchatid", "wx1003");
        weChat.put("loginway", "1");
        // toBlocking().first() blocks until the RxJava observable emits its single reply.
        LoginBean again = RetrofitHelper.create(LoginRegisterService.class).getLoginData(weChat).toBlocking().first();
        assertEquals("13955556666", again.getData().getUsername());
    }
}
