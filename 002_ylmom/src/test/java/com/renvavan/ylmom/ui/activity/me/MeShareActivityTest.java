/*
 * Follows the invite button on the invitation ranking to the share page, and checks the gift
 * title, the permission request raised by the first share target, and the detail link. The share
 * activity is built by hand from the intent the ranking recorded, because Robolectric records
 * started activities without launching them. The share list must show four rows, laid out, before
 * its first row can be tapped.
 */
package com.renvavan.ylmom.ui.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.renvavan.ylmom.R;
import com.renvavan.ylmom.webview.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The invitation ranking's "立即邀请": the share page with its gift, shared through the share service. */
@RunWith(RobolectricTestRunner.class)
public class MeShareActivityTest extends MeTestBase {

    @Before
    public void onlyDeclaredScreens() throws Exception {
    }

    @Test
    public void inviteNowOpensTheSharePage() throws Exception {
        RecommendActivity recommend = fromMeTab("13800000001", "123456", 5, RecommendActivity.class);
        click(recommend, R.id.ib_invite_now);
        Intent next = shadowOf(recommend).getNextStartedActivity();
        MeShareActivity share = Robolectric.buildActivity(MeShareActivity.class, next).setup().get();
        TextView title = share.findViewById(R.id.yl_share_main_title);
        waitUntil(() -> title.getText().length() > 0);
        assertEquals("邀请好友注册，双方各得5元接送券", title.getText().toString());

        // WeChat: the storage permission is asked first, and a grant breaks nothing
        RecyclerView targets = rows(share, R.id.yl_me_share_rv, 4);
        click(targets.getChildAt(0));
        // The first tap has to have requested permissions; otherwise asked is null and the test
        // stops here.
        ShadowActivity.PermissionsRequest asked = shadowOf(share).getLastRequestedPermission();
        assertNotNull(asked);
        // The permissions are granted in the shadow application before the result is delivered, so
        // later permission checks agree with the granted result passed in.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        share.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // A second tap, with the permissions now held, must run without throwing; nothing else is
        // asserted about it.
        click(targets.getChildAt(0));

        click(share, R.id.yl_share_detail);
        Intent detail = shadowOf(share).getNextStartedActivity();
        // The detail link opens WebViewActivity and passes the help page address in the url extra.
        assertEquals(WebViewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("http://www.app.example/api/help.jsp", detail.getStringExtra("url"));
    }
}
