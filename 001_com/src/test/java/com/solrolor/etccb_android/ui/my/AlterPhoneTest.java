/*
 * Signs an account in and changes its phone number from the profile screen, using the SMS code
 * that the server recorded for the new number. The result is checked in local preferences and by
 * logging in on the server. The second test walks through the screen's local checks: number
 * format, a number equal to the current one and a missing code, each ending with the screen still
 * open.
 */
package com.solrolor.etccb_android.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.example.utilslib.SPUtils;
import com.solrolor.etccb_android.AppTestBase;
import com.solrolor.etccb_android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.app001.Account001;

/** Change the phone from the profile's phone row, with an SMS code sent to the new number; its checks. */
@RunWith(RobolectricTestRunner.class)
public class AlterPhoneTest extends AppTestBase {

    @Test
    public void changePhoneFromProfile() throws Exception {
        signIn("13500000001", "abc123");
        final UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        click(info.findViewById(R.id.rlayout_phone_info));
        // Peeking leaves the start in place for openNext, and the intent is kept so the result can
        // later be delivered to the profile screen.
        Intent toAlter = shadowOf(info).peekNextStartedActivityForResult().intent;
        final AlterPhoneActivity alter = openNext(info, AlterPhoneActivity.class);
        assertEquals("13500000001", text(alter.getWindow().getDecorView(), R.id.et_username));
        // The current number is shown in a field that cannot be edited.
        assertFalse(alter.findViewById(R.id.et_username).isEnabled());

        type(alter, R.id.et_new_phone, "13500000009");
        click(alter.findViewById(R.id.btn_captcha));
        // The code is read from the server account's record for the new number, once the captcha
        // request has stored it.
        waitFor(() -> Account001.smsCode("13500000009") != null);
        type(alter, R.id.et_captcha, Account001.smsCode("13500000009"));
        click(alter.findViewById(R.id.btn_finish));
        waitFor(() -> alter.isFinishing());
        assertEquals("13500000009", SPUtils.get(alter, "phone", ""));
        // The new number logs in with the unchanged password.
        assertEquals(0, logInOnServer("13500000009", "abc123").get("code").getAsInt());

        // When the change screen's result code is delivered with no data, the profile screen
        // finishes itself.
        shadowOf(info).receiveResult(toAlter, shadowOf(alter).getResultCode(), null);
        assertTrue(info.isFinishing());
    }

    @Test
    public void phoneAndCodeChecks() throws Exception {
        signIn("13500000002", "abc123");
        AlterPhoneActivity alter = Robolectric.buildActivity(AlterPhoneActivity.class).setup().get();
        // Ten digits fail the phone format check.
        type(alter, R.id.et_new_phone, "1350000000");
        click(alter.findViewById(R.id.btn_captcha));
        assertEquals("请输入正确的手机号!", toast());
        // A number equal to the signed-in one is refused before any code is sent.
        type(alter, R.id.et_new_phone, "13500000002");
        click(alter.findViewById(R.id.btn_captcha));
        assertEquals("新手机号与原手机号一致!", toast());

        click(alter.findViewById(R.id.btn_finish));
        assertEquals("请输入验证码!", toast());
        type(alter, R.id.et_captcha, "123456");
        // Eleven digits starting with 2 are still refused, and the screen never sets a result, so
        // the code stays RESULT_CANCELED.
        type(alter, R.id.et_new_phone, "23500000002");
        click(alter.findViewById(R.id.btn_finish));
        assertEquals("请输入正确的手机号!", toast());
        assertFalse(alter.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(alter).getResultCode());
    }
}
