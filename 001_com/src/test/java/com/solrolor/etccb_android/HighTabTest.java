package com.solrolor.etccb_android;

import static org.junit.Assert.assertEquals;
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

/** H1: the highway tab's tiles open the station/service search, the trip planner and the toll-station status page; a road's weather screen. */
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

    /** The weather screen of a road, started as the road list starts it, lists the road's sections with their weather. */
    @Test
    public void weatherOfARoad() throws Exception {
        Intent road = new Intent(RuntimeEnvironment.getApplication(), HighWeatherActivity.class)
                .putExtra("roadid", "G12").putExtra("highname", "珲乌高速");
        HighWeatherActivity weather = Robolectric.buildActivity(HighWeatherActivity.class, road).setup().get();
        waitFor(() -> weather.findViewById(R.id.recycler_weather) != null
                && ((RecyclerView) weather.findViewById(R.id.recycler_weather)).findViewHolderForAdapterPosition(1) != null);
        RecyclerView list = weather.findViewById(R.id.recycler_weather);
        assertEquals(3, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("珲乌高速长春东至九台段", text(first, R.id.tv_title));
        RecyclerView forecasts = first.findViewById(R.id.recycler_child);
        assertEquals("今天", text(forecasts.getChildAt(0), R.id.tv_day));
        assertEquals("小雪,-9℃,1公里", text(forecasts.getChildAt(0), R.id.tv_content));
        list.scrollToPosition(2);
        waitFor(() -> list.findViewHolderForAdapterPosition(2) != null);
        assertEquals("珲乌高速九台至吉林西段", text(list.findViewHolderForAdapterPosition(2).itemView, R.id.tv_title));
    }

    private static Intent click(MainActivity main, int id) {
        click(main.findViewById(id));
        return shadowOf(main).getNextStartedActivity();
    }
}
