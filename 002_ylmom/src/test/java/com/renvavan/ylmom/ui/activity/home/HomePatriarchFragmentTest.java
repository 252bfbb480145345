/*
 * Exercises the parent's home tab from MainActivity: choosing a route, time, care time and meal,
 * getting a price quote in a dialog, and confirming it into a waiting order. The route and quote
 * helpers are shared by three tests. route answers the two address pickers with fixed points, and
 * quote picks a time and opens the "确认下单" dialog. Tests must call route before quote, unless an
 * earlier order's route is brought back on the next start, as the last quote test relies on.
 * Screens opened for a result are answered by hand through Robolectric shadows, because nothing
 * returns their results on its own.
 */
package com.renvavan.ylmom.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvavan.ylmom.R;
import com.renvavan.ylmom.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A parent places a pickup order (quote, then confirm), choosing the trip's children, her recent trips. */
@RunWith(RobolectricTestRunner.class)
public class HomePatriarchFragmentTest extends HomeTestBase {

    @Test
    public void placeAPickupOrderAfterItsChecks() throws Exception {
        MainActivity main = home("1001", "13800000001", "123456");
        TextView child = main.findViewById(R.id.yl_home_pa_name_tv);
        // Waits for the default child's name, which marks the home tab as loaded.
        waitUntil(() -> "王小明".equals(child.getText().toString()));
        // The quote button checks the fields in order: the start point first, then the pickup
        // time.
        click(main, R.id.module_home_money_bt);
        assertEquals("起点不能为空", toast());

        route(main);
        click(main, R.id.module_home_money_bt);
        assertEquals("请选择接送时间", toast());
        click(main, R.id.module_home_time_ll);
        // Confirms the time picker; the next picker sets the meal, and together they give half an
        // hour of care (0.5小时).
        answer("确定");
        click(main, R.id.module_home_dinner_ll);
        answer("确定");
        assertEquals("0.5小时", ((TextView) main.findViewById(R.id.module_home_kh_time_tv)).getText().toString());

        click(main, R.id.module_home_money_bt);
        dialogWith("确认下单");
        // 4.45 km straight: 10 + 2 started km over 3 at 2, half an hour's care 5, one meal 15
        assertEquals("￥34.00", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_route_total)).getText().toString());
        // Confirming the quote places the order and opens the waiting screen with the order's data
        // bundle.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_route_sure));
        Intent order = nextStarted(main);
        assertEquals(HomeOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("下单成功", toast());
        // The bundle carries the total without the currency sign, with two decimals, and carries
        // the care time as "0.5".
        assertEquals("34.00", order.getBundleExtra("data").getString("moneyTotal"));
        assertEquals("0.5", order.getBundleExtra("data").getString("caretime"));
        // the order waits for a mom, the radar turning
        HomeOrderActivity wait = Robolectric.buildActivity(HomeOrderActivity.class, order).setup().get();
        assertEquals("等待接单", text(wait, R.id.com_title_tv));
        assertTrue(((AnimationDrawable) ((ImageView) wait.findViewById(R.id.module_home_leida_pend)).getDrawable()).isRunning());
        // the child chosen by default is one child
        assertEquals("1", text(wait, R.id.module_home_order_detail_child));
        // No mom has taken the order yet, so the mom part of the waiting screen shows its no-data
        // view.
        assertEquals(View.VISIBLE, wait.findViewById(R.id.yl_common_no_data).getVisibility());
        // the trip is stored at the quoted price, as the list of waiting trips shows it
        click(main, R.id.home_main_listall);
        // The list of waiting trips shows the same price as "¥ 34.0", with a space and one
        // decimal, in a list of three.
        row(loaded(follow(main, HomeNearbyListActivity.class), R.id.yl_mom_pend_rv, 3), R.id.item_pend_money, "¥ 34.0");
    }

    @Test
    public void atMostThreeChildrenForATrip() throws Exception {
        // User 1002 has ten children to pick from, enough to go over the limit of three.
        MainActivity main = home("1002", "13800000002", "654321");
        click(main, R.id.yl_home_pa_name);
        // Takes the picker's intent from the for-result list, then drains the same start from the
        // plain list so that it does not turn up later.
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).getNextStartedActivity();
        HomePatriarchChildActivity pick = Robolectric.buildActivity(HomePatriarchChildActivity.class, asked).setup().get();
        RecyclerView rows = rows(pick, R.id.yl_common_refresh_rv, 10);
        // Ticks the first four rows, one more than a trip allows.
        for (int i = 0; i < 4; i++) {
            click(rows.getChildAt(i).findViewById(R.id.yl_home_patriarch_child_cb_ll));
        }
        click(pick, R.id.yl_home_patriarch_child_bt);
        assertEquals("一次行程最多选择3个孩子！", toast());
        // Unticking row 0 leaves rows 1 to 3, which are the three names checked below.
        click(rows.getChildAt(0).findViewById(R.id.yl_home_patriarch_child_cb_ll));
        click(pick, R.id.yl_home_patriarch_child_bt);
        // The picker returns code 300; the result is handed back to the main screen by hand.
        assertEquals(300, shadowOf(pick).getResultCode());
        shadowOf(main).receiveResult(asked, 300, shadowOf(pick).getResultIntent());
        assertEquals("小李2、小李3、小李4", ((TextView) main.findViewById(R.id.yl_home_pa_name_tv)).getText().toString());
        // the trip posted for them waits with three children
        route(main);
        quote(main);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_route_sure));
        // The order's bundle counts the three chosen children as the string "3".
        assertEquals("3", nextStarted(main).getBundleExtra("data").getString("childNum"));
    }

    @Test
    public void theRouteOfTheLastOrderIsQuotedByItsDistance() throws Exception {
        MainActivity main = home("1001", "13800000001", "123456");
        route(main);
        quote(main);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_route_sure));
        // Consumes the order screen's start, so that the order is placed before the app is started
        // again.
        nextStarted(main);
        // the next start brings the route back; 4.45 km: 10 + 2 started km over 3 at 2
        MainActivity again = home("1001", "13800000001", "123456");
        // No route is picked this time; the quote works only if the last order's route was kept.
        quote(again);
        // No care time or meal is chosen here, so only the distance part is left, 14, against the
        // 34 of the first test.
        assertEquals("￥14.00", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_route_total)).getText().toString());
    }

    /** Picks the trip's start, a school, and its end. */
    private static void route(MainActivity main) {
        // Each picker is answered with result code 700 and an intent holding the address and
        // latitude and longitude strings.
        click(main, R.id.module_home_patriarch_start_ll);
        answerLast(main, 700, new Intent().putExtra("adr", "温州实验小学").putExtra("lat", "28.040").putExtra("lng", "120.672"));
        click(main, R.id.module_home_patriarch_end_ll);
        // The two points differ only by 0.04° of latitude, about 4.45 km, the distance the quote
        // comments price.
        answerLast(main, 700, new Intent().putExtra("adr", "温州市鹿城区人民路1号").putExtra("lat", "28.000").putExtra("lng", "120.672"));
    }

    /** Picks the time and asks for the quote of the route picked. */
    private static void quote(MainActivity main) throws Exception {
        // Only the time is picked, so quotes made through this helper carry no care time or meal.
        click(main, R.id.module_home_time_ll);
        answer("确定");
        click(main, R.id.module_home_money_bt);
        dialogWith("确认下单");
    }

    @Test
    public void recentTripsOpenTheirScreens() throws Exception {
        MainActivity main = home("1001", "13800000001", "123456");
        // The home tab's recent-trips list must load three trips.
        RecyclerView trips = loaded(main, R.id.yl_home_jz_xingcheng_rv, 3);
        View taken = row(trips, R.id.item_home_share_xc_tag, "待接送");
        // A trip a mom has taken opens the order detail screen, keyed by "mmId".
        click(taken);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("503", detail.getBundleExtra("data").getString("mmId"));
        // A trip still waiting opens the waiting screen, keyed by "orderId" 501 instead.
        click(row(trips, R.id.item_home_share_xc_time, "2026-12-16 16:30"));
        Intent waiting = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeOrderActivity.class.getName(), waiting.getComponent().getClassName());
        assertEquals("501", waiting.getBundleExtra("data").getString("orderId"));
        // The "more" link opens the full list of trips.
        click(main, R.id.yl_home_jz_xc_more);
        assertEquals(OrderAllActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
