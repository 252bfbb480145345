package com.renvavan.ylmom.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renvavan.ylmom.R;
import com.renvavan.ylmom.ui.activity.MainActivity;
import com.renvavan.ylmom.ui.activity.me.MeTestBase;
import com.renvavan.ylmom.ui.activity.site.SiteMainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The home tab of a logged-in user, and the screens its trips and orders open. */
public abstract class HomeTestBase extends MeTestBase {

    /** The main screen after the silent re-login of an earlier log-in, on its home tab. */
    protected static MainActivity home(String userid, String phone, String password) throws Exception {
        MainActivity main = mainScreen(userid, phone, password);
        // the start-up coupon offer put aside, so that the home tab's own dialogs come next
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        return main;
    }

    /** The seeded site staff (role "2") logged in on the log-in screen, on the home tab. */
    protected static MainActivity siteStaffHome() throws Exception {
        assertEquals(MainActivity.class.getName(), nextStarted(logIn("13800000004", "123456")).getComponent().getClassName());
        return home("1004", "13800000004", "123456");
    }

    /** The site page from the home tab's site button, which only site staff see. */
    protected static SiteMainActivity sitePage(MainActivity main) {
        assertEquals(View.VISIBLE, main.findViewById(R.id.yl_home_site).getVisibility());
        click(main, R.id.yl_home_site);
        return follow(main, SiteMainActivity.class);
    }

    /** The list of the site page's tab (its fragment's class) once it holds the number of rows, laid out. */
    protected static RecyclerView siteTab(SiteMainActivity site, Class<? extends Fragment> tab, int count) throws Exception {
        RecyclerView[] list = new RecyclerView[1];
        for (Fragment f : site.getSupportFragmentManager().getFragments()) {
            list[0] = tab.isInstance(f) ? f.getView().findViewById(R.id.yl_common_refresh_rv) : list[0];
        }
        waitUntil(() -> list[0].getAdapter().getItemCount() == count);
        return layOut(list[0]);
    }

    /** Answers the screen the activity started for a result last. */
    protected static void answerLast(Activity activity, int resultCode, Intent data) {
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(asked, resultCode, data);
    }

    /** Waits for a dialog showing the text. */
    protected static void dialogWith(String text) throws Exception {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
    }

    /** The list with the number of rows, laid out, once a response has given it its adapter. */
    protected static RecyclerView loaded(Activity activity, int id, int count) throws Exception {
        RecyclerView list = activity.findViewById(id);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return rows(activity, id, count);
    }

    /** The screen opened as the app opens it, with its bundle under "data". */
    protected static <T extends Activity> T open(Class<T> cls, String... keyValues) {
        Bundle data = new Bundle();
        for (int i = 0; i < keyValues.length; i += 2) {
            data.putString(keyValues[i], keyValues[i + 1]);
        }
        return titled(Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("data", data)).setup().get());
    }

    /** The views stand on the screen one below the other, in the order given. */
    protected static void readDown(View root, int... ids) {
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        int above = Integer.MIN_VALUE;
        for (int id : ids) {
            root.findViewById(id).getLocationOnScreen(at);
            assertTrue(root.getResources().getResourceEntryName(id) + " is not below the view before it", at[1] > above);
            above = at[1];
        }
    }

    /** The views are shown (they and their parents visible) or not, as said. */
    protected static void shown(View root, boolean shown, int... ids) {
        for (int id : ids) {
            assertEquals(root.getResources().getResourceEntryName(id), shown, root.findViewById(id).isShown());
        }
    }

    /** The list's first row stands on the screen within the pages, below the tab row. */
    protected static void firstRowBelow(View tabs, View pages, RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        tabs.getLocationOnScreen(at);
        int tabsBottom = at[1] + tabs.getHeight();
        pages.getLocationOnScreen(at);
        int pagesBottom = at[1] + pages.getHeight();
        View row = list.getChildAt(0);
        row.getLocationOnScreen(at);
        assertTrue("the first row is not shown below the tabs", row.getHeight() > 0 && at[1] >= tabsBottom && at[1] + row.getHeight() <= pagesBottom);
    }

    /** The text's colour stands out from the nearest opaque colour (or shape's fill) under it (the screen's white if none). */
    protected static void readable(TextView text) {
        readable(text, 3);
    }

    /** As readable, at least at the given contrast ratio. */
    protected static void readable(TextView text, double ratio) {
        int under = Color.WHITE;
        for (View v = text; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getBackground() instanceof GradientDrawable && Color.alpha(((GradientDrawable) v.getBackground()).getColor().getDefaultColor()) == 255) {
                under = ((GradientDrawable) v.getBackground()).getColor().getDefaultColor();
                break;
            }
            if (v.getBackground() instanceof ColorDrawable && v.getBackground().getAlpha() == 255) {
                under = ((ColorDrawable) v.getBackground()).getColor();
                break;
            }
        }
        assertTrue(text.getText() + " can't be read", ColorUtils.calculateContrast(text.getCurrentTextColor(), under) >= ratio);
    }
}
