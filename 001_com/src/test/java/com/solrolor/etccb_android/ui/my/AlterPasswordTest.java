/*
 * Signs an account in, changes its password through the profile screen and then logs in on the
 * server with the new and the old password to check which one is accepted. The second test runs
 * the checks in the order the screen applies them: old password format, new password format,
 * repeat mismatch and finally the server's wrong-old-password answer, after which the screen must
 * stay open.
 */
package com.solrolor.etccb_android.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.solrolor.etccb_android.AppTestBase;
import com.solrolor.etccb_android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Change the password from the profile's password row; the new one is the one that logs in. */
@RunWith(RobolectricTestRunner.class)
public class AlterPasswordTest extends AppTestBase {

    @Test
    public void changePasswordFromProfile() throws Exception {
        signIn("13600000001", "abc123");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        click(info.findViewById(R.id.rlayout_password_info));
        final AlterPasswordActivity alter = openNext(info, AlterPasswordActivity.class);
        type(alter, R.id.et_old_password, "abc123");
        type(alter, R.id.et_new_password, "new456");
        type(alter, R.id.et_again_password, "new456");
        click(alter.findViewById(R.id.btn_finish));
        waitFor(() -> alter.isFinishing());
        assertEquals("修改成功", toast());
        // Code 0 means the new password logs in; code 1 means the old one is now refused.
        assertEquals(0, logInOnServer("13600000001", "new456").get("code").getAsInt());
        assertEquals(1, logInOnServer("13600000001", "abc123").get("code").getAsInt());
    }

    @Test
    public void formatRepeatAndOldPasswordChecks() throws Exception {
        signIn("13600000002", "abc123");
        final AlterPasswordActivity alter = Robolectric.buildActivity(AlterPasswordActivity.class).setup().get();
        // Three characters are too short, so the format check on the old password is the first to
        // fail.
        type(alter, R.id.et_old_password, "abc");
        click(alter.findViewById(R.id.btn_finish));
        assertEquals("密码需由字母与数字组成，长度需6〜20位!", toast());
        type(alter, R.id.et_old_password, "abc124");
        // This new password has 21 characters, one over the limit, and gets the same message.
        type(alter, R.id.et_new_password, "new45678901234567890x");
        click(alter.findViewById(R.id.btn_finish));
        assertEquals("密码需由字母与数字组成，长度需6〜20位!", toast());
        type(alter, R.id.et_new_password, "new456");
        type(alter, R.id.et_again_password, "new457");
        click(alter.findViewById(R.id.btn_finish));
        assertEquals("两次密码输入不一致!", toast());

        type(alter, R.id.et_again_password, "new456");
        click(alter.findViewById(R.id.btn_finish));
        // The old password passes every local check and differs from the signed-in one by one
        // character, so only the server's reply raises this toast.
        waitFor(() -> "原密码错误".equals(toast()));
        assertEquals("原密码错误", toast());
        assertFalse(alter.isFinishing());
    }
}
