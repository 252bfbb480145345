package com.renvavan.ylmom.ui.activity.circle;

import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renvavan.ylmom.R;
import com.renvavan.ylmom.ui.activity.MainActivity;
import com.renvavan.ylmom.ui.activity.login.AccountTestBase;


/** The circle tab of a logged-in user, and the rows of its lists. */
public abstract class CircleTestBase extends AccountTestBase {

    /** The main screen after the silent re-login of the given user, on the circle tab with its friends shown. */
    protected static MainActivity circleTab(String userid, String phone, String password) throws Exception {
        MainActivity main = mainScreen(userid, phone, password);
        click(main, R.id.main_bottom_circle);
        RecyclerView friends = main.findViewById(R.id.yl_me_circle_main_rv);
        waitUntil(() -> friends.getAdapter().getItemCount() > 1);
        return main;
    }

    /** The row of a list that shows the given text in the view of the given id, once the list has it. */
    protected static View row(RecyclerView list, int id, String text) throws Exception {
        View[] found = new View[1];
        waitUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView tv = list.getChildAt(i).findViewById(id);
                if (tv != null && text.equals(tv.getText().toString())) {
                    found[0] = list.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        assertNotNull("no row shows " + text, found[0]);
        return found[0];
    }
}
