/*
 * Drives the QR scanner screen from two places with real codes. code draws a QR image of a text
 * with ZXing. scan takes the scanner intent that the calling screen started for a result, puts the
 * image before the camera, builds the scanner and passes its result back to the caller. On the
 * home tab, a child code leads to the child's page and an order code to the order's page. On the
 * site page, a link code opens the web view, and order codes open the order's page whether or not
 * the server binds them. After that, the site page's related list shows the bound trip.
 */
package com.renvavan.ylmom.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.ui.activity.MainActivity;
import com.renvavan.ylmom.ui.activity.site.SiteChildActivity;
import com.renvavan.ylmom.ui.activity.site.SiteMainActivity;
import com.renvavan.ylmom.ui.fragment.home.HomeMainFragment;
import com.renvavan.ylmom.ui.fragment.site.SiteUnserviceFragment;
import com.renvavan.ylmom.webview.WebViewActivity;
import com.uuzuche.lib_zxing.camera.CameraManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The home tab's scan of a child's or an order's code, and the site page's scan (a link, or an order it binds). */
@RunWith(RobolectricTestRunner.class)
public class HomeEwmActivityTest extends HomeTestBase {

    @Before
    public void aPhoneWithACamera() throws Exception {
        // Grants the camera permission before each test, so screens that check it before starting
        // the scanner find it granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** A QR code of the text, as a picture. */
    private static Bitmap code(String text) throws Exception {
        // A 200 by 200 module matrix; each cell becomes one pixel, so the bitmap below is 200 by
        // 200 as well.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        int[] pixels = new int[200 * 200];
        for (int i = 0; i < pixels.length; i++) {
            // Row-major walk: index i is column i % 200 of row i / 200, for example i = 401 is
            // column 1 of row 2; set cells become black, clear ones white.
            pixels[i] = matrix.get(i % 200, i / 200) ? Color.BLACK : Color.WHITE;
        }
        return Bitmap.createBitmap(pixels, 200, 200, Bitmap.Config.ARGB_8888);
    }

    /** The scanner the screen opened, with the code in front of the camera; its answer handed back. */
    private static void scan(Activity from, String text) throws Exception {
        // Peeks rather than takes the intent, because answerLast needs that pending request still
        // recorded when it hands the result back.
        Intent asked = shadowOf(from).peekNextStartedActivityForResult().intent;
        assertEquals(HomeEwmActivity.class.getName(), asked.getComponent().getClassName());
        CameraManager.show(code(text));
        HomeEwmActivity scanner = Robolectric.buildActivity(HomeEwmActivity.class, asked).setup().get();
        // The scanner finishes itself once it has read the code and set its result, so finishing
        // marks the result as ready.
        waitUntil(scanner::isFinishing);
        answerLast(from, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    @Test
    public void theHomeTabsScanOfAChildOrAnOrder() throws Exception {
        MainActivity main = home("1001", "13800000001", "123456");
        HomeMainFragment homeTab = null;
        // The home tab fragment is picked by type among the main screen's fragments; when several
        // match, the last one wins.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            homeTab = f instanceof HomeMainFragment ? (HomeMainFragment) f : homeTab;
        }
        // no tap of the tab calls it: the camera permission's callback does
        homeTab.cameraTask();
        // A code with a childrenID field leads to the child lookup page for that number.
        scan(main, "{\"childrenID\":\"C0003\"}");
        HomeLookActivity look = follow(main, HomeLookActivity.class);
        View page = look.getWindow().getDecorView();
        // The child's details load from the server, so the page is polled until the name shows.
        waitUntil(() -> "王小明".equals(text(page, R.id.yl_home_look_name)));

        homeTab.cameraTask();
        scan(main, "{\"orderNum\":\"YL503\"}");
        Intent order = shadowOf(main).getNextStartedActivity();
        assertEquals(SiteChildActivity.class.getName(), order.getComponent().getClassName());
        // An orderNum code opens the order page with the order id and the type "number".
        assertEquals("YL503", order.getBundleExtra("data").getString("orderid"));
        assertEquals("number", order.getBundleExtra("data").getString("type"));
    }

    @Test
    public void theSitePagesScanBindsAnOrderOfItsSchool() throws Exception {
        MainActivity main = siteStaffHome();
        click(main, R.id.yl_home_site);
        ActivityController<SiteMainActivity> page = Robolectric.buildActivity(SiteMainActivity.class, nextStarted(main)).setup();
        SiteMainActivity site = page.get();
        // The no-data view sits two levels above the first tab's list, so it is reached through
        // the list's grandparent.
        View none = ((View) siteTab(site, SiteUnserviceFragment.class, 0).getParent().getParent()).findViewById(R.id.yl_common_no_data);
        // Before any order is bound, the first tab shows its no-data view.
        waitUntil(() -> none.getVisibility() == View.VISIBLE);
        click(site, R.id.com_title_setting_iv);
        // A plain link code opens the web view, with the scanned text passed unchanged as its url
        // extra.
        scan(site, "http://www.app.example/api/help.jsp");
        Intent web = shadowOf(site).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.app.example/api/help.jsp", web.getStringExtra("url"));

        // a trip no mom took is no order: the server refuses to bind it, and the app opens its page all the same
        Intent order = null;
        for (String code : new String[]{"YL501", "YL503"}) {
            click(site, R.id.com_title_setting_iv);
            scan(site, "{\"orderNum\":\"" + code + "\"}");
            // Each pass replaces order, so after the loop it holds the intent of the last code in
            // the array.
            order = nextStarted(site);
            assertEquals(SiteChildActivity.class.getName(), order.getComponent().getClassName());
            assertEquals(code, order.getBundleExtra("data").getString("orderid"));
        }
        // The bound order's page loads the mom's and the parent's names from the server.
        SiteChildActivity child = Robolectric.buildActivity(SiteChildActivity.class, order).setup().get();
        waitUntil(() -> "李妈妈".equals(text(child, R.id.yl_site_mom_name)));
        assertEquals("王妈妈", text(child, R.id.yl_site_jz_name));

        // back on the site page, 与我有关 shows the trip it bound, no longer 暂时没有数据
        page.pause().resume();
        // Pausing and resuming the page makes its tabs reload; the related tab, index 1, now lists
        // the bound trip first.
        RecyclerView mine = siteTab(site, SiteUnserviceFragment.class, 1);
        assertEquals("2026-12-15 16:30", text(mine.getChildAt(0), R.id.yl_site_time));
        // The no-data view found earlier is hidden only after the reload finishes, so it is polled
        // rather than read once.
        waitUntil(() -> none.getVisibility() == View.GONE);
        assertEquals(View.GONE, none.getVisibility());
    }
}
