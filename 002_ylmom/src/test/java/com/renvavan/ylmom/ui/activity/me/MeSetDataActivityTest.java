/*
 * Drives the profile editor, reached by tapping the head picture on the me tab, with one account.
 * It picks an industry and a position in the job drawer, replaces the avatar with a picked image,
 * edits the nickname and phone, then saves. The save is checked by the screen finishing and a
 * success toast. The server's copy is checked by wiping the stored login data and logging in
 * again. The order matters: the drawer only opens once its dictionary has loaded, and the test
 * waits for the avatar upload before it saves.
 */
package com.renvavan.ylmom.ui.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.ui.activity.MainActivity;
import com.renvavan.ylmom.ui.activity.login.AccountTestBase;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MeSetDataActivityTest extends AccountTestBase {

    @Test
    public void editProfileJobAndAvatarThenLogInAgain() throws Exception {
        MainActivity main = meTab("pwd", "13800000002", "654321");
        // The head picture on the me tab is the way into the profile editor, and follow hands the
        // started screen back typed as MeSetDataActivity.
        click(main, R.id.yl_me_head_image);
        MeSetDataActivity data = follow(main, MeSetDataActivity.class);

        // job: industry, then a position of it from the drawer (the dictionary loads on opening the screen)
        waitUntil(() -> {
            // The toast is cleared before each tap so that a toast from an earlier try is not
            // counted again. A tap that raises no toast is taken as the drawer having opened.
            ShadowToast.reset();
            click(data, R.id.yl_me_set_data_job);
            return toast() == null;
        });
        // The drawer is taken as the application's latest popup window, so no other popup may open
        // between the tap and this line.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView industries = pop.findViewById(R.id.pp_job_screen);
        // The popup has to be laid out before its lists have child rows, otherwise getChildAt
        // returns null.
        layOut(pop);
        industries.getChildAt(0).performClick();
        // The layout runs again because the positions list is filled only after the industry tap.
        // The second position of the first industry gives the label checked below.
        layOut(pop);
        ((RecyclerView) pop.findViewById(R.id.pp_content_screen)).getChildAt(1).performClick();
        assertEquals("教育 行政", ((android.widget.TextView) data.findViewById(R.id.yl_me_set_data_job)).getText().toString());

        // avatar: the picker's result is uploaded once the head leaves the logo for the server's picture (the
        // loading dialog closing is no sign, as any screen's answer closes it)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ImageView head = data.findViewById(R.id.yl_me_set_data_head);
        // The drawable from before the pick is kept so that the wait can tell, by identity, when
        // the server's picture replaces it.
        Drawable logo = head.getDrawable();
        click(head);
        File png = File.createTempFile("head", ".png");
        Files.write(png.toPath(), Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0));
        // The picker intent that was started gets an OK result carrying the temp file's URI, as a
        // gallery choice would.
        shadowOf(data).receiveResult(shadowOf(data).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        waitUntil(() -> head.getDrawable() != logo);
        assertNotSame(logo, head.getDrawable());

        type(data, R.id.yl_me_set_data_nickname, "小李");
        type(data, R.id.yl_me_set_data_tel, "13900000009");
        // The setting text in the title bar works as the save button, and the screen finishing is
        // the sign that the save went through.
        click(data, R.id.com_title_setting_tv);
        waitUntil(data::isFinishing);
        assertEquals("成功", toast());

        // what the server kept comes back with the next log-in
        RuntimeEnvironment.getApplication().getSharedPreferences("module_login_data", 0).edit().clear().commit();
        assertTrue(loggedIn("13800000002", "654321"));
        SPUtils sp = SPUtils.getInstance("module_login_data");
        assertEquals("小李", sp.getString("nickname"));
        assertEquals("13900000009", sp.getString("tel"));
        // The photo URL must now start with the server's image path, built from the app.server
        // system property. The assertion message shows the actual URL when it fails.
        assertTrue(sp.getString("photourl"), sp.getString("photourl").startsWith(System.getProperty("app.server") + "/image.yl"));
    }
}
