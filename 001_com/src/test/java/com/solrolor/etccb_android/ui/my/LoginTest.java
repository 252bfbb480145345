/*
 * Registers an account on the server, then logs in through the my tab's user row and checks that
 * the phone is saved and shown on the tab. The second test covers the local empty-field checks,
 * which come in order, account first then password, and a wrong password that only the server
 * refuses.
 */
package com.solrolor.etccb_android.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.utilslib.SPUtils;
import com.solrolor.etccb_android.AppTestBase;
import com.solrolor.etccb_android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Log in from the my tab's user row; the my tab then shows the account. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestBase {

    @Test
    public void logInFromMyTab() throws Exception {
        registerOnServer("13800000001", "abc123");
        final MyFragment my = openMyTab();
        // Before login the name field shows the login prompt.
        assertEquals("点击登录", text(my.getView(), R.id.name));
        click(my.getView().findViewById(R.id.rlayout_user));
        final LoginActivity login = openNext(my.getActivity(), LoginActivity.class);

        type(login, R.id.et_username, "13800000001");
        type(login, R.id.et_password, "abc123");
        click(login.findViewById(R.id.btn_login));
        waitFor(() -> login.isFinishing());
        assertTrue(login.isFinishing());
        // The phone is saved in preferences once login succeeds.
        assertEquals("13800000001", SPUtils.get(RuntimeEnvironment.getApplication(), "phone", ""));
        // The my tab refreshes after the login screen closes, so the wait is on the phone text;
        // the name field then shows the phone as well.
        waitFor(() -> text(my.getView(), R.id.tel).equals("13800000001"));
        assertEquals("13800000001", text(my.getView(), R.id.name));
    }

    @Test
    public void emptyFieldsAndWrongPasswordAreRefused() throws Exception {
        registerOnServer("13800000002", "abc123");
        final LoginActivity login = org.robolectric.Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The account is checked before the password, so the first click reports only the missing
        // account.
        click(login.findViewById(R.id.btn_login));
        assertEquals("请输入账号", toast());
        type(login, R.id.et_username, "13800000002");
        click(login.findViewById(R.id.btn_login));
        assertEquals("请输入密码", toast());

        type(login, R.id.et_password, "abc124");
        click(login.findViewById(R.id.btn_login));
        // The toast follows the server's reply, and no token is stored after a failed login.
        waitFor(() -> "账号或密码错误".equals(toast()));
        assertEquals("账号或密码错误", toast());
        assertFalse(login.isFinishing());
        assertEquals("", SPUtils.get(login, "token", ""));
    }
}
