/*
 * Walks the settings screens and the coupon list through the logged-in UI, one Robolectric
 * activity at a time, using follow to take each started intent and answer to confirm each dialog.
 * The settings helper logs in as the first test account and taps the settings icon in the title,
 * so most tests start from the same screen. Stored values in the module_login_data preferences,
 * and direct NewsService calls, are used to set up state or to check what the UI alone does not
 * show.
 */
package com.renvavan.ylmom.ui.activity.me.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.circle.CircleAddBean;
import com.renvavan.ylmom.http.utils.RetrofitHelper;
import com.renvavan.ylmom.http.service.NewsService;
import com.renvavan.ylmom.ui.activity.MainActivity;
import com.renvavan.ylmom.ui.activity.login.LoginActivity;
import com.renvavan.ylmom.ui.activity.me.MeSaleCardActivity;
import com.renvavan.ylmom.ui.activity.me.MeSetActivity;
import com.renvavan.ylmom.ui.activity.me.MeSetIdeaActivity;
import com.renvavan.ylmom.ui.activity.me.MeSetNameActivity;
import com.renvavan.ylmom.ui.activity.me.MeSetPwdZfbActivity;
import com.renvavan.ylmom.ui.activity.me.MeSetUpDataActivity;
import com.renvavan.ylmom.ui.activity.me.MeTestBase;
import com.renvavan.ylmom.view.ratingbar.Md5Utils;

import java.util.Objects;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.app002.Account002;

/** Cash coupons, settings: log out, blocked users, pay password, check for update, feedback. */
@RunWith(RobolectricTestRunner.class)
public class MeSetActivityTest extends MeTestBase {

    private static MeSetActivity settings() throws Exception {
        MainActivity main = meTab("pwd", "13800000001", "123456");
        click(main, R.id.yl_me_main_title_set);
        return follow(main, MeSetActivity.class);
    }

    @Test
    public void cashCoupons() throws Exception {
        // Opens the coupon list from the me tab for the first account and waits for its two
        // coupons.
        MeSaleCardActivity coupons = fromMeTab("13800000001", "123456", 4, MeSaleCardActivity.class);
        RecyclerView rows = rows(coupons, R.id.yl_me_sale_care_rv, 2);
        assertEquals("¥10", text(rows.getChildAt(0), R.id.item_me_sale_card_money));
        // the coupon lies on its state's colour
        assertEquals(R.id.item_me_sale_card_all_bg, ((View) rows.getChildAt(0).findViewById(R.id.item_me_sale_card_money).getParent()).getId());
        // Only the second coupon shows its state image; the first hides it.
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.item_me_sale_card_image).getVisibility());
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.item_me_sale_card_image).getVisibility());
    }

    @Test
    public void logOutClearsTheLogin() throws Exception {
        MeSetActivity set = settings();
        click(set, R.id.yl_me_set_out);
        // Confirms the log-out dialog; the login screen should then start and the stored userid be
        // cleared.
        answer("确定");
        assertEquals(LoginActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", SPUtils.getInstance("module_login_data").getString("userid"));
    }

    @Test
    public void unblockAUser() throws Exception {
        // Calls getCircleShieidUser for 1001 and 1002 directly and blocks for its first answer, so
        // that the blocked list below already has one entry.
        RetrofitHelper.create(NewsService.class).getCircleShieidUser("1001", "1002").toBlocking().first();
        MeSetActivity set = settings();
        click(set, R.id.yl_me_set_name);
        MeSetNameActivity blocked = follow(set, MeSetNameActivity.class);
        RecyclerView rows = rows(blocked, R.id.yl_common_refresh_rv, 1);
        assertEquals("李妈妈", text(rows.getChildAt(0), R.id.item_me_set_name_title));
        // Tapping the row's item_me_set_name_sb view is expected to empty the list and show the
        // unblocked toast.
        click(rows.getChildAt(0).findViewById(R.id.item_me_set_name_sb));
        waitUntil(() -> rows.getAdapter().getItemCount() == 0);
        assertEquals("已取消屏蔽", toast());
        // A circle search for that name afterwards is expected to find exactly one user again.
        CircleAddBean found = RetrofitHelper.create(NewsService.class).getCircleAdd("1001", "李妈妈", "9999").toBlocking().first();
        assertEquals(1, found.getData().size());
    }

    @Test
    public void setPayPassword() throws Exception {
        MeSetActivity set = settings();
        click(set, R.id.yl_me_set_play);
        MeSetPwdZfbActivity pwd = follow(set, MeSetPwdZfbActivity.class);
        // Confirming before any code has been sent is refused with the wrong-code toast.
        click(pwd, R.id.yl_me_set_pwd_zfb_bt);
        assertEquals("验证码有误", toast());
        // The current code is read first so that the wait below can tell when sending has issued a
        // new one.
        String before = Account002.smsCode("13800000001");
        click(pwd, R.id.yl_me_set_pwd_zfb_send_code);
        waitUntil(() -> !Objects.equals(before, Account002.smsCode("13800000001")));
        type(pwd, R.id.yl_me_set_pwd_zfb_code, Account002.smsCode("13800000001"));
        // The pad dialog may not open on the first tap, so the tap repeats until pad finds a
        // showing dialog with a field in it.
        waitUntil(() -> { click(pwd, R.id.yl_me_set_pwd_zfb_bt); return WalletTest.pad() != null; });
        pad("135790");
        // A second entry that differs from the first is refused as a mismatch.
        pad("135791");
        assertEquals("密码与确认密码不一致", toast());
        // After the pad is cleared, entering 135790 again completes the setting and finishes the
        // screen.
        pad("");
        pad("135790");
        waitUntil(pwd::isFinishing);
        assertEquals("设置成功", toast());
        // The expected stored value is built like WalletTest.md5Pay: MD5 of 135790Y, then MD5 of
        // that hex digest plus L, then MD5 of that result plus MM.
        String hashed = Md5Utils.getMd5Value(Md5Utils.getMd5Value(Md5Utils.getMd5Value("135790Y") + "L") + "MM");
        assertEquals(hashed, SPUtils.getInstance("module_login_data").getString("payPassword"));
        // the next log-in brings the same one back
        SPUtils.getInstance("module_login_data").put("payPassword", "");
        // Logging in again must bring the hash back, because the local copy was just blanked.
        meTab("pwd", "13800000001", "123456");
        assertEquals(hashed, SPUtils.getInstance("module_login_data").getString("payPassword"));
    }

    /**
     * Relies on WalletTest.pad, so it throws a NullPointerException when no pad dialog is showing.
     */
    private static void pad(String digits) {
        WalletTest.pad().setText(digits);
    }

    @Test
    public void checkForUpdateFindsThisVersionCurrent() throws Exception {
        MeSetActivity set = settings();
        click(set, R.id.yl_me_set_update);
        MeSetUpDataActivity update = follow(set, MeSetUpDataActivity.class);
        // The version label is read from the activity's content view.
        assertEquals("V1.0", text(update.findViewById(android.R.id.content), R.id.yl_me_set_update_version));
        click(update, R.id.yl_me_set_update_check);
        // Checking for an update shows a dialog that is expected to close again when this version
        // is current, so no update prompt is left open.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void payPasswordNeedsAPhone() throws Exception {
        MeSetActivity set = settings();
        // Blanking the stored username makes the pay password entry ask for a phone first; after
        // confirming, LoginDataBundleActivity is expected to start, matched by the end of its
        // class name.
        SPUtils.getInstance("module_login_data").put("username", "");
        click(set, R.id.yl_me_set_play);
        answer("确定");
        assertTrue(shadowOf(set).getNextStartedActivity().getComponent().getClassName().endsWith("LoginDataBundleActivity"));
    }

    @Test
    public void feedbackNeedsAText() throws Exception {
        MeSetActivity set = settings();
        click(set, R.id.yl_me_set_idea);
        MeSetIdeaActivity idea = follow(set, MeSetIdeaActivity.class);
        // Two spaces count as no text and are refused with the empty-content toast.
        type(idea, R.id.yl_me_idea_content, "  ");
        click(idea, R.id.yl_me_idea_bt);
        assertEquals("请输入反馈内容", toast());
        type(idea, R.id.yl_me_idea_content, "希望增加晚上的接送时段");
        click(idea, R.id.yl_me_idea_bt);
        waitUntil(idea::isFinishing);
        assertEquals("提交成功", toast());
    }
}
