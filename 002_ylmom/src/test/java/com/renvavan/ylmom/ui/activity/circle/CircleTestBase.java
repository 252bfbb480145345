package com.renvavan.ylmom.ui.activity.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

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

    /** The colour the image is filled with, opaque and not an outline's white inside. */
    protected static int solid(View image) {
        int colour = ((GradientDrawable) ((ImageView) image).getDrawable()).getColor().getDefaultColor();
        assertEquals(0xFF, Color.alpha(colour));
        assertNotEquals(Color.WHITE, colour);
        return colour;
    }
}
