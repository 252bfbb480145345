package com.solrolor.etccb_android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.solrolor.etccb_android.ui.high.OutNavigationActivity;
import com.solrolor.etccb_android.ui.high.StationServiceTypeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** H1: the highway tab's tiles open the station/service search, the trip planner and the toll-station status page. */
@RunWith(RobolectricTestRunner.class)
public class HighTabTest extends AppTestBase {

    @Test
    public void tilesOpenTheirScreens() {
        MainActivity main = startMain();
        click(main.findViewById(R.id.rb_high));

        Intent station = click(main, R.id.iv_tollstation);
        assertEquals(StationServiceTypeActivity.class.getName(), station.getComponent().getClassName());
        assertEquals("station", station.getStringExtra("type"));
        assertEquals("service", click(main, R.id.iv_service).getStringExtra("type"));
        assertEquals(OutNavigationActivity.class.getName(), click(main, R.id.iv_outnavi).getComponent().getClassName());
        Intent web = click(main, R.id.iv_weather);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://web.example/JLBiggerScreen/html/tlMobile.html", web.getStringExtra("url"));
    }

    private static Intent click(MainActivity main, int id) {
        click(main.findViewById(id));
        return shadowOf(main).getNextStartedActivity();
    }
}
