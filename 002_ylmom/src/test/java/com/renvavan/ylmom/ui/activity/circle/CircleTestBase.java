package com.renvavan.ylmom.ui.activity.circle;

import android.support.v7.widget.RecyclerView;

import com.renvavan.ylmom.R;
import com.renvavan.ylmom.ui.activity.MainActivity;
import com.renvavan.ylmom.ui.activity.login.AccountTestBase;

/** The circle tab of a logged-in user. */
public abstract class CircleTestBase extends AccountTestBase {

    /** The main screen after the silent re-login of the given user, on the circle tab with its friends shown. */
    protected static MainActivity circleTab(String userid, String phone, String password) throws Exception {
        MainActivity main = mainScreen(userid, phone, password);
        click(main, R.id.main_bottom_circle);
        RecyclerView friends = main.findViewById(R.id.yl_me_circle_main_rv);
        waitUntil(() -> friends.getAdapter().getItemCount() > 1);
        return main;
    }
}
