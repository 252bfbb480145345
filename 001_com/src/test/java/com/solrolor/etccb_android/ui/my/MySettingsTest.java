/*
 * Checks the my tab's settings rows. Clear cache writes a file into the cache directory, reads the
 * size label, confirms the dialog and checks that the label and the file are gone. The version row
 * is checked twice, against an installed version equal to the server's and an older one. The about
 * row must open the web page with its title.
 */
package com.solrolor.etccb_android.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.webkit.WebView;

import com.solrolor.etccb_android.AppTestBase;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.WebViewActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The my tab's rows: clear cache, version check (newest / newer), about page. */
@RunWith(RobolectricTestRunner.class)
public class MySettingsTest extends AppTestBase {

    @Test
    public void clearCache() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pages/page.html");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 2048 bytes are 2048 / 1024 = 2.00 KB, the label read once the tab opens.
            out.write(new byte[2048]);
        }
        MyFragment my = openMyTab();
        assertEquals("2.00KB", text(my.getView(), R.id.tv_clear));
        click(my.getView().findViewById(R.id.setting_layout));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("缓存已清理", toast());
        // After confirming, the label reads "0KB" with no decimals.
        assertEquals("0KB", text(my.getView(), R.id.tv_clear));
        assertFalse(cached.exists());
    }

    @Test
    public void sameVersionIsTheNewest() throws Exception {
        MyFragment my = openMyTab();
        // The label shows the installed version name, 1.0, the same as the server's, so checking
        // reports the newest version.
        assertEquals("当前版本  1.0", text(my.getView(), R.id.tv_version));
        click(my.getView().findViewById(R.id.rlayout_version));
        waitFor(() -> "当前已是最新版本".equals(toast()));
        assertEquals("当前已是最新版本", toast());
    }

    @Test
    public void olderVersionIsOfferedTheUpdate() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo installed = pm.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0);
        // Reinstalling the package with version name 0.9 makes the app older than the server's
        // 1.0, so the check offers the upgrade in a dialog title.
        installed.versionName = "0.9";
        shadowOf(pm).installPackage(installed);
        MyFragment my = openMyTab();
        click(my.getView().findViewById(R.id.rlayout_version));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("是否升级到1.0版本？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void aboutUsOpensItsPage() {
        MyFragment my = openMyTab();
        click(my.getView().findViewById(R.id.rlayout_about_us));
        WebViewActivity about = openNext(my.getActivity(), WebViewActivity.class);
        assertEquals("关于我们", about.getIntent().getStringExtra("title"));
        // The about screen receives its title as an extra and loads this URL into its WebView.
        assertEquals("http://app.example/portal/highway/aboutus",
                shadowOf((WebView) about.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
