package com.renvavan.ylmom.ui.activity.me;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.renvavan.ylmom.R;
import com.renvavan.ylmom.ui.activity.MainActivity;
import com.renvavan.ylmom.ui.fragment.me.MeMainOrderFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The "my orders" panel, which nothing in the app shows yet, put on the main screen: its first page lists the user's
 * orders, a waiting trip cancelled there. */
@RunWith(RobolectricTestRunner.class)
public class MeMainOrderFragmentTest extends MeTestBase {

    @Test
    public void allTheUsersOrdersFirst() throws Exception {
        MainActivity main = mainScreen("1001", "13800000001", "123456");
        MeMainOrderFragment orders = new MeMainOrderFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, orders).commitNow();
        layOut(main.getWindow().getDecorView());
        RecyclerView all = orders.getView().findViewById(R.id.module_common_rv);
        waitUntil(() -> all.getAdapter().getItemCount() > 0);
        RecyclerView rows = layOut(all);
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals("等待中", text(rows.getChildAt(0), R.id.home_order_all_status));

        // a waiting trip cancelled from its row
        click(rows.getChildAt(0).findViewById(R.id.item_order_all_bt));
        answer("确定");
        waitUntil(() -> !"等待中".equals(text(layOut(all).getChildAt(0), R.id.home_order_all_status)));
        assertEquals("已取消", text(all.getChildAt(0), R.id.home_order_all_status));
    }
}
