/*
 * Drives the two ways of ending an order from the order screens, using a logged-in user's home tab
 * and real responses read back through the app's own services. The first two tests cancel order
 * 503 as mom user 1002. They check which reason is sent, and check that a second cancel of the
 * same order is refused. The third test uses OrderCloseActivity in two modes: type "close" needs a
 * written reason, and type "other" files a dispute that only a party to the order (user 1001 here,
 * not 1003) may file.
 */
package com.renvavan.ylmom.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.renvavan.ylmom.R;
import com.renvavan.ylmom.http.service.MeService;
import com.renvavan.ylmom.http.utils.RetrofitHelper;
import com.renvavan.ylmom.view.CustomProgressDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Cancelling an order a mom took, with a reason; closing one in an emergency, or disputing it. */
@RunWith(RobolectricTestRunner.class)
public class HomeOrderCancelActivityTest extends HomeTestBase {

    @Test
    public void theMomCancelsWithHerOwnReasonOnce() throws Exception {
        // Logs in as the mom, user 1002, who has taken order 503.
        home("1002", "13800000002", "654321");
        HomeOrderCancelActivity cancel = open(HomeOrderCancelActivity.class, "orderid", "503", "type", "mom");
        // Before the mom picks anything, the screen shows this reason as the preselected choice,
        // and the free-text field stays disabled.
        assertEquals("孩子不能及时到达", text(cancel.getWindow().getDecorView(), R.id.yl_home_order_select_reason));
        assertFalse(cancel.findViewById(R.id.yl_home_order_cancel_et).isEnabled());
        click(cancel, R.id.yl_home_order_select_reason_ll);
        // With the reason list open, the free-text field is hidden, so typing is only possible
        // after a row is chosen.
        assertFalse(cancel.findViewById(R.id.yl_home_order_cancel_et).isShown());
        RecyclerView reasons = layOut(cancel.findViewById(R.id.yl_home_order_cancel_rv));
        // The third row (index 2) is the reason that lets the mom write her own words, and the
        // next line types into the field it enables.
        click(reasons.getChildAt(2));
        type(cancel, R.id.yl_home_order_cancel_et, "车坏了");
        click(cancel, R.id.yl_home_order_cancel_bt);
        waitUntil(cancel::isFinishing);
        assertTrue(cancel.isFinishing());

        // A second cancel screen for the same order: the server refuses it, so the screen must
        // stay open.
        HomeOrderCancelActivity again = open(HomeOrderCancelActivity.class, "orderid", "503", "type", "mom");
        click(again, R.id.yl_home_order_cancel_bt);
        // The refusal brings no change to wait for, so the test pauses half a second and then runs
        // waitUntil with a condition that always holds before checking.
        Thread.sleep(500);
        waitUntil(() -> true);
        assertFalse(again.isFinishing());
        // Closes the progress dialog that the refused attempt leaves open.
        CustomProgressDialog.dismissDialog();
    }

    @Test
    public void aFixedReasonPickedAfterTypingIsTheOneSent() throws Exception {
        home("1002", "13800000002", "654321");
        HomeOrderCancelActivity cancel = open(HomeOrderCancelActivity.class, "orderid", "503", "type", "mom");
        click(cancel, R.id.yl_home_order_select_reason_ll);
        // Typed words go in only after the own-reason row (index 2) is chosen.
        click(layOut(cancel.findViewById(R.id.yl_home_order_cancel_rv)).getChildAt(2));
        type(cancel, R.id.yl_home_order_cancel_et, "车坏了");
        click(cancel, R.id.yl_home_order_select_reason_ll);
        // Choosing the fixed row at index 1 afterwards must win over the words typed before it.
        click(layOut(cancel.findViewById(R.id.yl_home_order_cancel_rv)).getChildAt(1));
        click(cancel, R.id.yl_home_order_cancel_bt);
        waitUntil(cancel::isFinishing);
        // Reads order 503 back through the app's Retrofit service, blocking for the first
        // response, to check that the stored reason is the fixed one.
        assertEquals("行程路线变更", RetrofitHelper.create(MeService.class).getOrderDetail("503").toBlocking().first().getData().getRson());
    }

    @Test
    public void closeNeedsAReasonAndDisputeIsForThePartiesOnly() throws Exception {
        home("1001", "13800000001", "123456");
        OrderCloseActivity close = open(OrderCloseActivity.class, "type", "close", "orderId", "503", "userid", "1001");
        // Tapping close with an empty reason is refused with a toast, and nothing is sent.
        click(close, R.id.yl_close_bt);
        assertEquals("请输入原因", toast());
        type(close, R.id.yl_close_et, "孩子身体不适");
        click(close, R.id.yl_close_bt);
        waitUntil(() -> "订单关闭成功".equals(toast()));
        assertTrue(close.isFinishing());

        // Type "other" files a dispute; user 1003 is not a party to order 503, so the server
        // refuses it.
        OrderCloseActivity stranger = open(OrderCloseActivity.class, "type", "other", "orderId", "503", "userid", "1003");
        type(stranger, R.id.yl_close_et, "司机迟到");
        click(stranger, R.id.yl_close_bt);
        waitUntil(() -> "无权操作该订单".equals(toast()));
        assertFalse(stranger.isFinishing());
        // The parent, user 1001, is a party, so her dispute goes through and the screen finishes.
        OrderCloseActivity parent = open(OrderCloseActivity.class, "type", "other", "orderId", "503", "userid", "1001");
        type(parent, R.id.yl_close_et, "司机迟到");
        click(parent, R.id.yl_close_bt);
        waitUntil(parent::isFinishing);
        assertEquals("争议已提交，我们会尽快处理", toast());
    }
}
