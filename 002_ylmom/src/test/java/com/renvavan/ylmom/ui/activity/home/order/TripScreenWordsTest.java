/*
 * Walks the parent's trip screens to check two things. First, every tappable view shows text or an
 * image: tappablesShowSomething searches each screen's view tree for a visible clickable view that
 * shows nothing. Second, key views read from top to bottom in the order readDown is given. One
 * MainActivity for user 1001 stays open, and each further screen is reached from it or from a
 * screen it opened.
 */
package com.renvavan.ylmom.ui.activity.home.order;

import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvavan.ylmom.R;
import com.renvavan.ylmom.ui.activity.MainActivity;
import com.renvavan.ylmom.ui.activity.home.HomeOrderActivity;
import com.renvavan.ylmom.ui.activity.home.HomePatriarchChildActivity;
import com.renvavan.ylmom.ui.activity.home.OrderAllActivity;
import com.renvavan.ylmom.ui.activity.me.MeMoneyActivity;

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
        // Tapping the parent's name starts the children picker for a result, so the picker is
        // built from that intent.
        click(main, R.id.yl_home_pa_name);
        HomePatriarchChildActivity pick = Robolectric.buildActivity(HomePatriarchChildActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        // Waits for the picker's one row so the check covers a filled list.
        rows(pick, R.id.yl_common_refresh_rv, 1);
        tappablesShowSomething(pick.getWindow().getDecorView());

        click(main, R.id.yl_home_jz_xc_more);
        OrderAllActivity all = follow(main, OrderAllActivity.class);
        // The check runs only after all four orders have loaded.
        rows(all, R.id.yl_common_refresh_rv, 4);
        tappablesShowSomething(all.getWindow().getDecorView());

        click(row(loaded(main, R.id.yl_home_jz_xingcheng_rv, 3), R.id.item_home_share_xc_time, "2026-12-16 16:30"));
        HomeOrderActivity wait = follow(main, HomeOrderActivity.class);
        // Waits until a mom has been pushed so the list being checked is not empty.
        waitUntil(() -> text(wait, R.id.module_home_order_mm_num).startsWith("1 "));
        layOut((RecyclerView) wait.findViewById(R.id.module_home_order_rv));
        tappablesShowSomething(wait.getWindow().getDecorView());
        // The cancel popup is a separate window, so it is checked on its own.
        click(wait, R.id.com_title_setting_tv);
        tappablesShowSomething(popup());
    }

    @Test
    public void herTripRowTheThankYouSheetAndTheWalletReadTopDown() throws Exception {
        MainActivity main = home("1001", "13800000001", "123456");
        click(main, R.id.yl_home_jz_xc_more);
        OrderAllActivity all = follow(main, OrderAllActivity.class);
        // The pending trip's row must read time, start, end and then its button.
        View trip = row(rows(all, R.id.yl_common_refresh_rv, 4), R.id.home_order_all_status, "待接送");
        readDown(trip, R.id.home_order_all_time, R.id.home_order_all_start, R.id.home_order_all_end, R.id.item_order_all_bt);

        click(row(loaded(main, R.id.yl_home_jz_xingcheng_rv, 3), R.id.item_home_share_xc_time, "2026-12-16 16:30"));
        HomeOrderActivity wait = follow(main, HomeOrderActivity.class);
        click(wait, R.id.module_home_order_thinks_ll);
        // The thank-you sheet must read amounts, then the custom field, then confirm.
        readDown(popup(), R.id.module_home_pp_order_thinks_money, R.id.module_home_pp_order_thinks_et, R.id.module_home_pp_order_thinks_confirm);

        // Goes from the Me tab to the wallet, whose title, content and top-up button must read in
        // that order.
        click(main, R.id.main_bottom_me);
        click(main, R.id.yl_me_money_ll);
        MeMoneyActivity wallet = follow(main, MeMoneyActivity.class);
        readDown(wallet.getWindow().getDecorView(), R.id.com_title_tv, R.id.yl_me_money_content, R.id.yl_me_money_cz);
    }
}
