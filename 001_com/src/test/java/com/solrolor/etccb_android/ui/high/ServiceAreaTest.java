/*
 * Opens the service area list from the highway tab's service tile with the location fixed to one
 * point. It checks the order of the areas and the distance shown. openNearby walks main, highway
 * tab, service tile and the first type option, then waits for three rows. detailAndNavigate also
 * opens one area's detail and its navigation.
 */
package com.solrolor.etccb_android.ui.high;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solrolor.etccb_android.AppTestBase;
import com.solrolor.etccb_android.MainActivity;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.ui.baidunavi.BNDemoGuideActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The highway tab's service tile lists the service areas nearest first; a row shows the area and navigates there. */
@RunWith(RobolectricTestRunner.class)
public class ServiceAreaTest extends AppTestBase {

    @Before
    public void locate() {
        // The app.location property fixes the position the screens read, so the distances and
        // order asserted below stay the same on every run.
        System.setProperty("app.location", "43.9010,125.4508");
        // Location, storage and phone-state permissions are granted up front so no permission
        // request interrupts the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void forget() {
        // Cleared after each test so the fixed position does not carry over to other tests in the
        // same JVM.
        System.clearProperty("app.location");
    }

    @Test
    public void nearbyServiceAreas() throws Exception {
        ServiceAreaActivity areas = openNearby();
        RecyclerView list = areas.findViewById(R.id.recycler_service);
        assertEquals("九台服务区", text(list.getChildAt(0), R.id.tv_name));
        // The distance is shown in kilometres with one decimal place.
        assertEquals("距你25.9公里", text(list.getChildAt(0), R.id.tv_distance));
        assertEquals("公主岭服务区", text(list.getChildAt(2), R.id.tv_name));
    }

    @Test
    public void detailAndNavigate() throws Exception {
        // TripPlanTest.naviReady is called before the list is opened, ahead of the navigation tap
        // at the end.
        TripPlanTest.naviReady();
        ServiceAreaActivity areas = openNearby();
        click(((RecyclerView) areas.findViewById(R.id.recycler_service)).getChildAt(1));
        DetailActivity detail = openNext(areas, DetailActivity.class);
        View content = detail.findViewById(android.R.id.content);
        assertEquals("正常营业", text(content, R.id.tv_status));
        assertEquals("王经理 0431-80000001", text(content, R.id.tv_phone));
        // The detail's extra-services list is counted through its adapter, so the count is five
        // even if not all of them are laid out.
        assertEquals(5, ((RecyclerView) detail.findViewById(R.id.recycler_more)).getAdapter().getItemCount());

        click(detail.findViewById(R.id.tv));
        // Tapping the detail's tv view starts BNDemoGuideActivity.
        assertEquals(BNDemoGuideActivity.class.getName(), nextStarted(detail));
    }

    private static ServiceAreaActivity openNearby() throws Exception {
        MainActivity main = startMain();
        click(main.findViewById(R.id.rb_high));
        click(main.findViewById(R.id.iv_service));
        StationServiceTypeActivity type = openNext(main, StationServiceTypeActivity.class);
        click(type.findViewById(R.id.llayout_type1));
        ServiceAreaActivity areas = openNext(type, ServiceAreaActivity.class);
        // Reuses the toll station helper to wait until the area list shows exactly three rows.
        TollStationTest.rows(areas, R.id.recycler_service, 3);
        return areas;
    }
}
