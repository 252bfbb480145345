/*
 * Opens the highway tab's toll tile and the four search modes on its type screen: nearby, by city,
 * by line and by name. Each mode's station list is checked as the server filters it. The position
 * is fixed through app.location before each test and cleared after. Two tests cover failures: a
 * server that cannot be reached and a denied location permission. The rows helper waits until a
 * list shows exactly the expected number of rows, since a loading page takes its place until then.
 */
package com.solrolor.etccb_android.ui.high;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;

import com.solrolor.etccb_android.AppTestBase;
import com.solrolor.etccb_android.MainActivity;
import com.solrolor.etccb_android.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The highway tab's toll tile, its search modes and the station lists the server filters. */
@RunWith(RobolectricTestRunner.class)
public class TollStationTest extends AppTestBase {

    @Before
    public void locate() {
        // At this fixed position 范家屯 is expected first and 0.0 km away, so the nearby order
        // depends on this value.
        System.setProperty("app.location", "43.6244,125.0903");
        // Only coarse location is granted. withoutLocationPermissionTheListCloses denies the same
        // permission to take the other branch.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void forget() {
        System.clearProperty("app.location");
    }

    @Test
    public void nearbyStationsNearestFirst() throws Exception {
        StationServiceTypeActivity type = openTollTile();
        click(type.findViewById(R.id.llayout_type1));
        TollStationActivity stations = openNext(type, TollStationActivity.class);
        RecyclerView list = rows(stations, R.id.recycler_station, 7);
        assertEquals("范家屯", text(list.getChildAt(0), R.id.tv_name));
        // A distance that rounds below 0.05 km shows as 0.0.
        assertEquals("距你0.0公里", text(list.getChildAt(0), R.id.tv_distance));
        click(list.getChildAt(0));
        View detail = openNext(stations, DetailActivity.class).findViewById(android.R.id.content);
        assertEquals("正常开启", text(detail, R.id.tv_status));
        assertEquals("通往城市和景点", text(detail, R.id.tv_title_details));
        assertEquals("范家屯镇", text(detail, R.id.tv_details));
    }

    @Test
    public void searchByName() throws Exception {
        StationServiceTypeActivity type = openTollTile();
        click(type.findViewById(R.id.llayout_type4));
        TollStationActivity stations = openNext(type, TollStationActivity.class);
        SearchView search = stations.findViewById(R.id.searchview);
        // setQuery with submit set to true sends the search at once instead of waiting for a key
        // press.
        search.setQuery("长春", true);
        RecyclerView list = rows(stations, R.id.recycler_station, 2);
        assertEquals("长春西", text(list.getChildAt(0), R.id.tv_name));
        assertEquals("长春东", text(list.getChildAt(1), R.id.tv_name));
    }

    @Test
    public void stationsOfACity() throws Exception {
        StationServiceTypeActivity type = openTollTile();
        click(type.findViewById(R.id.llayout_type2));
        DivideCityActivity cities = openNext(type, DivideCityActivity.class);
        RecyclerView cityList = rows(cities, R.id.recycler_divide, 3);
        // Three cities are listed and the third is tapped. Only its two stations are expected.
        assertEquals("吉林", text(cityList.getChildAt(2), R.id.tv_name));
        click(cityList.getChildAt(2));
        TollStationActivity stations = openNext(cities, TollStationActivity.class);
        RecyclerView list = rows(stations, R.id.recycler_station, 2);
        assertEquals("九台", text(list.getChildAt(0), R.id.tv_name));
        assertEquals("吉林西", text(list.getChildAt(1), R.id.tv_name));
    }

    @Test
    public void stationsOfALine() throws Exception {
        StationServiceTypeActivity type = openTollTile();
        click(type.findViewById(R.id.llayout_type3));
        LineListActivity lines = openNext(type, LineListActivity.class);
        RecyclerView lineList = rows(lines, R.id.recycler_line, 3);
        // The line list is read through item_tv_code, and the second line is the one tapped.
        assertEquals("G12", text(lineList.getChildAt(1), R.id.item_tv_code));
        click(lineList.getChildAt(1));
        TollStationActivity stations = openNext(lines, TollStationActivity.class);
        RecyclerView list = rows(stations, R.id.recycler_station, 3);
        assertEquals("长春东", text(list.getChildAt(0), R.id.tv_name));
    }

    @Test
    public void aFailedListKeepsItsErrorPage() throws Exception {
        StationServiceTypeActivity type = openTollTile();
        click(type.findViewById(R.id.llayout_type1));
        // The server address is changed only after the type screen is open, so only the list's own
        // request goes to a port where nothing listens.
        System.setProperty("app.server", "http://127.0.0.1:1");
        TollStationActivity stations = openNext(type, TollStationActivity.class);
        waitFor(() -> "网络请求失败".equals(toast()));
        // the fixes that go on coming each second leave the error page in the list's place
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // A null lookup shows the station list has been swapped out of the layout rather than left
        // empty.
        assertNull(stations.findViewById(R.id.recycler_station));
    }

    @Test
    public void withoutLocationPermissionTheListCloses() {
        // Denying the permission before the tile opens makes the list screen fail its check as
        // soon as it starts.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        StationServiceTypeActivity type = openTollTile();
        click(type.findViewById(R.id.llayout_type1));
        TollStationActivity stations = openNext(type, TollStationActivity.class);
        assertEquals("[android.permission.ACCESS_COARSE_LOCATION]权限拒绝", toast());
        // After the refusal toast the list screen finishes itself instead of staying open empty.
        assertTrue(stations.isFinishing());
    }

    /** The list once it shows the given number of rows (a loading page stands in its place until then). */
    static RecyclerView rows(final Activity activity, final int id, final int count) throws Exception {
        // Both the id lookup and the exact child count must hold. A list with more rows than
        // expected keeps the wait going.
        waitFor(() -> activity.findViewById(id) != null && ((RecyclerView) activity.findViewById(id)).getChildCount() == count);
        return activity.findViewById(id);
    }

    private static StationServiceTypeActivity openTollTile() {
        MainActivity main = startMain();
        click(main.findViewById(R.id.rb_high));
        click(main.findViewById(R.id.iv_tollstation));
        StationServiceTypeActivity type = openNext(main, StationServiceTypeActivity.class);
        // The same type screen class is also reached from the service tile, so this label confirms
        // the toll variant opened.
        assertEquals("附近收费站检索", text(type.findViewById(android.R.id.content), R.id.tv_type1));
        return type;
    }
}
