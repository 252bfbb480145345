/*
 * Opens UserOrderActivity through a type-1 push naming it, then checks the order list, the tab
 * highlighting and the detail screen that a row opens.
 */
package com.solrolor.etccb_android.ui.my;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.solrolor.etccb_android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The orders a notification opens: the tabs change colour; a row opens the order's detail. */
@RunWith(RobolectricTestRunner.class)
public class UserOrderTest extends PushTestBase {

    @Test
    public void tabsAndOrderDetail() throws Exception {
        UserOrderActivity orders = openByPush("UserOrderActivity", UserOrderActivity.class);
        RecyclerView rows = orders.findViewById(R.id.recycler_view);
        // Seven order rows are present right after opening, with no user signed in.
        assertEquals(7, rows.getAdapter().getItemCount());

        click(orders.findViewById(R.id.not_pay_layout));
        // Selecting the unpaid tab colours its label green and turns the all tab's label to the
        // status colour.
        int green = orders.getResources().getColor(R.color.green_bg_view);
        assertEquals(green, ((TextView) orders.findViewById(R.id.not_pay_text)).getCurrentTextColor());
        assertEquals(orders.getResources().getColor(R.color.status_color),
                ((TextView) orders.findViewById(R.id.all_text)).getCurrentTextColor());

        click(rows.getChildAt(0));
        OrderDetailActivity detail = openNext(orders, OrderDetailActivity.class);
        // The detail screen opened from the first row shows an empty list.
        assertEquals(0, ((RecyclerView) detail.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
