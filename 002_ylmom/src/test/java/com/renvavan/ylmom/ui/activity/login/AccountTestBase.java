package com.renvavan.ylmom.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.renvavan.ylmom.AppTestSupport;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.ui.activity.MainActivity;

import java.time.Duration;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Typing, clicking by id and stepping through the screens the account jobs open. */
public abstract class AccountTestBase extends AppTestSupport {

    /** The first view of the tree that is the one looked for, or null. */
    protected static View find(View v, Predicate<View> which) {
        if (which.test(v)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), which);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Fails on a tappable view shown under the root that shows neither a word nor an image. */
    protected static void tappablesShowSomething(View root) {
        View blank = find(root, v -> v.isShown() && v.isClickable() && !shows(v));
        assertNull("shows nothing: " + blank, blank);
    }

    /** A word, an image, a box or a field; a plain view is the dim area around a popup. */
    private static boolean shows(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).length() > 0 || v instanceof CompoundButton || v instanceof EditText || ((TextView) v).getHint() != null;
        }
        if (v instanceof ImageView) {
            return ((ImageView) v).getDrawable() != null || v.getBackground() != null;
        }
        return !(v instanceof ViewGroup) || find(v, c -> c != v && c.isShown() && (c instanceof TextView || c instanceof ImageView) && shows(c)) != null;
    }

    protected static void layOut(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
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

    /** Types into a field, which says what it takes while empty. */
    protected static void type(Activity activity, int id, String text) {
        TextView field = activity.findViewById(id);
        assertTrue(activity.getResources().getResourceEntryName(id) + " has no hint", !(field instanceof EditText) || !TextUtils.isEmpty(field.getHint()));
        field.setText(text);
    }

    /** Drags the screen up with a finger until the view stands whole in the window. */
    protected static void dragTo(Activity activity, int id) {
        View view = activity.findViewById(id);
        View window = activity.getWindow().getDecorView();
        Canvas frame = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        int[] at = new int[2];
        for (int i = 0; i < 5; i++) {
            // a second of frames: a page turn or fling under way comes to its end
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            window.draw(frame);
            window.requestLayout();
            shadowOf(Looper.getMainLooper()).idle();
            view.getLocationInWindow(at);
            if (at[1] >= 0 && at[1] + view.getHeight() <= window.getHeight()) {
                return;
            }
            long down = SystemClock.uptimeMillis(), time = down;
            for (int y = window.getHeight() * 3 / 4, action = MotionEvent.ACTION_DOWN; y >= window.getHeight() / 4; y -= 40, action = MotionEvent.ACTION_MOVE, time += 16) {
                window.dispatchTouchEvent(MotionEvent.obtain(down, time, action, window.getWidth() / 2f, y, 0));
            }
            window.dispatchTouchEvent(MotionEvent.obtain(down, time, MotionEvent.ACTION_UP, window.getWidth() / 2f, window.getHeight() / 4f, 0));
        }
        throw new AssertionError(activity.getResources().getResourceEntryName(id) + " can't be reached: at " + at[1] + " in a window of " + window.getHeight());
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Starts the screen the given one started last, which must be of the given class. */
    protected static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return titled(Robolectric.buildActivity(cls, next).setup().get());
    }

    /** A screen with a title shows it on the app's pink bar, beside 返回. */
    protected static <T extends Activity> T titled(T screen) {
        View title = screen.findViewById(R.id.com_title_tv);
        if (title != null) {
            View bar = (View) title.getParent();
            assertTrue("no title bar", bar.getBackground() instanceof ColorDrawable
                    && ((ColorDrawable) bar.getBackground()).getColor() == screen.getColor(R.color.module_title_background));
            assertEquals(bar, screen.findViewById(R.id.com_title_back).getParent());
        }
        return screen;
    }

    /** Waits for the code's answer: the send button counts down (1 s after it) and is off meanwhile. */
    protected static void waitCodeSent(Activity activity, int sendId) throws Exception {
        View send = activity.findViewById(sendId);
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return !send.isEnabled();
        });
    }

    /** Logs in on the log-in screen; true if it went on to the main screen. */
    protected static boolean loggedIn(String phone, String password) throws Exception {
        ShadowToast.reset();
        LoginActivity login = logIn(phone, password);
        waitUntil(() -> login.isFinishing() || toast() != null);
        return login.isFinishing();
    }

    /** The main screen after its silent re-login with the saved way (pwd / weixin), on the "me" tab. */
    /** The main screen after the silent re-login of an earlier log-in, its profile filled. */
    protected static MainActivity mainScreen(String userid, String phone, String password) throws Exception {
        savedLogin(userid, phone, password);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> !SPUtils.getInstance("module_login_data").getString("nickname").isEmpty());
        return main;
    }

    protected static MainActivity meTab(String loginType, String key, String value) throws Exception {
        SPUtils sp = SPUtils.getInstance("module_login_data");
        sp.put("loginType", loginType);
        sp.put("loginKey", key);
        sp.put("loginValue", value);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> !sp.getString("nickname").isEmpty());
        click(main, R.id.main_bottom_me);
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
