/*
 * Walks the app from its launcher entry to the main screen the way a user would, then saves a
 * picture of the result. Robolectric records started activities without creating them, so each
 * next screen is built by hand from the intent the previous one recorded. write draws the final
 * window into a PNG. dump lists its visible views, one line each with id, position, size and text.
 */
package com.renvavan.ylmom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.renvavan.ylmom.ui.activity.MainActivity;
import com.renvavan.ylmom.ui.activity.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts app 002 against its server stand-in: the launcher (welcome and guide), log-in with a user the
 * server holds, then MainActivity with its four tabs. Writes target/screenshot.png and target/view-tree.txt.
 * Run: mvn -q -pl 002_ylmom -am test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestSupport {

    @Test
    public void start() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // Asks the package manager for the launcher intent, so the run follows the manifest's
        // launcher entry instead of naming a class.
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity welcome = Robolectric.buildActivity(cls, launch).setup().get();

        // the welcome page counts down 3 s, then the guide; its last page leads to log-in
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        android.support.v4.view.ViewPager guide = welcome.findViewById(R.id.yl_guide_vp);
        // Page 2 is the guide's last page, which holds the start button clicked next.
        guide.setCurrentItem(2);
        click(welcome.findViewById(R.id.yl_guide_start));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();

        ((EditText) login.findViewById(R.id.yl_login_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.yl_login_pwd)).setText("123456");
        click(login.findViewById(R.id.yl_login_btn));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted(login)).setup().get();
        final TextView listNum = main.findViewById(R.id.home_main_listnum);
        waitUntil(() -> listNum.getText().length() > 0);
        // After the list count shows, a further 20 rounds of about 25 ms let other pending results
        // settle before the capture.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        write(main, "screenshot.png");
    }

    private static void write(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The qualifiers give a 360x640 dp screen at xhdpi, twice mdpi, so about 720x1280 pixels.
        // NATIVE graphics mode makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target", name);
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        StringWriter tree = new StringWriter();
        dump(root, "", new PrintWriter(tree, true));
        // The tree file name is fixed; only the screenshot uses the name argument.
        try (FileOutputStream fos = new FileOutputStream(new File("target", "view-tree.txt"))) {
            fos.write(tree.toString().getBytes("UTF-8"));
        }
        System.out.println("Started " + activity.getClass().getName() + ", screenshot " + out + "\n" + tree);
    }

    private static void dump(View v, String indent, PrintWriter w) {
        // isShown is false when the view or any ancestor is not visible, so hidden subtrees are
        // left out whole.
        if (!v.isShown()) {
            return;
        }
        String id = "";
        if (v.getId() != View.NO_ID) {
            try {
                id = " id/" + v.getResources().getResourceEntryName(v.getId());
            } catch (Exception e) {
                id = " #" + v.getId();
            }
        }
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        // Also covers TextView subclasses such as Button and EditText, printing their current
        // text.
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        // A line reads like android.widget.TextView id/home_main_listnum [x,y WxH] "2", and each
        // level of children is indented two more spaces.
        w.println(indent + v.getClass().getName() + id + " [" + xy[0] + "," + xy[1] + " " + v.getWidth() + "x" + v.getHeight() + "]" + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ", w);
            }
        }
    }
}
