/*
 * Opens a chat before any permission is granted, then answers the chat's permission request as
 * granted and counts the chat panels that result. The results array from new int[3] holds zeros,
 * and each zero equals PackageManager.PERMISSION_GRANTED, one for each requested permission.
 * Idling the main looper runs the fragment work posted after the grant, and exactly one
 * EaseChatFragment must then be present.
 */
package com.renvavan.ylmom.ui.activity.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.hyphenate.easeui.ui.EaseChatFragment;
import com.renvavan.ylmom.ui.activity.login.AccountTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** A chat opened before the chat's permissions are held: granted, one chat panel shows. */
@RunWith(RobolectricTestRunner.class)
public class NewsMessageActivityTest extends AccountTestBase {

    @Test
    public void oneChatPanelOnceGranted() throws Exception {
        Bundle with = new Bundle();
        with.putString("id", "user1002");
        with.putString("nickName", "李妈妈");
        NewsMessageActivity chat = Robolectric.buildActivity(NewsMessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsMessageActivity.class).putExtra("data", with)).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(chat).getLastRequestedPermission();
        // The chat asks for all three permissions in one request.
        assertEquals(3, asked.requestedPermissions.length);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        chat.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[3]);
        shadowOf(Looper.getMainLooper()).idle();
        int panels = 0;
        for (Fragment f : chat.getSupportFragmentManager().getFragments()) {
            panels += f instanceof EaseChatFragment ? 1 : 0;
        }
        assertEquals(1, panels);
    }
}
