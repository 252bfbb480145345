/*
 * Opens the home map screens directly, after the main looper has run its pending work, and waits
 * for their server requests. Each screen is checked by the names carried in its marker snippets,
 * then by a name search: one matching marker is clicked and its info window read, and a name with
 * no match must raise the screen's toast. The station status list is checked by its status
 * checkboxes and its search field, with rows read after a forced measure and layout.
 */
package com.solrolor.etccb_android.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.solrolor.etccb_android.AppTestBase;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.ui.home.road_condition.RoadConditionActivity;
import com.solrolor.etccb_android.ui.home.service.HighServiceActivity;
import com.solrolor.etccb_android.ui.home.station.ChargeStationActivity;
import com.solrolor.etccb_android.ui.home.station.ChargeStationStatusListActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The map screens the host starts (markers from the server, name search) and the station list the toll-station map opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeMapTest extends AppTestBase {

    @Test
    public void roadConditions() throws Exception {
        RoadConditionActivity road = open(RoadConditionActivity.class);
        // Expected names are compared as sorted sets, so marker order and clustering do not affect
        // the result.
        assertEquals(names("京哈高速长春西至范家屯段", "京哈高速公主岭至四平段", "珲乌高速长春东至九台段", "珲乌高速九台至吉林西段",
                "长双烟高速长春段"), markerNames(road));
        searchByName(road, "公主岭", "正在施工", "京哈高速公主岭至四平段", "没有相关施工路段");
    }

    @Test
    public void serviceAreas() throws Exception {
        HighServiceActivity service = open(HighServiceActivity.class);
        assertEquals(names("范家屯服务区", "公主岭服务区", "九台服务区"), markerNames(service));
        searchByName(service, "公主岭", "管制", "距您 72.2km", "没有相关服务区");
    }

    @Test
    public void tollStationsByRouteAndName() throws Exception {
        ChargeStationActivity stations = open(ChargeStationActivity.class);
        assertEquals(names("长春西", "范家屯", "公主岭", "四平", "长春东", "九台", "吉林西"), markerNames(stations));
        // The route dialog's first row is "all routes"; the row at index 2 narrows the map to the
        // three stations of one route.
        click(stations.findViewById(R.id.mAllRoute));
        RecyclerView routes = ShadowDialog.getLatestDialog().findViewById(R.id.recycler);
        assertEquals("全部线路", ((TextView) routes.getChildAt(0)).getText().toString());
        click(routes.getChildAt(2));
        assertEquals(names("长春东", "九台", "吉林西"), markerNames(stations));
        searchByName(stations, "吉林西", "限行", "距您 89.1公里", "没有相关收费站");
    }

    @Test
    public void stationListByStatusAndName() throws Exception {
        ChargeStationActivity stations = open(ChargeStationActivity.class);
        click(stations.findViewById(R.id.mStationStatusList));
        ChargeStationStatusListActivity list = openNext(stations, ChargeStationStatusListActivity.class);
        // The open-status checkbox label carries its count, 5, which matches the five rows listed.
        assertEquals("正常状态(5)", text(list.findViewById(android.R.id.content), R.id.mCbOpen));
        assertEquals(Arrays.asList("长春西", "长春东", "范家屯", "九台", "四平"), rows(list));
        // Clicking the other three status boxes adds their stations, bringing the list to all
        // seven.
        for (int status : new int[]{R.id.mCbColse, R.id.mCbLimit, R.id.mCbOhter}) click(list.findViewById(status));
        assertEquals(7, rows(list).size());
        ((SearchView) list.findViewById(R.id.mSearchView)).setQuery("长春", false);
        assertEquals(Arrays.asList("长春西", "长春东"), rows(list));
        ((SearchView) list.findViewById(R.id.mSearchView)).setQuery("松原", false);
        // A query with no match shows the noData view with the screen's message instead of rows.
        assertEquals(View.VISIBLE, list.findViewById(R.id.noData).getVisibility());
        assertEquals("没有相关收费站", text(list.findViewById(android.R.id.content), R.id.noData));
    }

    /**
     * Starts the screen as the host does, once the application has its location (the location stand-in's default,
     * the centre of Changchun), and lets its requests answer.
     */
    private static <T extends Activity> T open(Class<T> screen) throws Exception {
        // Idling first lets the work already posted to the main looper run before the screen is
        // built.
        shadowOf(Looper.getMainLooper()).idle();
        T activity = Robolectric.buildActivity(screen).setup().get();
        waitForRequests();
        return activity;
    }

    private static void search(Activity activity, String name) {
        ((SearchView) activity.findViewById(R.id.mSearchView)).setQuery(name, true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A name with one match leaves one marker; tapped, it opens its info window (status, and the title once the
     * window's requests answered). A name with no match gives the screen's message.
     */
    private static void searchByName(Activity activity, String name, String status, String title, String message)
            throws Exception {
        search(activity, name);
        Marker only = null;
        for (Marker marker : map(activity).getMapScreenMarkers()) {
            // Only markers with a title count; the null check on only fails the test if a second
            // titled marker remains after the search.
            if (marker.getTitle() != null) {
                assertEquals(null, only);
                only = marker;
            }
        }
        map(activity).clickMarker(only);
        waitForRequests();
        // The root view of a view inside the info window gives the window's tree, where both text
        // views are found.
        View window = activity.findViewById(R.id.mSeeDetail).getRootView();
        assertEquals(status, text(window, R.id.info_window_content));
        assertEquals(title, text(window, R.id.info_window_title));
        // No screen here has a match for this name, so each must show its no-result toast.
        search(activity, "松原");
        assertEquals(message, toast());
    }

    private static AMap map(Activity activity) {
        return ((MapView) activity.findViewById(R.id.mMapView)).getMap();
    }

    /** The names on the map's markers (a cluster's marker names all its items). */
    private static TreeSet<String> markerNames(Activity activity) {
        TreeSet<String> names = new TreeSet<>();
        for (Marker marker : map(activity).getMapScreenMarkers()) {
            // A cluster's snippet joins item names with "、", so "范家屯、公主岭" adds two names; markers
            // without a snippet are skipped.
            if (marker.getSnippet() != null) names.addAll(Arrays.asList(marker.getSnippet().split("、")));
        }
        return names;
    }

    private static TreeSet<String> names(String... names) {
        return new TreeSet<>(Arrays.asList(names));
    }

    private static List<String> rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        // A RecyclerView has no child rows until it is measured and laid out; a 720 by 2000 layout
        // leaves room for all seven rows, so the child count equals the number of rows listed.
        list.measure(0, 0);
        list.layout(0, 0, 720, 2000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(text(list.getChildAt(i), R.id.tv_name));
        return rows;
    }
}
