/*
 * Exercises UserInfoActivity as reached from the user row of MyFragment. Each test signs in a
 * fresh phone, opens the my tab and goes through openProfile, which waits for the profile request
 * to fill the phone field. Changes made on the screen are checked in the UI and also on the
 * server's profile endpoint, using the token signIn returned.
 */
package com.solrolor.etccb_android.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.example.utilslib.SPUtils;
import com.google.gson.JsonObject;
import com.solrolor.etccb_android.AppTestBase;
import com.solrolor.etccb_android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import server.StubServer;

/** View profile, nickname, avatar and log out, on UserInfoActivity as the my tab opens it. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest extends AppTestBase {

    /**
     * Returns only once the phone field is non-empty, because the profile arrives by an
     * asynchronous request and callers read its fields straight away.
     */
    private UserInfoActivity openProfile(MyFragment my) throws Exception {
        click(my.getView().findViewById(R.id.rlayout_user));
        final UserInfoActivity info = openNext(my.getActivity(), UserInfoActivity.class);
        waitFor(() -> !text(info.getWindow().getDecorView(), R.id.tv_phone_info).isEmpty());
        return info;
    }

    @Test
    public void viewProfileAndChangeNickname() throws Exception {
        String token = signIn("13700000001", "abc123");
        final MyFragment my = openMyTab();
        UserInfoActivity info = openProfile(my);
        assertEquals("13700000001", text(info.getWindow().getDecorView(), R.id.tv_phone_info));
        // With no nickname set, the name field shows the phone number.
        assertEquals("13700000001", text(info.getWindow().getDecorView(), R.id.tv_name_info));

        click(info.findViewById(R.id.rlayout_name_info));
        // The intent is peeked rather than consumed, so openNext can still take it to build
        // InputFrameActivity. The kept copy is needed afterwards to route the input screen's
        // result back to the profile.
        Intent toInput = shadowOf(info).peekNextStartedActivityForResult().intent;
        InputFrameActivity input = openNext(info, InputFrameActivity.class);
        assertEquals("13700000001", text(input.getWindow().getDecorView(), R.id.et_content));
        type(input, R.id.et_content, "小明");
        click(input.findViewById(R.id.btn_save));
        assertTrue(input.isFinishing());
        // The input screen's result code and intent are delivered to the profile by hand. The new
        // nickname then has to reach both the my tab and the server.
        shadowOf(info).receiveResult(toInput, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());

        waitFor(() -> "小明".equals(text(my.getView(), R.id.name)));
        assertEquals("小明", text(my.getView(), R.id.name));
        assertEquals("小明", call("/api/user/profile/userInfo", token).getAsJsonObject("data").get("user_nickname").getAsString());
    }

    @Test
    public void takePhotoUploadsTheAvatar() throws Exception {
        String token = signIn("13700000002", "abc123");
        // Camera and storage permissions are granted up front. The refusal test below, which
        // grants none, ends with a denial toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        final UserInfoActivity info = openProfile(openMyTab());
        click(info.findViewById(R.id.rlayout_head));
        // Item 0 of the avatar dialog starts an image capture. The picture comes back in the
        // "data" extra of the result intent.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);

        Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A blank 1200×900 bitmap is enough here. The test only checks that a non-empty file ends
        // up under the server's /upload/ path.
        Bitmap picture = Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888);
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        waitFor(() -> "修改成功".equals(toast()));

        JsonObject user = call("/api/user/profile/userInfo", token).getAsJsonObject("data");
        String avatar = user.get("avatar").getAsString();
        assertTrue(avatar, avatar.startsWith(StubServer.url(server) + "/upload/"));
        // Fetching the avatar URL shows the upload stored actual bytes, not just a path.
        assertTrue(new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(avatar).build())
                .execute().body().bytes().length > 0);
    }

    @Test
    public void avatarWithoutPermissionIsRefused() throws Exception {
        signIn("13700000003", "abc123");
        UserInfoActivity info = openProfile(openMyTab());
        click(info.findViewById(R.id.rlayout_head));
        // No permissions are granted in this test, so choosing item 1 ends in a toast ending with
        // the permission-denied text.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertTrue(toast(), toast().endsWith("权限拒绝"));
    }

    @Test
    public void logOutClearsTheSession() throws Exception {
        String token = signIn("13700000004", "abc123");
        final MyFragment my = openMyTab();
        final UserInfoActivity info = openProfile(my);
        click(info.findViewById(R.id.btn_outlogin));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Log-out needs the confirm dialog's positive button. Afterwards the screen finishes, the
        // saved token is empty, the my tab shows its log-in prompt, and the old token gets code
        // 1001 from the server.
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> info.isFinishing());
        assertTrue(info.isFinishing());
        assertEquals("", SPUtils.get(info, "token", ""));
        assertEquals("点击登录", text(my.getView(), R.id.name));
        assertEquals(1001, call("/api/user/profile/userInfo", token).get("code").getAsInt());
    }
}
