package com.renvavan.ylmom.ui.activity.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.renvavan.ylmom.ui.activity.MainActivity;
import com.renvavan.ylmom.ui.activity.me.MeTestBase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The home tab of a logged-in user, and the screens its trips and orders open. */
public abstract class HomeTestBase extends MeTestBase {

    /** The main screen after the silent re-login of an earlier log-in, on its home tab. */
    protected static MainActivity home(String userid, String phone, String password) throws Exception {
        MainActivity main = mainScreen(userid, phone, password);
        // the start-up coupon offer (S4) put aside, so that the home tab's own dialogs come next
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        return main;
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
        return Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("data", data)).setup().get();
    }
}
