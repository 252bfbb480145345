/*
 * Drives RegisterActivity through Robolectric in its two modes, register and password reset, each
 * entered from a LoginActivity button, and checks the form's input validation. Both flows fill the
 * same form through submitWithCode, which reads the SMS code that Account001 holds for the phone,
 * so the captcha button must be clicked and its request awaited first. Each result is confirmed
 * against the server by logging in with the new password, and registration is also checked in
 * saved preferences.
 */
package com.solrolor.etccb_android.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.example.utilslib.SPUtils;
import com.solrolor.etccb_android.AppTestBase;
import com.solrolor.etccb_android.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.app001.Account001;

/** Register and reset password, both on RegisterActivity as the log-in screen opens it, and its checks. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AppTestBase {

    /**
     * The captcha countdown runs on the main looper's clock. After one second the label ends with
     * the seconds-remaining suffix. After sixty more seconds, 61 in all, it is back to the resend
     * label.
     */
    @Test
    public void registerWithSmsCodeLogsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.btn_register));
        final RegisterActivity register = openNext(login, RegisterActivity.class);
        assertEquals("注册", text(register.getWindow().getDecorView(), R.id.btn_finish));

        type(register, R.id.et_username, "13900000001");
        click(register.findViewById(R.id.btn_captcha));
        waitFor(() -> "已为你发送验证码".equals(toast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(text(register.getWindow().getDecorView(), R.id.btn_captcha).endsWith("秒后可重新发送"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取验证码", text(register.getWindow().getDecorView(), R.id.btn_captcha));

        // Registration stores the phone under the "phone" preference key. A log-in reply with code
        // 0 confirms the server now has this account with this password.
        submitWithCode(register, "13900000001", "abc123");
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertEquals("注册成功", toast());
        assertEquals("13900000001", SPUtils.get(register, "phone", ""));
        assertEquals(0, logInOnServer("13900000001", "abc123").get("code").getAsInt());

        // LoginActivity started the register screen for a result. Handing RESULT_OK back to it
        // makes it finish, so a successful registration closes the log-in screen too.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
    }

    @Test
    public void resetPasswordFromForgetLink() throws Exception {
        // The account exists beforehand so that, at the end, the old password can be shown to fail
        // with code 1.
        registerOnServer("13900000002", "abc123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.tv_forget));
        final RegisterActivity reset = openNext(login, RegisterActivity.class);
        // The same activity shows a different submit label when opened from the forget link, and
        // the test tells the two modes apart by that label.
        assertEquals("完成", text(reset.getWindow().getDecorView(), R.id.btn_finish));

        type(reset, R.id.et_username, "13900000002");
        click(reset.findViewById(R.id.btn_captcha));
        // This waits on the server having stored a code rather than on the toast, because
        // submitWithCode needs that code.
        waitFor(() -> Account001.smsCode("13900000002") != null);
        submitWithCode(reset, "13900000002", "xyz789");
        assertEquals("重置成功", toast());
        assertEquals(0, logInOnServer("13900000002", "xyz789").get("code").getAsInt());
        assertEquals(1, logInOnServer("13900000002", "abc123").get("code").getAsInt());
    }

    @Test
    public void phonePasswordAndCodeChecks() throws Exception {
        // Built directly with type "1" rather than through LoginActivity. Each click on finish
        // stops at the first failing check, so the fields are filled in the order the checks run.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                new android.content.Intent().putExtra("type", "1")).setup().get();
        click(register.findViewById(R.id.btn_captcha));
        assertEquals("请输入手机号码", toast());

        // Numbers starting 129 and 154 are both refused as phone numbers, while 139 passes.
        type(register, R.id.et_username, "12900000003");
        click(register.findViewById(R.id.btn_finish));
        assertEquals("请输入正确的手机号!", toast());
        type(register, R.id.et_username, "15400000003");
        click(register.findViewById(R.id.btn_finish));
        assertEquals("请输入正确的手机号!", toast());

        type(register, R.id.et_username, "13900000003");
        // Five characters is under the six-character minimum, and an underscore is neither letter
        // nor digit; both give the same format message.
        type(register, R.id.et_new_password, "abc12");
        click(register.findViewById(R.id.btn_finish));
        assertEquals("密码需由字母与数字组成，长度6〜20位!", toast());
        type(register, R.id.et_new_password, "abc_123");
        click(register.findViewById(R.id.btn_finish));
        assertEquals("密码需由字母与数字组成，长度6〜20位!", toast());

        type(register, R.id.et_new_password, "abc123");
        type(register, R.id.et_again_password, "abc124");
        click(register.findViewById(R.id.btn_finish));
        assertEquals("两次密码输入不一致!", toast());

        type(register, R.id.et_again_password, "abc123");
        click(register.findViewById(R.id.btn_finish));
        assertEquals("请输入验证码!", toast());

        // Only a wrong code reaches the server. Its error arrives asynchronously, and the screen
        // stays open afterwards.
        type(register, R.id.et_captcha, "000000");
        click(register.findViewById(R.id.btn_finish));
        waitFor(() -> "验证码错误".equals(toast()));
        assertEquals("验证码错误", toast());
        assertFalse(register.isFinishing());
    }

    /** Types the SMS code the server sent to the phone and the password twice, submits, and waits for the screen to close. */
    private static void submitWithCode(final RegisterActivity screen, String phone, String password) throws Exception {
        // Account001.smsCode must already hold a code for this phone, which is why both tests
        // request and await one before calling here.
        type(screen, R.id.et_captcha, Account001.smsCode(phone));
        type(screen, R.id.et_new_password, password);
        type(screen, R.id.et_again_password, password);
        click(screen.findViewById(R.id.btn_finish));
        waitFor(() -> screen.isFinishing());
    }
}
