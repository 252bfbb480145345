/*
 * Opens the list of parents' trips waiting nearby from the home tab and presses the take button on
 * its first row. For user 1002, the confirmation leads to the trip's detail, and the list then has
 * one row fewer. For user 1001, it leads to the mom screen instead.
 */
package com.renvavan.ylmom.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.renvavan.ylmom.R;
import com.renvavan.ylmom.ui.activity.MainActivity;
import com.renvavan.ylmom.ui.activity.me.MeMomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The parents' trips waiting nearby: a shared mom takes one, a parent is sent to apply first. */
@RunWith(RobolectricTestRunner.class)
public class HomeNearbyListActivityTest extends HomeTestBase {

    @Test
    public void aMomTakesAWaitingTrip() throws Exception {
        MainActivity main = home("1002", "13800000002", "654321");
        TextView count = main.findViewById(R.id.home_main_listnum);
        // The home tab's count loads asynchronously and must read 2 waiting trips before the list
        // is opened.
        waitUntil(() -> "2".equals(count.getText().toString()));
        click(main, R.id.home_main_listall);
        HomeNearbyListActivity nearby = follow(main, HomeNearbyListActivity.class);
        RecyclerView rows = loaded(nearby, R.id.yl_mom_pend_rv, 2);
        assertEquals("王妈妈", text(rows.getChildAt(0), R.id.item_pend_name));
        // Rows come in a fixed order here, the first being the trip with order id 501.
        click(rows.getChildAt(0).findViewById(R.id.item_pend_bt));
        answer("确定");
        Intent detail = nextStarted(nearby);
        assertEquals(HomeMomDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("501", detail.getBundleExtra("data").getString("mmOrderId"));

        // Reopening the list after taking order 501 shows one trip left, so a taken trip leaves
        // the waiting list.
        click(main, R.id.home_main_listall);
        HomeNearbyListActivity again = follow(main, HomeNearbyListActivity.class);
        loaded(again, R.id.yl_mom_pend_rv, 1);
    }

    @Test
    public void aParentIsSentToApply() throws Exception {
        MainActivity main = home("1001", "13800000001", "123456");
        click(main, R.id.home_main_listall);
        HomeNearbyListActivity nearby = follow(main, HomeNearbyListActivity.class);
        click(loaded(nearby, R.id.yl_mom_pend_rv, 2).getChildAt(0).findViewById(R.id.item_pend_bt));
        answer("确定");
        // User 1001 gets no detail page: the confirmation sends the user to the mom screen.
        assertEquals(MeMomActivity.class.getName(), shadowOf(nearby).getNextStartedActivity().getComponent().getClassName());
    }
}
