/*
 * Runs the parent's waiting screen, opened by waitingOn from the home tab's recent trips. The
 * flows are moms being pushed after the socket's first heartbeat, picking one of them, and a mom
 * taking the trip meanwhile, which sends the parent on to the order. The other flows are the
 * thank-you fee sheet, with its preset chips and custom amount, and cancelling from a bottom
 * sheet. The effect of each action on the server is read back with trip(), sometimes with a wait
 * because the write is asynchronous. The within() helper settles the main looper before it
 * compares on-screen rectangles.
 */
package com.renvavan.ylmom.ui.activity.home.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renvavan.ylmom.R;
import com.renvavan.ylmom.http.service.MeService;
import com.renvavan.ylmom.http.utils.RetrofitHelper;
import com.renvavan.ylmom.ui.activity.home.HomeOrderActivity;
import com.renvavan.ylmom.ui.activity.home.HomeOrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A parent waits on her trip and is pushed the moms on her way; a thank-you fee; cancelling while waiting. */
@RunWith(RobolectricTestRunner.class)
public class HomeOrderWaitTest extends OrderTestBase {

    @Test
    public void theParentPicksAMomPushedOnHerWay() throws Exception {
        // This time's trip has a mom on its way, so one is pushed to the parent.
        HomeOrderActivity wait = waitingOn("2026-12-16 16:30");
        // the trip rows start closed and 行程详情 opens them; 暂无共享妈妈下单 goes once moms come
        assertFalse(wait.findViewById(R.id.module_home_order_detail_time).isShown());
        click(wait, R.id.yl_home_order_detail_ll);
        assertTrue(wait.findViewById(R.id.module_home_order_detail_time).isShown());
        assertTrue(wait.findViewById(R.id.yl_common_no_data_tv).isShown());
        // the first request goes out with the socket's first heartbeat, 5 s after it connects
        waitUntil(() -> text(wait, R.id.module_home_order_mm_num).startsWith("1 "));
        // Once a mom is listed, the empty-state text hides.
        assertFalse(wait.findViewById(R.id.yl_common_no_data_tv).isShown());
        assertEquals("1 位同路共享妈妈可选择", text(wait, R.id.module_home_order_mm_num));
        // Lays the list out so that its first row exists to be read.
        View mom = layOut((RecyclerView) wait.findViewById(R.id.module_home_order_rv)).getChildAt(0);
        assertEquals("李妈妈", text(mom, R.id.item_home_order_name));
        click(mom.findViewById(R.id.item_home_order_bt));
        answer("确定");
        Intent order = nextStarted(wait);
        assertEquals(HomeOrderDetailActivity.class.getName(), order.getComponent().getClassName());
        // The parent's screen sends the key mmId, while the mom's screens use mmOrderId.
        assertEquals("501", order.getBundleExtra("data").getString("mmId"));
        // On the server, trip 501 now carries mark 2, the mark HomeOrderDetailTest pairs with the
        // pending status.
        assertEquals("2", trip("501").getMark());
    }

    @Test
    public void aMomTakingTheTripMeanwhileTurnsTheWaitIntoTheOrder() throws Exception {
        HomeOrderActivity wait = waitingOn("2026-12-16 16:30");
        // the mom takes it from her message, as her app asks
        RetrofitHelper.create(MeService.class).generateOrderByRobOfFriends("1002", "501").toBlocking().first();
        // The waiting screen opens the order by itself once the mom's call has gone through, with
        // no tap.
        Intent order = nextStarted(wait);
        assertEquals(HomeOrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("501", order.getBundleExtra("data").getString("mmId"));
        assertTrue(wait.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aThankYouFeeNeedsAnAmountAndIsKept() throws Exception {
        // This trip is trip 502 on the server, as the later trip() reads show.
        HomeOrderActivity wait = waitingOn("2026-12-17 07:30");
        click(wait, R.id.module_home_order_thinks_ll);
        // the sheet's words stand on its own panel, not over the trip's address lines
        assertEquals(0xFF, ((ColorDrawable) popup().getBackground()).getAlpha());
        RecyclerView amounts = layOut((RecyclerView) popup().findViewById(R.id.module_home_pp_order_thinks_rv));
        // each amount readable within its chip, the chosen 5元 pink, the others grey
        for (int i = 0; i < amounts.getChildCount(); i++) {
            View chip = amounts.getChildAt(i).findViewById(R.id.module_item_home_order_thinks);
            TextView amount = amounts.getChildAt(i).findViewById(R.id.module_item_home_order_thinks_tv);
            within(chip, amount);
            readable(amount);
            // Only the first chip (5元) starts with the pink background; every other chip is grey.
            assertEquals(i == 0 ? R.drawable.yl_d6226c_thinks_bg : R.drawable.yl_e6e6e6_thinks_bg, shadowOf(chip.getBackground()).getCreatedFromResId());
        }
        // an amount of her own, left empty: the custom chip frames 自定义金额, then her field, and turns pink
        View custom = popup().findViewById(R.id.module_home_pp_order_zdy_ll);
        // Before the tap, the custom chip frames its label and is still grey.
        within(custom, popup().findViewById(R.id.module_home_pp_order_msk));
        assertEquals(R.drawable.yl_e6e6e6_thinks_bg, shadowOf(custom.getBackground()).getCreatedFromResId());
        click(popup().findViewById(R.id.module_home_pp_order_msk));
        // the field takes an amount only
        assertEquals(InputType.TYPE_CLASS_NUMBER, ((EditText) popup().findViewById(R.id.module_home_pp_order_thinks_et)).getInputType());
        // After the tap, the number field sits inside the same chip.
        within(custom, popup().findViewById(R.id.module_home_pp_order_thinks_et));
        assertEquals(R.drawable.yl_d6226c_thinks_bg, shadowOf(custom.getBackground()).getCreatedFromResId());
        // Confirming with nothing chosen and the field empty only shows a prompt.
        click(popup().findViewById(R.id.module_home_pp_order_thinks_confirm));
        assertEquals("请选择或自定义金额", toast());
        // The sheet is reopened so the chips are fresh after the failed confirm.
        click(wait, R.id.module_home_order_thinks_ll);
        amounts = layOut((RecyclerView) popup().findViewById(R.id.module_home_pp_order_thinks_rv));
        // Chip 1 is the 10元 amount, as the label checked next shows.
        click(amounts.getChildAt(1));
        click(popup().findViewById(R.id.module_home_pp_order_thinks_confirm));
        assertEquals("感谢费10元", text(wait, R.id.module_home_order_thinks_tv));
        // The fee is saved asynchronously, so the test waits for the server to hold 10.
        waitUntil(() -> "10".equals(trip("502").getThank()));
        assertEquals("10", trip("502").getThank());
    }

    /** The inner view shows, wholly within the outer one. */
    private static void within(View outer, View inner) {
        // Runs any pending layout first so the rectangles are current.
        shadowOf(Looper.getMainLooper()).idle();
        Rect in = new Rect(), shown = new Rect();
        outer.getGlobalVisibleRect(in);
        inner.getGlobalVisibleRect(shown);
        // Fails if the inner view is not drawn at all, or if any part of it falls outside the
        // outer one.
        assertTrue(!shown.isEmpty() && in.contains(shown));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void cancellingWhileWaitingEndsTheTrip() throws Exception {
        HomeOrderActivity wait = waitingOn("2026-12-17 07:30");
        click(wait, R.id.com_title_setting_tv);
        // The cancel sheet must sit on a white panel at the window's bottom.
        sheetAtBottom(wait, R.id.module_home_order_pp_wait_confirm);
        assertEquals(0.5f, wait.getWindow().getAttributes().alpha, 0f);
        click(popup().findViewById(R.id.module_home_order_pp_wait_confirm));
        // The screen closes at once, without waiting for the server.
        assertTrue(wait.isFinishing());
        // The server marks trip 502 as 0 only later, so the test waits for that.
        waitUntil(() -> "0".equals(trip("502").getMark()));
        assertEquals("0", trip("502").getMark());
    }
}
