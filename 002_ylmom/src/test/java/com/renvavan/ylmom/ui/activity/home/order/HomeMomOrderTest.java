/*
 * Runs the mom's side of orders in Robolectric against the test server. The flows are waiting on a
 * trip until a parent is pushed to her, cancelling that trip, moving a taken order through its
 * steps, and taking a friend's trip from a system message, which works only once. Each flow signs
 * in as user 1002 through home() and reaches its screen by clicking the row that shows a given
 * text. It then uses follow() to build the screen the tap started, which also checks that screen's
 * class. The cleanup in OrderTestBase stops the push sockets after each test.
 */
package com.renvavan.ylmom.ui.activity.home.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvavan.ylmom.R;
import com.renvavan.ylmom.ui.activity.MainActivity;
import com.renvavan.ylmom.ui.activity.home.HomeMomDetailActivity;
import com.renvavan.ylmom.ui.activity.home.HomeMomMoneyActivity;
import com.renvavan.ylmom.ui.activity.home.HomeMomPendActivity;
import com.renvavan.ylmom.ui.activity.home.HomeOrderForMomActivity;
import com.renvavan.ylmom.ui.activity.news.NewsSystemActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A mom waits on her trip for parents on her way; she moves her order on; she takes a friend's trip from a message. */
@RunWith(RobolectricTestRunner.class)
public class HomeMomOrderTest extends OrderTestBase {

    /** The mom 1002's trip of that time, from her page of the home tab. */
    private static <T extends android.app.Activity> T momTrip(String id, String text, Class<T> cls) throws Exception {
        // Works only on mom 1002's trips; the home tab's second page (index 1) holds her
        // shared-trip list, which must load two rows before a row is searched.
        MainActivity main = home("1002", "13800000002", "654321");
        ((ViewPager) main.findViewById(R.id.yl_home_vp)).setCurrentItem(1);
        // Only the nullness of id counts, not its value: null matches the row by its time view,
        // anything else by its tag view. For example, momTrip("tag", "待接送", …) picks the row
        // tagged 待接送.
        click(row(loaded(main, R.id.yl_home_share_xingcheng_rv, 2), id == null ? R.id.item_home_share_xc_time : R.id.item_home_share_xc_tag, text));
        return follow(main, cls);
    }

    @Test
    public void aWaitingMomTakesAParentPushedOnHerWay() throws Exception {
        HomeMomPendActivity pend = momTrip(null, "2026-12-16 16:30", HomeMomPendActivity.class);
        assertEquals("暂无顺路的家长，请等待", text(pend, R.id.yl_common_no_data_tv));
        // pushed with the socket's first heartbeat
        waitUntil(() -> "1位顺路家长".equals(text(pend, R.id.yl_mom_pend_jz_num)));
        // Lays the list out by hand so that its first child exists to be read.
        View parent = layOut((RecyclerView) pend.findViewById(R.id.yl_mom_pend_rv)).getChildAt(0);
        assertEquals("王妈妈", text(parent, R.id.item_pend_name));
        // The empty-state panel goes away once one parent is listed.
        assertEquals(View.GONE, pend.findViewById(R.id.yl_common_no_data).getVisibility());
        click(parent.findViewById(R.id.item_pend_bt));
        answer("确定");
        // Accepting the parent does not open a screen here; it only records the started intent,
        // which is read back instead.
        Intent order = nextStarted(pend);
        assertEquals(HomeMomDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("501", order.getBundleExtra("data").getString("mmOrderId"));
    }

    @Test
    public void aMomCancelsHerWaitingTrip() throws Exception {
        HomeMomPendActivity pend = momTrip(null, "2026-12-16 16:30", HomeMomPendActivity.class);
        // The title bar's right-hand button cancels the waiting trip after the confirm dialog.
        click(pend, R.id.com_title_setting_tv);
        answer("确定");
        // The toast is read only after the screen finishes, because the cancel reply arrives
        // asynchronously.
        waitUntil(pend::isFinishing);
        assertEquals("行程已取消", toast());
    }

    @Test
    public void theMomMovesHerOrderOnStepByStep() throws Exception {
        HomeMomDetailActivity detail = momTrip("tag", "待接送", HomeMomDetailActivity.class);
        // The button's label follows the order's state, so each wait proves that the previous
        // click reached the server.
        waitUntil(() -> "已接到孩子".equals(text(detail, R.id.yl_mom_detail_bt)));
        assertEquals("王妈妈", text(detail, R.id.yl_mom_detail_name));
        click(detail, R.id.yl_mom_detail_bt);
        waitUntil(() -> "孩子已送达".equals(text(detail, R.id.yl_mom_detail_bt)));
        assertEquals("接送中", text(detail, R.id.yl_mom_detail_second_all_three_status));
        click(detail, R.id.yl_mom_detail_bt);
        waitUntil(() -> "等待家长确认".equals(text(detail, R.id.yl_mom_detail_bt)));
        // The last step leaves the button disabled until the parent confirms.
        assertFalse(detail.findViewById(R.id.yl_mom_detail_bt).isEnabled());

        click(detail, R.id.yl_mom_detail_yuer);
        HomeMomMoneyActivity money = follow(detail, HomeMomMoneyActivity.class);
        RecyclerView lines = rows(money, R.id.yl_home_money_rv, 3);
        // The third of the three money rows shows the deduction for this order.
        assertEquals("-¥1.80", text(lines.getChildAt(2), R.id.yl_home_money));
    }

    @Test
    public void aMomTakesAFriendsTripFromAMessageOnce() throws Exception {
        MainActivity main = home("1002", "13800000002", "654321");
        click(main, R.id.main_bottom_news);
        click(main, R.id.yl_news_system);
        NewsSystemActivity system = follow(main, NewsSystemActivity.class);
        RecyclerView messages = system.findViewById(R.id.yl_common_refresh_rv);
        // Two system messages must arrive before the first one is tapped.
        waitUntil(() -> messages.getAdapter().getItemCount() == 2);
        click(layOut(messages).getChildAt(0));
        HomeOrderForMomActivity trip = follow(system, HomeOrderForMomActivity.class);
        // The ¥ sign shows the trip's price has loaded, so the button label is final.
        waitUntil(() -> text(trip, R.id.yl_home_for_all_money).startsWith("¥"));
        assertEquals("马上接单", text(trip, R.id.yl_home_for_bt));
        click(trip, R.id.yl_home_for_bt);
        answer("确定");
        Intent order = nextStarted(trip);
        assertEquals(HomeMomDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("501", order.getBundleExtra("data").getString("mmOrderId"));

        // The same message, tapped a second time, opens a new screen for the trip that is now
        // taken.
        click(layOut(messages).getChildAt(0));
        HomeOrderForMomActivity again = follow(system, HomeOrderForMomActivity.class);
        waitUntil(() -> "行程已被接".equals(text(again, R.id.yl_home_for_bt)));
        // The button is disabled, so the trip cannot be taken twice.
        assertTrue(!again.findViewById(R.id.yl_home_for_bt).isEnabled());
    }
}
