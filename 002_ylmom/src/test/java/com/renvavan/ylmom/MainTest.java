/*
 * Starts MainActivity with a login already saved, the way a previous session leaves it, and checks
 * what happens once its silent re-login answers. The profile keys are filled and the tabs load
 * server data. A bad saved password sends the user to LoginActivity. A coupon dialog appears after
 * start-up, and closing it shows a reminder for account 1002, whose answer sets triping to "1",
 * but not for 1001.
 */
package com.renvavan.ylmom;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.renvavan.ylmom.ui.activity.MainActivity;
import com.renvavan.ylmom.ui.activity.home.OrderAllActivity;
import com.renvavan.ylmom.ui.activity.login.LoginActivity;
import com.renvavan.ylmom.view.NoScrollViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Main tabs with the silent re-login, start-up coupon, unfinished-trip reminder. */
@RunWith(RobolectricTestRunner.class)
public class MainTest extends AppTestSupport {

    /**
     * Waits for either end of the re-login, so one helper serves both outcomes: a saved nickname
     * means it succeeded, and a started activity means it sent the user elsewhere. waitUntil gives
     * up after about 10 s without failing, so a timeout surfaces in the asserts that follow.
     */
    private MainActivity start(String userid, String phone, String password) throws Exception {
        savedLogin(userid, phone, password);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> !SPUtils.getInstance("module_login_data").getString("nickname").isEmpty()
                || shadowOf(main).getNextStartedActivity() != null);
        return main;
    }

    @Test
    public void reLoginFillsTheProfileAndTheTabsShowServerContent() throws Exception {
        MainActivity main = start("1002", "13800000002", "654321");
        SPUtils sp = SPUtils.getInstance("module_login_data");
        assertEquals("1002", sp.getString("userid"));
        assertEquals("1", sp.getString("role"));
        // The same account later gets the unfinished-trip reminder.
        assertEquals("1", sp.getString("triping"));
        final TextView nearby = main.findViewById(R.id.home_main_listnum);
        // The nearby count fills in after its own request, so it is waited for separately from the
        // login.
        waitUntil(() -> nearby.getText().length() > 0);
        assertEquals("2", nearby.getText().toString());

        NoScrollViewPager tabs = main.findViewById(R.id.main_vp);
        click(main.findViewById(R.id.main_bottom_me));
        // The bottom bar maps "me" to pager page 3 and "news" to page 2.
        assertEquals(3, tabs.getCurrentItem());
        final TextView wallet = main.findViewById(R.id.yl_me_money_num);
        // The wallet amount arrives from a request made when the tab opens, so it is waited for
        // too.
        waitUntil(() -> wallet.getText().length() > 0);
        assertEquals("230.00", wallet.getText().toString());
        click(main.findViewById(R.id.main_bottom_news));
        assertEquals(2, tabs.getCurrentItem());
    }

    @Test
    public void failedSavedLoginGoesToLogin() throws Exception {
        savedLogin("1001", "13800000001", "wrong");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // MainActivity finishes itself as it hands over to LoginActivity.
        assertTrue(main.isFinishing());
    }

    @Test
    public void couponIsOfferedOnceAndTaken() throws Exception {
        start("1001", "13800000001", "123456");
        // The coupon is the first dialog shown after start-up, so the latest dialog is the coupon.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog coupon = ShadowDialog.getLatestDialog();
        assertEquals("温州新用户接送券", ((TextView) coupon.findViewById(R.id.yl_wenz_title)).getText().toString());
        final TextView get = coupon.findViewById(R.id.yl_wenz_get);
        click(get);
        // The button is disabled once the server grants the coupon, which marks the end of the
        // request.
        waitUntil(() -> !get.isEnabled());
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已领取", get.getText().toString());
    }

    @Test
    public void closingTheCouponRemindsOfTheUnfinishedTrip() throws Exception {
        MainActivity main = start("1002", "13800000002", "654321");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.yl_wenz_out));
        Dialog reminder = ShadowDialog.getLatestDialog();
        assertEquals("您还有订单尚未结束，点击查看", ((TextView) reminder.findViewById(R.id.dialog_custom_content)).getText().toString());
        // Drops activities started during start-up, so the next one recorded comes from this
        // click.
        shadowOf(main).clearNextStartedActivities();
        click(reminder.findViewById(R.id.dialog_custom_sure));
        assertEquals(OrderAllActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noReminderWithoutTrip() throws Exception {
        start("1001", "13800000001", "123456");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog coupon = ShadowDialog.getLatestDialog();
        click(coupon.findViewById(R.id.yl_wenz_out));
        assertFalse(coupon.isShowing());
        // The coupon is still the latest dialog, so closing it opened nothing new.
        assertEquals(coupon, ShadowDialog.getLatestDialog());
    }
}
