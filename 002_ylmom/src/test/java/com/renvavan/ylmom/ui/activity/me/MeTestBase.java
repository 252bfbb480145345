package com.renvavan.ylmom.ui.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvavan.ylmom.R;
import com.renvavan.ylmom.ui.activity.MainActivity;
import com.renvavan.ylmom.ui.activity.login.AccountTestBase;

import java.time.Duration;

import org.robolectric.shadows.ShadowDialog;

/** The "me" tab's screens: a grid entry of the tab, rows of a list, the buttons of a dialog. */
public abstract class MeTestBase extends AccountTestBase {

    /** Logs in with the phone and opens the screen of the me tab's grid entry at the position. */
    protected static <T extends Activity> T fromMeTab(String phone, String password, int position, Class<T> cls) throws Exception {
        MainActivity main = meTab("pwd", phone, password);
        click(layOut(main.findViewById(R.id.yl_me_main_rv)).getChildAt(position));
        return follow(main, cls);
    }

    /** Lays the list out at its size (at least 480x800 px), whether or not a frame has come. */
    protected static RecyclerView layOut(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int width = Math.max(list.getWidth(), 480);
        int height = Math.max(list.getHeight(), 800);
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + width, list.getTop() + height);
        return list;
    }

    /** Waits until the list holds the number of rows, laid out. */
    protected static RecyclerView rows(Activity activity, int id, int count) throws Exception {
        RecyclerView list = activity.findViewById(id);
        waitUntil(() -> list.getAdapter().getItemCount() == count);
        return layOut(list);
    }

    /** Taps a pay way: each way is one row (logo, word, check at its right) and only the tapped way's check is on, or none if it was on. */
    protected static void payWay(RecyclerView ways, int position, int logo, int word, int check, int on) {
        boolean was = shadowOf(((ImageView) layOut(ways).getChildAt(position).findViewById(check)).getDrawable()).getCreatedFromResId() == on;
        click(ways.getChildAt(position));
        layOut(ways);
        for (int i = 0; i < ways.getChildCount(); i++) {
            View row = ways.getChildAt(i);
            View l = row.findViewById(logo), w = row.findViewById(word);
            ImageView c = row.findViewById(check);
            assertTrue("way " + i + " is not one row", l.getRight() <= w.getLeft() && w.getRight() <= c.getLeft() && c.getTop() < w.getBottom() && w.getTop() < c.getBottom());
            assertEquals(i == position && !was, shadowOf(c.getDrawable()).getCreatedFromResId() == on);
        }
    }

    /** Clicks the view with the text in the latest dialog. */
    protected static void answer(String text) {
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    protected static View withText(View view, String text) {
        return find(view, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }
}
