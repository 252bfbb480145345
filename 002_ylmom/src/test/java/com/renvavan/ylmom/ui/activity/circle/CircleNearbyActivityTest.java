package com.renvavan.ylmom.ui.activity.circle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renvavan.ylmom.R;
import com.renvavan.ylmom.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** People nearby: the users with a home position, nearest first, from the phone's position kept at the app's start. */
@RunWith(RobolectricTestRunner.class)
public class CircleNearbyActivityTest extends CircleTestBase {

    @Test
    public void nearestFirstWithDistance() throws Exception {
        System.setProperty("app.location", "28.000,120.690");
        MainActivity main = circleTab("1001", "13800000001", "123456");
        click(main, R.id.yl_circle_nearby);
        CircleNearbyActivity nearby = follow(main, CircleNearbyActivity.class);
        RecyclerView list = nearby.findViewById(R.id.yl_common_refresh_rv);
        View li = row(list, R.id.item_circle_nearby_name, "李妈妈");
        // user 1002 lives 1.1 km north; user 1003 has no home position; user 1001 is the one asking
        assertEquals("1.11公里", ((TextView) li.findViewById(R.id.item_circle_nearby_jl)).getText().toString());
        assertEquals(1, list.getAdapter().getItemCount());

        click(li);
        Intent page = shadowOf(nearby).getNextStartedActivity();
        assertEquals(CircleHomeActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("1002", page.getBundleExtra("data").getString("pUsid"));
        assertEquals("nearby", page.getBundleExtra("data").getString("type"));
    }
}
