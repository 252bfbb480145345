/*
 * Drives the highway trip planner through its screens under Robolectric. The main screen's highway
 * tab opens the trip screen. Each station row starts StationActivity for a result, and the test
 * hands that screen's result back to the trip through the shadow activity. Departing, or picking a
 * line from the line list, opens HighDetailActivity, whose route bean, tab strip and event, camera
 * and toll lists are then checked. Permissions are granted before every test, and naviReady sets
 * up the device state that the navigation button is tested against.
 */
package com.solrolor.etccb_android.ui.high;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solrolor.etccb_android.AppTestBase;
import com.solrolor.etccb_android.MainActivity;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.bean.RoutePlanBean;
import com.solrolor.etccb_android.ui.baidunavi.BNDemoGuideActivity;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

/** A trip from the highway tab, its stations picked from the server's list, the route, events, cameras and toll. */
@RunWith(RobolectricTestRunner.class)
public class TripPlanTest extends AppTestBase {

    @Before
    public void grant() {
        // Granted on the shadow application before each test, so any screen that checks these four
        // permissions finds them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void truckTripShowsRouteEventsCamerasAndToll() throws Exception {
        OutNavigationActivity trip = openTrip();
        pickFromIndex(trip, R.id.llayout_start, "长春西");
        // The partial query "公主" is enough because the first search result is taken; the next line
        // checks that the full station name reached the end row.
        pickBySearch(trip, R.id.llayout_end, "公主");
        assertEquals("公主岭", text(trip.findViewById(android.R.id.content), R.id.tv_end));
        // In truck mode both the axle count and the axle weight must be filled in, as the second
        // test shows by departing without the weight.
        click(trip.findViewById(R.id.iv_trucks));
        type(trip, R.id.et_axles_num, "2");
        type(trip, R.id.et_axles_egt, "20");
        click(trip.findViewById(R.id.cv_depart));

        HighDetailActivity detail = openNext(trip, HighDetailActivity.class);
        // The route bean is filled in later from the server's reply, so the tab strip and lists
        // are read only after it is set.
        waitFor(() -> detail.routePlanBean != null);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.llayout_taball).getVisibility());
        // Tab children are taken by index: 1 opens the events list, 2 the cameras list and 3 the
        // toll list, and each click fills that tab's recycler.
        click(((ViewGroup) detail.findViewById(R.id.tablayout)).getChildAt(1));
        RecyclerView events = detail.findViewById(R.id.recycler_event);
        waitFor(() -> events.getChildCount() == 1);
        assertEquals("路面维修，占用超车道", text(events.getChildAt(0), R.id.item_tv_write));

        click(((ViewGroup) detail.findViewById(R.id.tablayout)).getChildAt(2));
        RecyclerView cameras = detail.findViewById(R.id.recycler_camera);
        waitFor(() -> cameras.getChildCount() == 1);
        assertEquals("京哈高速 K10 监控", text(cameras.getChildAt(0), R.id.item_tv_camera));

        click(((ViewGroup) detail.findViewById(R.id.tablayout)).getChildAt(3));
        RecyclerView fees = detail.findViewById(R.id.recycler_toll);
        waitFor(() -> fees.getChildCount() == 1);
        assertEquals("2轴型", text(fees.getChildAt(0), R.id.tv_cate));
        // Toll rows pair the axle class with its price; this route has a single row.
        assertEquals("¥119", text(fees.getChildAt(0), R.id.tv_price));
        assertEquals("62公里", text(detail.findViewById(android.R.id.content), R.id.tv_distance));
        // The route list holds three items for this trip, checked through its adapter and not
        // through laid-out children.
        assertEquals(3, ((RecyclerView) detail.findViewById(R.id.recycler_high)).getAdapter().getItemCount());
    }

    @Test
    public void tripNeedsBothStationsAndTruckAxlesAndOneRoad() throws Exception {
        OutNavigationActivity trip = openTrip();
        // With no stations picked, departing only shows the prompt for start and end.
        click(trip.findViewById(R.id.cv_depart));
        assertEquals("请选择起点与终点", toast());
        pickFromIndex(trip, R.id.llayout_start, "长春东");
        pickFromIndex(trip, R.id.llayout_end, "范家屯");
        click(trip.findViewById(R.id.iv_trucks));
        type(trip, R.id.et_axles_num, "3");
        click(trip.findViewById(R.id.cv_depart));
        // An axle count without an axle weight is refused before anything is requested.
        assertEquals("请输入轴重和轴数", toast());
        // Takes every activity the trip screen has started so far and checks that none was the
        // detail screen, so both refused departures started no detail screen.
        for (String next; (next = nextStarted(trip)) != null; ) assertNotEquals(HighDetailActivity.class.getName(), next);

        type(trip, R.id.et_axles_egt, "20");
        click(trip.findViewById(R.id.cv_depart));
        HighDetailActivity detail = openNext(trip, HighDetailActivity.class);
        // Once the weight is filled in, the detail screen opens, but these two stations lie on
        // different lines: the server's reply raises this toast, hides the tab area and leaves the
        // camera list empty.
        waitFor(() -> "起终点不在同一线路上，暂无路线".equals(toast()));
        assertEquals(View.GONE, detail.findViewById(R.id.llayout_taball).getVisibility());
        click(((ViewGroup) detail.findViewById(R.id.tablayout)).getChildAt(2));
        assertEquals(0, ((RecyclerView) detail.findViewById(R.id.recycler_camera)).getChildCount());
    }

    @Test
    public void routeOfALineWithoutTollAndNavigate() throws Exception {
        // Must run before the navigation button is clicked, so the device shows mounted storage
        // and the app's task on top.
        naviReady();
        OutNavigationActivity trip = openTrip();
        click(trip.findViewById(R.id.cv_linelist));
        LineListActivity lines = openNext(trip, LineListActivity.class);
        RecyclerView list = TollStationTest.rows(lines, R.id.recycler_line, 3);
        // The third line is refused with a toast and opens no detail screen; the second line is
        // taken next.
        click(list.getChildAt(2));
        assertEquals("该线路暂不支持", toast());
        click(list.getChildAt(1));
        HighDetailActivity detail = openNext(lines, HighDetailActivity.class);
        // This line gives three tabs against the truck trip's four, in keeping with a line that
        // has no toll.
        assertEquals(3, ((ViewGroup) detail.findViewById(R.id.tablayout)).getChildCount());
        waitFor(() -> detail.routePlanBean != null);
        assertEquals("98公里", detail.routePlanBean.getData().getDistance());
        click(detail.findViewById(R.id.iv_navi));
        assertEquals(BNDemoGuideActivity.class.getName(), nextStarted(detail));
    }

    @Test
    public void anEventWithoutRoadNumberIsListed() throws Exception {
        OutNavigationActivity trip = openTrip();
        click(trip.findViewById(R.id.cv_linelist));
        LineListActivity lines = openNext(trip, LineListActivity.class);
        click(TollStationTest.rows(lines, R.id.recycler_line, 3).getChildAt(1));
        HighDetailActivity detail = openNext(lines, HighDetailActivity.class);
        waitFor(() -> detail.routePlanBean != null);
        // Replaces the loaded bean with one holding a single traffic item whose roadNum is empty.
        // The events tab is clicked only afterwards, so its list is built from this bean, and the
        // row shows the case description with nothing added.
        detail.routePlanBean = new Gson().fromJson(
                "{\"code\":0,\"data\":{\"traffics\":[{\"roadNum\":\"\",\"caseBewrite\":\"路面维修\"}]}}", RoutePlanBean.class);
        click(((ViewGroup) detail.findViewById(R.id.tablayout)).getChildAt(1));
        RecyclerView events = detail.findViewById(R.id.recycler_event);
        waitFor(() -> events.getChildCount() == 1);
        assertEquals("路面维修", text(events.getChildAt(0), R.id.item_tv_write));
    }

    /** The device as the navigation engine finds it: storage mounted, the app's task on top. */
    static void naviReady() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A single running task whose base and top activity are both MainActivity is set on the
        // shadow ActivityManager, so a query for running tasks returns exactly this one.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        Context context = RuntimeEnvironment.getApplication();
        task.baseActivity = new ComponentName(context, MainActivity.class);
        task.topActivity = task.baseActivity;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    private static OutNavigationActivity openTrip() {
        // Reaches the trip screen the way a user does: main screen, highway tab, then the
        // out-navigation button.
        MainActivity main = startMain();
        click(main.findViewById(R.id.rb_high));
        click(main.findViewById(R.id.iv_outnavi));
        return openNext(main, OutNavigationActivity.class);
    }

    private static void pickFromIndex(Activity trip, int row, final String name) throws Exception {
        // The trip screen's request is consumed here and kept for answer, so the result can be
        // delivered against the same intent.
        ShadowActivity.IntentForResult asked = ask(trip, row);
        // Built from the trip's own intent, the station screen receives the same extras as a real
        // start.
        final StationActivity stations = Robolectric.buildActivity(StationActivity.class, asked.intent).setup().get();
        // Stations come from the server, so the name is searched for in the index layout until it
        // appears and only then clicked.
        waitFor(() -> find(stations.indexableLayout, name) != null);
        click(find(stations.indexableLayout, name));
        answer(trip, asked, stations);
    }

    private static void pickBySearch(Activity trip, int row, String query) throws Exception {
        ShadowActivity.IntentForResult asked = ask(trip, row);
        final StationActivity stations = Robolectric.buildActivity(StationActivity.class, asked.intent).setup().get();
        // The index's first child is its recycler; the query is set only after that list has items
        // to search.
        final RecyclerView index = (RecyclerView) stations.indexableLayout.getChildAt(0);
        waitFor(() -> index.getAdapter().getItemCount() > 0);
        ((SearchView) stations.findViewById(R.id.searchview)).setQuery(query, false);
        // Idling the main looper runs the work the query set off before the search fragment's list
        // is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ListView results = (ListView) stations.getSupportFragmentManager().findFragmentById(R.id.search_fragment).getView();
        // Position 0 picks the first search result.
        results.performItemClick(null, 0, 0);
        answer(trip, asked, stations);
    }

    private static ShadowActivity.IntentForResult ask(Activity trip, int row) {
        click(trip.findViewById(row));
        // Clicking the row starts the station screen for a result; this call takes that start off
        // the shadow's queue and returns its intent and request code.
        return shadowOf(trip).getNextStartedActivityForResult();
    }

    private static void answer(Activity trip, ShadowActivity.IntentForResult asked, Activity stations) {
        // Delivers whatever result code and intent the station screen set to the trip's
        // onActivityResult, using the request code recorded with asked.intent.
        shadowOf(trip).receiveResult(asked.intent, shadowOf(stations).getResultCode(), shadowOf(stations).getResultIntent());
    }

    /**
     * Depth-first search, in child order, for the first TextView whose whole text equals the name;
     * a view that contains the name only as part of longer text does not match, and null comes
     * back when nothing matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
