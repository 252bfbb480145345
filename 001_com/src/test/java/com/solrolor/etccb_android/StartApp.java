/*
 * Boots the app as the launcher would and records how its first full screen looks. It places a
 * simulated Bluetooth reader holding one card near the device and resolves the manifest's launcher
 * activity. It then follows each started Intent by building the next activity, until MainActivity
 * is up or five hops have passed. After the home list fills, it lays out and draws the decor view
 * into a PNG, writes an indented dump of the visible view tree next to it, and prints both paths
 * with the tree.
 */
package com.solrolor.etccb_android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.app001.BleReader001;
import server.app001.EtcCard001;

/**
 * "Starts" app 001: the server stand-in on a free port as app.server, the manifest's launcher activity at phone
 * size, the start chain followed to MainActivity, the home tab filled from the server; writes
 * target/screenshot.png and target/view-tree.txt. A Bluetooth card reader holding a card is near the phone.
 * Run: mvn -q -pl 001_com -am test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {BleNearby.Adapter.class, BleNearby.Gatt.class})
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // The reader and its card are registered through BleNearby, whose Adapter and Gatt classes
        // the @Config installs as shadows, so the app's Bluetooth calls reach them.
        BleNearby.near(new BleReader001("JT-BOX", "12:34:56:78:9A:BC", "JL00000123", 80)
                .insert(new EtcCard001("1701220100001234", "22", "吉A12345", 15000)));
        // The entry activity comes from the package manager, not from a class name, so the test
        // follows whichever launcher activity the manifest declares.
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        // the start chain: each screen's next activity is built until MainActivity is up
        for (int i = 0; i < 5 && !(activity instanceof MainActivity); i++) {
            // Two seconds of simulated main-looper time let delayed posts such as a splash timer
            // run. A screen that has started nothing by then ends the loop early, leaving activity
            // on that screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) break;
            @SuppressWarnings("unchecked")
            Class<? extends Activity> nextCls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            activity = Robolectric.buildActivity(nextCls, next).setup().get();
        }
        // the home dashboard comes from the server: wait for the OkHttp callbacks (bounded)
        final RecyclerView recommend = activity.findViewById(R.id.recycler_recommend);
        // recommend is null if the chain stopped on a screen without that list. The null check
        // keeps the lambda from throwing, so waitFor just runs until its bound.
        waitFor(() -> recommend != null && recommend.getChildCount() > 0);
        // The extra half second lets work that the adapter's callbacks posted run before drawing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View root = activity.getWindow().getDecorView();
        // Measuring EXACTLY at the decor's current size and laying out again gives sizes to the
        // views the server callbacks added, before the draw.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        // createBitmap throws when the width or height is zero, so this relies on the decor
        // already having been laid out at the configured phone size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path can be overridden with -Dscreenshot, and view-tree.txt goes into the same
        // directory.
        File out = new File(System.getProperty("screenshot", "target/screenshot.png"));
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        StringWriter tree = new StringWriter();
        dump(root, "", new PrintWriter(tree, true));
        File treeFile = new File(out.getParentFile(), "view-tree.txt");
        try (FileOutputStream fos = new FileOutputStream(treeFile)) {
            fos.write(tree.toString().getBytes("UTF-8"));
        }
        System.out.println("Started " + cls.getName() + ", now " + activity.getClass().getName() + " ("
                + root.getWidth() + "x" + root.getHeight() + "), screenshot " + out + ", view tree " + treeFile + "\n" + tree);
    }

    // Writes one line per shown view: class, resource id, position in the window, size, and text
    // for TextViews, with each level indented two more spaces. Returning on !isShown also skips
    // the whole subtree, since the children of a hidden view are not shown either.
    private static void dump(View v, String indent, PrintWriter w) {
        if (!v.isShown()) return;
        String id = "";
        if (v.getId() != View.NO_ID) {
            try {
                // Ids without a resource entry, such as generated ones, make getResourceEntryName
                // throw, and the raw number is printed instead.
                id = " id/" + v.getResources().getResourceEntryName(v.getId());
            } catch (Exception e) {
                id = " #" + v.getId();
            }
        }
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        // Buttons and EditTexts are TextViews too, so their text is dumped as well.
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        w.println(indent + v.getClass().getName() + id + " [" + xy[0] + "," + xy[1] + " " + v.getWidth() + "x" + v.getHeight() + "]" + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ", w);
        }
    }
}
