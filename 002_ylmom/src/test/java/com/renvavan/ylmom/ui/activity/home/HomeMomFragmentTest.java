/*
 * Covers the home tab for user 1002, a shared mom, and for user 1001, who is offered the apply
 * panel. Publishing a trip is tried step by step: each press of the publish button fails on the
 * next empty field until the start, end, people and time are all set. The shared-mom page lists
 * her routes and trips, each opening its own screen. All 31 routes load after 30 are added
 * straight through the service.
 */
package com.renvavan.ylmom.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvavan.ylmom.R;
import com.renvavan.ylmom.http.service.MeService;
import com.renvavan.ylmom.http.utils.RetrofitHelper;
import com.renvavan.ylmom.ui.activity.MainActivity;
import com.renvavan.ylmom.ui.activity.me.MeMomApplyActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A shared mom publishes a trip, her routes and trips on the home tab (others see the apply panel). */
@RunWith(RobolectricTestRunner.class)
public class HomeMomFragmentTest extends HomeTestBase {

    @Test
    public void publishASharedTripAfterItsChecks() throws Exception {
        MainActivity main = home("1002", "13800000002", "654321");
        click(main, R.id.yl_home_share_bt);
        // With nothing chosen yet, the first check that fails is the start place.
        assertEquals("请选择起始地点", toast());
        click(main, R.id.yl_home_share_start_tv);
        // Answers the start-place request with result code 700 and the adr, lat and lng extras the
        // home tab reads back.
        answerLast(main, 700, new Intent().putExtra("adr", "温州市鹿城区车站大道8号").putExtra("lat", "28.010").putExtra("lng", "120.690"));
        click(main, R.id.yl_home_share_end_tv);
        answerLast(main, 700, new Intent().putExtra("adr", "温州实验小学").putExtra("lat", "28.040").putExtra("lng", "120.672"));
        click(main, R.id.yl_home_share_bt);
        assertEquals("请选择人数", toast());
        click(main, R.id.yl_home_share_people_num);
        // Accepts the people picker's preset value, which the published trip later carries as
        // peopleNum "1".
        answer("确定");
        click(main, R.id.yl_home_share_bt);
        assertEquals("请选择时间", toast());
        click(main, R.id.yl_home_share_js_time);
        answer("确定");
        click(main, R.id.yl_home_share_bt);
        // With all four set, the trip is published and the pending screen opens with the new
        // trip's id, 700, and one person.
        Intent pend = nextStarted(main);
        assertEquals("发布成功", toast());
        assertEquals(HomeMomPendActivity.class.getName(), pend.getComponent().getClassName());
        assertEquals("700", pend.getBundleExtra("data").getString("urid"));
        assertEquals("1", pend.getBundleExtra("data").getString("peopleNum"));
    }

    @Test
    public void routesAndTripsOpenTheirScreens() throws Exception {
        MainActivity main = home("1002", "13800000002", "654321");
        // the "共享妈妈" page
        ((ViewPager) main.findViewById(R.id.yl_home_vp)).setCurrentItem(1);
        // loaded is given the row count to wait for: one route here, two trips below.
        click(loaded(main, R.id.yl_home_share_path_rv, 1).getChildAt(0));
        RecyclerView trips = loaded(main, R.id.yl_home_share_xingcheng_rv, 2);
        // A route opens the pending screen in path mode.
        Intent path = shadowOf(main).getNextStartedActivity();
        assertEquals("path", path.getBundleExtra("data").getString("type"));
        assertEquals(HomeMomPendActivity.class.getName(), path.getComponent().getClassName());
        // The trip whose tag shows the asserted status opens its detail with order id 503.
        View taken = row(trips, R.id.item_home_share_xc_tag, "待接送");
        click(taken);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeMomDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("503", detail.getBundleExtra("data").getString("mmOrderId"));
    }

    @Test
    public void allHerRoutesAreListed() throws Exception {
        // Thirty routes added through the service on top of the one user 1002 already has make the
        // 31 expected below.
        for (int i = 0; i < 30; i++) {
            Map<String, String> route = new HashMap<>();
            route.put("userid", "1002");
            route.put("address", "起点" + i);
            route.put("dest", "终点" + i);
            RetrofitHelper.create(MeService.class).addPathAdress(route).toBlocking().first();
        }
        MainActivity main = home("1002", "13800000002", "654321");
        ((ViewPager) main.findViewById(R.id.yl_home_vp)).setCurrentItem(1);
        // All 31 routes must be listed at once, so the list may not stop after a first batch.
        assertEquals(31, loaded(main, R.id.yl_home_share_path_rv, 31).getAdapter().getItemCount());
    }

    @Test
    public void aParentIsOfferedToApply() throws Exception {
        MainActivity main = home("1001", "13800000001", "123456");
        // User 1001 sees the apply panel, and its button opens the apply screen.
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_main_mom_apply_ll).getVisibility());
        click(main, R.id.home_main_mom_apply);
        assertEquals(MeMomApplyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
