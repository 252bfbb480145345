/*
 * Robolectric tests of the highway tab and the road weather screen, built on AppTestBase's stub
 * server. The tile test only reads the intent each tap starts. The weather test starts
 * HighWeatherActivity directly, waits for the server's data to fill its list, and then checks each
 * section's forecast rows.
 */
package com.solrolor.etccb_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solrolor.etccb_android.ui.high.HighWeatherActivity;
import com.solrolor.etccb_android.ui.high.OutNavigationActivity;
import com.solrolor.etccb_android.ui.high.StationServiceTypeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The highway tab's tiles open the station/service search, the trip planner and the toll-station status page; a road's weather screen. */
@RunWith(RobolectricTestRunner.class)
public class HighTabTest extends AppTestBase {

    @Test
    public void tilesOpenTheirScreens() {
        MainActivity main = startMain();
        // Switches to the highway tab so its tiles are laid out before they are tapped.
        click(main.findViewById(R.id.rb_high));

        // Each click consumes the next started intent, so every assertion sees only the intent of
        // its own tap.
        Intent station = click(main, R.id.iv_tollstation);
        assertEquals(StationServiceTypeActivity.class.getName(), station.getComponent().getClassName());
        assertEquals("station", station.getStringExtra("type"));
        assertEquals("service", click(main, R.id.iv_service).getStringExtra("type"));
        assertEquals(OutNavigationActivity.class.getName(), click(main, R.id.iv_outnavi).getComponent().getClassName());
        Intent web = click(main, R.id.iv_weather);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://web.example/JLBiggerScreen/html/tlMobile.html", web.getStringExtra("url"));
    }

    /** The weather screen of a road, started as the road list starts it, lists the road's sections with all their forecasts at a phone's size. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void weatherOfARoad() throws Exception {
        // Uses the same extras the road list passes: the road id and the highway name.
        Intent road = new Intent(RuntimeEnvironment.getApplication(), HighWeatherActivity.class)
                .putExtra("roadid", "G12").putExtra("highname", "珲乌高速");
        HighWeatherActivity weather = Robolectric.buildActivity(HighWeatherActivity.class, road).setup().get();
        // The list fills asynchronously, so the wait ends only once the item at position 1 has a
        // view holder.
        waitFor(() -> weather.findViewById(R.id.recycler_weather) != null
                && ((RecyclerView) weather.findViewById(R.id.recycler_weather)).findViewHolderForAdapterPosition(1) != null);
        RecyclerView list = weather.findViewById(R.id.recycler_weather);
        // The adapter has three items; the sections checked sit at positions 1 and 2.
        assertEquals(3, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("珲乌高速长春东至九台段", text(first, R.id.tv_title));
        assertEquals("今天", text(((RecyclerView) first.findViewById(R.id.recycler_child)).getChildAt(0), R.id.tv_day));
        forecastsDown(first, "小雪,-9℃,1公里", "阴,-17℃,5公里");
        // At phone size the second section may lie below the screen, so it is scrolled into view
        // and waited for before its holder is read.
        list.scrollToPosition(2);
        waitFor(() -> list.findViewHolderForAdapterPosition(2) != null);
        View second = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("珲乌高速九台至吉林西段", text(second, R.id.tv_title));
        forecastsDown(second, "多云,-8℃,8公里", "晴,-18℃,10公里");
    }

    /** The section lists every one of its forecasts, each row laid out below the one before. */
    private static void forecastsDown(View section, String... forecasts) {
        RecyclerView rows = section.findViewById(R.id.recycler_child);
        // An equal child count means each forecast has a laid-out row.
        assertEquals(forecasts.length, rows.getChildCount());
        for (int i = 0; i < forecasts.length; i++) {
            assertEquals(forecasts[i], text(rows.getChildAt(i), R.id.tv_content));
            // Each row's top at or below the previous row's bottom shows the rows stack
            // vertically; the first row has nothing to compare with.
            assertTrue(i == 0 || rows.getChildAt(i).getTop() >= rows.getChildAt(i - 1).getBottom());
        }
    }

    /**
     * Unlike AppTestBase.click(View), returns the intent the tap started, or null when none was
     * started.
     */
    private static Intent click(MainActivity main, int id) {
        click(main.findViewById(id));
        return shadowOf(main).getNextStartedActivity();
    }
}
