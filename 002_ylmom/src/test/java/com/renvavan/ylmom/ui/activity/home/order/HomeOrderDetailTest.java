/*
 * Robolectric tests of the parent's side of order 503. Each test first sets the order's mark
 * through the mom's service call, then opens the order from the parent's screens by the status
 * that mark shows. detail covers the help screen, the more sheet with its dispute, and confirming
 * arrival. pay covers HomeOrderApplyActivity with balance, WeChat, Alipay and a cash coupon, then
 * checks user 1001's balance. couponShows checks that coupon text and stamps meet set contrast
 * ratios.
 */
package com.renvavan.ylmom.ui.activity.home.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.http.service.LoginRegisterService;
import com.renvavan.ylmom.http.service.MeService;
import com.renvavan.ylmom.http.utils.RetrofitHelper;
import com.renvavan.ylmom.ui.activity.MainActivity;
import com.renvavan.ylmom.ui.activity.home.HomeOrderApplyActivity;
import com.renvavan.ylmom.ui.activity.home.HomeOrderDetailActivity;
import com.renvavan.ylmom.ui.activity.home.OrderAllActivity;
import com.renvavan.ylmom.ui.activity.home.OrderCloseActivity;
import com.renvavan.ylmom.ui.activity.home.OrderHelpActivity;
import com.renvavan.ylmom.ui.activity.me.MeSaleCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A parent follows the order a mom took (help, dispute, confirming the child arrived); paying it when done. */
@RunWith(RobolectricTestRunner.class)
public class HomeOrderDetailTest extends OrderTestBase {

    /** The order 503 as the mom moved it on (her app's call), opened from the parent's recent trips by its status. */
    private static HomeOrderDetailActivity detail(String mark, String status) throws Exception {
        // Blocks until the server has the new mark, so the screens below load the moved order.
        RetrofitHelper.create(MeService.class).editOrderMark("503", mark).toBlocking().first();
        MainActivity main = home("1001", "13800000001", "123456");
        // Picks, among the three recent trips, the row whose tag shows the given status.
        click(row(loaded(main, R.id.yl_home_jz_xingcheng_rv, 3), R.id.item_home_share_xc_tag, status));
        HomeOrderDetailActivity detail = follow(main, HomeOrderDetailActivity.class);
        // Waits for the mom's name, which arrives with the order detail.
        waitUntil(() -> "李妈妈".equals(text(detail, R.id.yl_home_order_detail_name)));
        return detail;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theParentGetsHelpAndDisputesFromTheMoreSheet() throws Exception {
        // Mark 2 shows as "待接送".
        HomeOrderDetailActivity detail = detail("2", "待接送");
        assertEquals("待接送", text(detail, R.id.home_order_detail_three_status));
        // Before the ride is complete, the second section with its money and confirm button is
        // hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.yl_home_order_detail_second_all).getVisibility());
        click(detail, R.id.home_order_detail_three_help);
        OrderHelpActivity help = follow(detail, OrderHelpActivity.class);
        assertEquals("13800000002", text(help, R.id.yl_order_help_mom_num));
        // The help screen lists the mom's number and one teacher.
        assertEquals(1, ((RecyclerView) help.findViewById(R.id.yl_order_help_teacher_rv)).getAdapter().getItemCount());

        click(detail, R.id.yl_order_detail_first_more);
        sheetAtBottom(detail, R.id.pp_order_more_zy);
        // The sheet dims the screen to half alpha while it shows.
        assertEquals(0.5f, detail.getWindow().getAttributes().alpha, 0f);
        // a tap above the sheet closes it and leaves the order open
        click(popup().findViewById(R.id.pp_order_more_view));
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertFalse(detail.isFinishing());
        // Closing the sheet restores full alpha.
        assertEquals(1.0f, detail.getWindow().getAttributes().alpha, 0f);
        click(detail, R.id.yl_order_detail_first_more);
        click(popup().findViewById(R.id.pp_order_more_zy));
        OrderCloseActivity dispute = follow(detail, OrderCloseActivity.class);
        type(dispute, R.id.yl_close_et, "司机迟到");
        click(dispute, R.id.yl_close_bt);
        waitUntil(dispute::isFinishing);
        assertEquals("争议已提交，我们会尽快处理", toast());
    }

    @Test
    public void theParentConfirmsTheChildArrived() throws Exception {
        // Mark 4 shows as "接送完成" and opens the completed section with its ¥18.00.
        HomeOrderDetailActivity detail = detail("4", "接送完成");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.yl_home_order_detail_second_all).getVisibility());
        assertEquals("¥18.00", text(detail, R.id.yl_mom_detail_money));
        click(detail, R.id.yl_home_order_detail_second_all_confirm);
        // Confirms the dialog; the status then moves to "待支付" and the confirm button goes away.
        answer("确定");
        waitUntil(() -> "待支付".equals(text(detail, R.id.yl_home_order_detail_second_all_three_status)));
        assertEquals(View.GONE, detail.findViewById(R.id.yl_home_order_detail_second_all_confirm).getVisibility());
    }

    /** The pay screen of 503, done by the mom, from the parent's "立即支付" in all her orders; its fees come. */
    private static HomeOrderApplyActivity pay() throws Exception {
        // Mark 6 puts 503 among all orders as "待支付", with its pay button.
        RetrofitHelper.create(MeService.class).editOrderMark("503", "6").toBlocking().first();
        MainActivity main = home("1001", "13800000001", "123456");
        click(main, R.id.yl_home_jz_xc_more);
        OrderAllActivity all = follow(main, OrderAllActivity.class);
        RecyclerView list = rows(all, R.id.yl_common_refresh_rv, 4);
        click(row(list, R.id.home_order_all_status, "待支付").findViewById(R.id.item_order_all_bt));
        HomeOrderApplyActivity pay = follow(all, HomeOrderApplyActivity.class);
        // Waits for both the fees (route first, then server) and the coupon count, since they
        // arrive separately.
        waitUntil(() -> text(pay, R.id.yl_apply_all_money).startsWith("¥") && !text(pay, R.id.yl_apply_yh_select_num).isEmpty());
        return pay;
    }

    private static String balance() {
        // User 1001's account balance from the server, as a string such as "58.50".
        return RetrofitHelper.create(LoginRegisterService.class).getUsetOrderAndScoreAndAccountNum("1001").toBlocking().first().getData().getAccount();
    }

    @Test
    public void payFromTheBalanceAfterAnUnpaidWeChatTry() throws Exception {
        HomeOrderApplyActivity pay = pay();
        // 1.8 km by car: the start fee alone
        assertEquals("1.8公里", text(pay, R.id.yl_apply_lc_jl));
        assertEquals("¥10.00", text(pay, R.id.yl_apply_all_money));
        assertEquals("1张可用", text(pay, R.id.yl_apply_yh_select_num));
        RecyclerView ways = rows(pay, R.id.yl_apply_rv, 3);
        // Chooses WeChat, which is row 1 of balance, WeChat and Alipay.
        payWay(ways, 1, R.id.item_home_order_apply_logo, R.id.item_home_order_apply_tv, R.id.item_home_order_apply_iv, R.drawable.yl_home_patriarch_child_select);
        click(pay, R.id.yl_apply_bt);
        waitUntil(() -> toast() != null);
        // The WeChat attempt is not paid: the state check shows a toast and the screen stays open.
        assertEquals("支付未成功", toast());
        assertFalse(pay.isFinishing());

        // tapped again, WeChat is no longer chosen
        payWay(ways, 1, R.id.item_home_order_apply_logo, R.id.item_home_order_apply_tv, R.id.item_home_order_apply_iv, R.drawable.yl_home_patriarch_child_select);
        click(pay, R.id.yl_apply_bt);
        // With payWay cleared, the button only shows a toast, at once.
        assertEquals("请选择支付方式", toast());
        ShadowToast.reset();
        // Balance way: the 10.00 total comes off the balance.
        payWay(ways, 0, R.id.item_home_order_apply_logo, R.id.item_home_order_apply_tv, R.id.item_home_order_apply_iv, R.drawable.yl_home_patriarch_child_select);
        click(pay, R.id.yl_apply_bt);
        waitUntil(pay::isFinishing);
        assertEquals("支付成功", toast());
        // Worked number: 58.50 before, less the 10.00 total, gives 48.50.
        assertEquals("48.50", balance());
    }

    @Test
    public void anAlipayPaymentTheTestAnswersPaidPaysTheOrder() throws Exception {
        HomeOrderApplyActivity pay = pay();
        payWay(rows(pay, R.id.yl_apply_rv, 3), 2, R.id.item_home_order_apply_logo, R.id.item_home_order_apply_tv, R.id.item_home_order_apply_iv, R.drawable.yl_home_patriarch_child_select);
        PayTask.answerNextPayment();
        click(pay, R.id.yl_apply_bt);
        waitUntil(pay::isFinishing);
        assertEquals("支付成功", toast());
        // Paid by Alipay, so the balance keeps its 58.50.
        assertEquals("58.50", balance());
    }

    @Test
    public void aCashCouponPaysItsPart() throws Exception {
        HomeOrderApplyActivity pay = pay();
        click(pay, R.id.yl_apply_yh_select);
        // Takes the intent the coupon row sent, so the picker can be built with its extras.
        Intent asked = shadowOf(pay).getNextStartedActivityForResult().intent;
        MeSaleCardActivity coupons = Robolectric.buildActivity(MeSaleCardActivity.class, asked).setup().get();
        RecyclerView offered = rows(coupons, R.id.yl_me_sale_care_rv, 2);
        // the usable coupon and the expired one: each readable, apart
        assertNotEquals(couponShows(offered.getChildAt(0)), couponShows(offered.getChildAt(1)));
        click(offered.getChildAt(0));
        waitUntil(coupons::isFinishing);
        // Delivers the picker's answer with code 300, as onActivityResult expects.
        shadowOf(pay).receiveResult(asked, 300, shadowOf(coupons).getResultIntent());
        assertEquals("新用户现金券", text(pay, R.id.yl_apply_yh_name));
        // Worked number: the ¥10.00 total less the coupon leaves 0.00.
        assertEquals("实付 ¥0.00", text(pay, R.id.yl_apply_all_money_yh));
        // Balance is the default way; with nothing to pay, the balance stays at 58.50.
        click(pay, R.id.yl_apply_bt);
        waitUntil(pay::isFinishing);
        assertEquals("58.50", balance());
        // now used: stamped, and its stamp told from the expired one's
        RecyclerView after = rows(Robolectric.buildActivity(MeSaleCardActivity.class).setup().get(), R.id.yl_me_sale_care_rv, 2);
        assertEquals(View.VISIBLE, after.getChildAt(0).findViewById(R.id.item_me_sale_card_image).getVisibility());
        // The used coupon's words must still read on its colour, with the stamp on top.
        couponShows(after.getChildAt(0));
        // The used and expired stamps differ in colour.
        assertNotEquals(solid(after.getChildAt(0).findViewById(R.id.item_me_sale_card_image)), solid(after.getChildAt(1).findViewById(R.id.item_me_sale_card_image)));
    }

    /** The coupon's words read on its colour and its stamp, if any, shows on it; gives that colour. */
    private static int couponShows(View coupon) {
        for (int id : new int[]{R.id.item_me_sale_card_title, R.id.item_me_sale_card_money, R.id.item_me_sale_card_time}) {
            // Each text is checked at a 4.5 contrast ratio, the WCAG level for normal text.
            readable(coupon.findViewById(id), 4.5);
        }
        int colour = ((GradientDrawable) coupon.findViewById(R.id.item_me_sale_card_all_bg).getBackground()).getColor().getDefaultColor();
        View stamp = coupon.findViewById(R.id.item_me_sale_card_image);
        // A shown stamp needs at least 3:1 contrast against the coupon colour; a hidden stamp
        // passes.
        assertTrue(stamp.getVisibility() != View.VISIBLE || ColorUtils.calculateContrast(solid(stamp), colour) >= 3);
        return colour;
    }
}
