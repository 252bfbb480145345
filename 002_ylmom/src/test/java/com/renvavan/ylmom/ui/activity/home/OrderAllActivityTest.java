/*
 * Checks the screen that lists all trips, reached from the home tab's "more" link, on a fixed
 * 360×640 dp screen so that on-screen positions can be compared. The mom, user 1002, gets 家长/妈妈
 * toggles. Her parent list is empty and her mom list holds the orders she took. The parent, user
 * 1001, sees no toggles. On the parent's list a row's button either opens the trip or cancels it,
 * depending on its status. The layout checks come from HomeTestBase: readDown for top-to-bottom
 * order, firstRowBelow for where rows sit, and readable for text contrast.
 */
package com.renvavan.ylmom.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renvavan.ylmom.R;
import com.renvavan.ylmom.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** My trips (as parent, as mom), cancelling a trip no mom has taken yet. */
@RunWith(RobolectricTestRunner.class)
public class OrderAllActivityTest extends HomeTestBase {

    /**
     * The fixed screen size keeps the position checks in readDown and firstRowBelow comparable
     * between runs.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aMomSeesHerTripsAndTheOrdersSheTook() throws Exception {
        MainActivity main = home("1002", "13800000002", "654321");
        click(main, R.id.yl_home_jz_xc_more);
        OrderAllActivity all = follow(main, OrderAllActivity.class);
        // the title row with her 家长 / 妈妈 toggles, then the indicator, then the pages
        int[] downwards = {R.id.yl_title_jiazhang, R.id.yl_title_mom, R.id.yl_order_all_indicator, R.id.yl_order_all_vp};
        for (int i = 0; i < downwards.length; i++) {
            assertTrue(all.findViewById(downwards[i]).isShown());
        }
        readDown(all.getWindow().getDecorView(), downwards);
        RecyclerView list = all.findViewById(R.id.yl_common_refresh_rv);
        // The mom has no trips as a parent, so the default parent page ends on its no-data view.
        waitUntil(() -> all.findViewById(R.id.yl_common_no_data).getVisibility() == View.VISIBLE);
        assertEquals("暂时没有数据", text(all, R.id.yl_common_no_data_tv));
        // where the rows would be, right under the tabs
        readDown(all.getWindow().getDecorView(), R.id.yl_order_all_indicator, R.id.yl_common_no_data, R.id.refreshLayout);
        // Switching to the mom role loads the three orders she took into the same list.
        click(all, R.id.yl_title_mom);
        // The toggle and tab text must keep a contrast of at least 3 against what lies under it
        // after the switch.
        readable(all.findViewById(R.id.yl_title_jiazhang));
        readable(all.findViewById(R.id.yl_title_mom));
        readable((TextView) withText(all.findViewById(R.id.yl_order_all_indicator), "进行中"));
        rows(all, R.id.yl_common_refresh_rv, 3);
        firstRowBelow(all.findViewById(R.id.yl_order_all_indicator), all.findViewById(R.id.yl_order_all_vp), list);
        // Rows are found by their status text, since the order of the rows is not checked.
        View taken = row(list, R.id.home_order_all_status, "待接送");
        assertEquals("YL503", text(taken, R.id.home_order_all_order));
        // On a taken order, the row's button opens the mom's order detail, keyed by "mmOrderId".
        click(taken.findViewById(R.id.item_order_all_bt));
        Intent detail = shadowOf(all).getNextStartedActivity();
        assertEquals(HomeMomDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("503", detail.getBundleExtra("data").getString("mmOrderId"));
        // A waiting order's button offers cancelling instead.
        assertEquals("取消行程", text(row(list, R.id.home_order_all_status, "等待中"), R.id.item_order_all_bt));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void cancelAWaitingTrip() throws Exception {
        MainActivity main = home("1001", "13800000001", "123456");
        click(main, R.id.yl_home_jz_xc_more);
        OrderAllActivity all = follow(main, OrderAllActivity.class);
        // A parent-only user gets no role toggles at all.
        assertFalse(all.findViewById(R.id.yl_title_jiazhang).isShown() || all.findViewById(R.id.yl_title_mom).isShown());
        RecyclerView list = rows(all, R.id.yl_common_refresh_rv, 4);
        firstRowBelow(all.findViewById(R.id.yl_order_all_indicator), all.findViewById(R.id.yl_order_all_vp), list);
        assertEquals("查看行程", text(row(list, R.id.home_order_all_status, "待接送"), R.id.item_order_all_bt));
        // The waiting trip is picked by its time; its button cancels it after a confirm dialog.
        click(row(list, R.id.home_order_all_time, "2026-12-16 16:30").findViewById(R.id.item_order_all_bt));
        answer("确定");
        // Waits until the first row reads cancelled, once the list has reloaded after the cancel.
        waitUntil(() -> "已取消".equals(text(layOut(list).getChildAt(0), R.id.home_order_all_status)));
        View cancelled = row(list, R.id.home_order_all_status, "已取消");
        // A cancelled trip's button is disabled, so it cannot be cancelled twice.
        assertFalse(cancelled.findViewById(R.id.item_order_all_bt).isEnabled());
    }
}
