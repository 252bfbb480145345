package com.renvavan.ylmom.ui.activity.home.order;

import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;

import com.renvavan.ylmom.R;
import com.renvavan.ylmom.ui.activity.MainActivity;
import com.renvavan.ylmom.ui.activity.home.HomeOrderActivity;
import com.renvavan.ylmom.ui.activity.home.HomePatriarchChildActivity;
import com.renvavan.ylmom.ui.activity.home.OrderAllActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Every view a parent taps on her trips' screens shows what it does. */
@RunWith(RobolectricTestRunner.class)
public class TripScreenWordsTest extends OrderTestBase {

    @Test
    public void theChildrenPickerHerTripsTheWaitAndItsCancelPopupShowTheirWords() throws Exception {
        MainActivity main = home("1001", "13800000001", "123456");
        click(main, R.id.yl_home_pa_name);
        HomePatriarchChildActivity pick = Robolectric.buildActivity(HomePatriarchChildActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        rows(pick, R.id.yl_common_refresh_rv, 1);
        tappablesShowSomething(pick.getWindow().getDecorView());

        click(main, R.id.yl_home_jz_xc_more);
        OrderAllActivity all = follow(main, OrderAllActivity.class);
        rows(all, R.id.yl_common_refresh_rv, 4);
        tappablesShowSomething(all.getWindow().getDecorView());

        click(row(loaded(main, R.id.yl_home_jz_xingcheng_rv, 3), R.id.item_home_share_xc_time, "2026-12-16 16:30"));
        HomeOrderActivity wait = follow(main, HomeOrderActivity.class);
        waitUntil(() -> text(wait, R.id.module_home_order_mm_num).startsWith("1 "));
        layOut((RecyclerView) wait.findViewById(R.id.module_home_order_rv));
        tappablesShowSomething(wait.getWindow().getDecorView());
        click(wait, R.id.com_title_setting_tv);
        tappablesShowSomething(popup());
    }
}
