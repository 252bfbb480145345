package com.renvavan.ylmom.ui.activity.me;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.renvavan.ylmom.R;
import com.renvavan.ylmom.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The me tab shows the user's counts from the server and opens the screens of its grid. */
@RunWith(RobolectricTestRunner.class)
public class MeMainFragmentTest extends MeTestBase {

    @Test
    public void countsAndGrid() throws Exception {
        MainActivity main = meTab("pwd", "13800000001", "123456");
        TextView orders = main.findViewById(R.id.yl_me_order_num);
        waitUntil(() -> orders.getText().length() > 0);
        assertEquals("3", orders.getText().toString());
        assertEquals("2", ((TextView) main.findViewById(R.id.yl_me_evaluate_num)).getText().toString());
        assertEquals("58.50", ((TextView) main.findViewById(R.id.yl_me_money_num)).getText().toString());

        // role 0: both the mom and the site entries
        RecyclerView grid = main.findViewById(R.id.yl_me_main_rv);
        assertEquals(10, grid.getAdapter().getItemCount());
        click(layOut(grid).getChildAt(3));
        follow(main, MeBankCardActivity.class);
    }
}
