/*
 * Tests the Me tab's children screens: the paged child list, a child's QR code, and the
 * add-or-edit screen that also deletes. Each test logs in as one of two parents and opens the
 * list; the first has one child, while the second fills a first page of ten with more behind a
 * pull-up. The add screen validates fields in a fixed order and uploads a photo picked through a
 * captured intent. It may ask for an existing child's number in a dialog, and after a save it
 * shows a notice whose button finishes with result 300, which the list's resume then reloads
 * after. Three helpers cover the photo, the number dialog and that notice.
 */
package com.renvavan.ylmom.ui.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.renvavan.ylmom.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

/** Children (paged), a child's QR code, add / edit a child, delete one. */
@RunWith(RobolectricTestRunner.class)
public class MeChildActivityTest extends MeTestBase {

    @Test
    public void pullingUpAtTheEndLoadsTheNextPage() throws Exception {
        // The second parent has more children than fit on one page; ten rows fill the first.
        MeChildActivity list = fromMeTab("13800000002", "654321", 0, MeChildActivity.class);
        RecyclerView rows = rows(list, R.id.yl_me_child_rv, 10);
        // the seeded children have no grade or class: their rows show them empty
        assertNull(find(rows, v -> v instanceof TextView && ((TextView) v).getText().toString().contains("null")));
        // Scrolls to the tenth row and lays the list out so it sits at its end before the drag.
        rows.scrollToPosition(9);
        layOut(rows);
        View refresh = list.findViewById(R.id.refreshLayout);
        // A press at x 100, y 300, moved up to y 100 and released: the 200-pixel upward drag pulls
        // past the end, which makes the refresh layout ask for the next page.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), e[0], 100, e[1], 0));
        }
        rows(list, R.id.yl_me_child_rv, 11);
        // The eleventh entry is the first one of the second page.
        assertEquals("小李11", ((com.renvavan.ylmom.adapter.me.MeChildListAdapter) rows.getAdapter()).getData().get(10).getName());
    }

    @Test
    public void qrCodeOfAChild() throws Exception {
        MeChildActivity list = fromMeTab("13800000001", "123456", 0, MeChildActivity.class);
        // Each row's QR icon opens the code screen for that child.
        click(rows(list, R.id.yl_me_child_rv, 1).getChildAt(0).findViewById(R.id.item_me_child_list_ewm));
        MeChildEwmSaveActivity ewm = follow(list, MeChildEwmSaveActivity.class);
        assertEquals("王小明", ((TextView) ewm.findViewById(R.id.yl_me_child_ewm_name)).getText().toString());
        // what the home tab's scan reads: the child's number
        Bitmap code = ((BitmapDrawable) ((ImageView) ewm.findViewById(R.id.yl_me_child_ewm_image)).getDrawable()).getBitmap();
        // Copies the image's ARGB pixels row by row, stride equal to the width, into one array as
        // RGBLuminanceSource expects.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels);
        // ZXing binarizes the luminance and decodes the QR code; its text is a JSON object holding
        // the child number C0003.
        assertEquals("{\"childrenID\":\"C0003\"}", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
        click(ewm, R.id.yl_me_child_ewm_save);
        assertEquals("保存成功", toast());
        // Saving writes ewm_ plus the child number as a PNG in the shared Pictures directory.
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ewm_C0003.png").length() > 0);
    }

    @Test
    public void addAChildWithItsChecks() throws Exception {
        MeChildActivity list = fromMeTab("13800000001", "123456", 0, MeChildActivity.class);
        // Waits for the one existing row, so the later count of two is measured against a loaded
        // list.
        rows(list, R.id.yl_me_child_rv, 1);
        click(list, R.id.yl_me_child_add);
        MeChildAddActivity add = follow(list, MeChildAddActivity.class);
        // The title's delete action is hidden when adding; editing uses it to delete.
        assertEquals(View.GONE, add.findViewById(R.id.com_title_setting_tv).getVisibility());
        click(add, R.id.yl_me_child_add_btn);
        // Each click below clears one check and reveals the next: photo, name, age, sex, ID
        // number, teacher phone.
        assertEquals("请点击头像上传孩子照片", toast());
        photo(add);
        click(add, R.id.yl_me_child_add_btn);
        assertEquals("请输入姓名", toast());
        type(add, R.id.yl_me_child_add_name, "王小红");
        click(add, R.id.yl_me_child_add_btn);
        assertEquals("请选择年龄", toast());
        click(add, R.id.yl_me_child_add_age);
        // Confirming the date picker unchanged gives its default, 2010-01-01.
        answer("确定");
        assertEquals("2010-01-01", ((TextView) add.findViewById(R.id.yl_me_child_add_age)).getText().toString());
        click(add, R.id.yl_me_child_add_btn);
        assertEquals("请选择性别", toast());
        click(add, R.id.yl_me_child_add_sex);
        answer("确定");
        click(add, R.id.yl_me_child_add_btn);
        assertEquals("请输入身份证", toast());
        // A 17-character ID number is refused; the 18-character one after it is accepted.
        type(add, R.id.yl_me_child_add_sfz, "33030220100101123");
        click(add, R.id.yl_me_child_add_btn);
        assertEquals("身份证号码不正确", toast());
        type(add, R.id.yl_me_child_add_sfz, "330302201001011235");
        // A 7-digit teacher phone is refused; 11 digits pass.
        type(add, R.id.yl_me_child_add_teacher_phone, "1390000");
        click(add, R.id.yl_me_child_add_btn);
        assertEquals("老师手机号码不正确！", toast());
        type(add, R.id.yl_me_child_add_teacher_phone, "13900000005");
        click(add, R.id.yl_me_child_add_btn);
        saved(add);

        ShadowInstrumentation.getInstrumentation().callActivityOnResume(list);
        RecyclerView rows = rows(list, R.id.yl_me_child_rv, 2);
        // After the reload the new child is the second row.
        assertEquals("王小红", text(rows.getChildAt(1), R.id.item_me_child_list_name));
    }

    @Test
    public void aChildOfAnotherParentIsAddedWithItsNumber() throws Exception {
        MeChildActivity list = fromMeTab("13800000002", "654321", 0, MeChildActivity.class);
        click(list, R.id.yl_me_child_add);
        MeChildAddActivity add = follow(list, MeChildAddActivity.class);
        photo(add);
        type(add, R.id.yl_me_child_add_name, "王小明");
        click(add, R.id.yl_me_child_add_age);
        answer("确定");
        click(add, R.id.yl_me_child_add_sex);
        answer("确定");
        type(add, R.id.yl_me_child_add_sfz, "330302201803061234");
        // Saving this child for the second parent asks for the child's number. C0004 is refused
        // and the dialog returns retitled; then C0003, the first parent's 王小明 from the QR test, is
        // accepted.
        click(add, R.id.yl_me_child_add_btn);
        number("验证孩子编号", "C0004");
        number("孩子编号错误请重新输入", "C0003");
        saved(add);
    }

    @Test
    public void editThenDeleteAChild() throws Exception {
        MeChildActivity list = fromMeTab("13800000001", "123456", 0, MeChildActivity.class);
        click(rows(list, R.id.yl_me_child_rv, 1).getChildAt(0));
        MeChildAddActivity edit = follow(list, MeChildAddActivity.class);
        // The edit screen opens filled with the child's stored values.
        assertEquals("男", ((TextView) edit.findViewById(R.id.yl_me_child_add_sex)).getText().toString());
        type(edit, R.id.yl_me_child_add_school, "温州第二小学");
        click(edit, R.id.yl_me_child_add_btn);
        saved(edit);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(list);
        // The reload is asynchronous, so the test waits for the new school to appear in the first
        // row.
        waitUntil(() -> "温州第二小学".equals(text(list.findViewById(R.id.yl_me_child_rv), R.id.item_me_child_list_school)));
        assertEquals("温州第二小学", text(list.findViewById(R.id.yl_me_child_rv), R.id.item_me_child_list_school));

        click(rows(list, R.id.yl_me_child_rv, 1).getChildAt(0));
        MeChildAddActivity delete = follow(list, MeChildAddActivity.class);
        // In edit mode the title's setting text deletes the child after a confirmation.
        click(delete, R.id.com_title_setting_tv);
        answer("确定");
        waitUntil(delete::isFinishing);
        assertEquals("删除成功", toast());
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(list);
        // With the only child gone, the list shows its empty view.
        waitUntil(() -> list.findViewById(R.id.yl_common_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, list.findViewById(R.id.yl_common_no_data).getVisibility());
    }

    @Test
    public void anEditKeepsTheFieldsAChildHadNone() throws Exception {
        MeChildActivity list = fromMeTab("13800000002", "654321", 0, MeChildActivity.class);
        // The first of these children has no grade or class; the edit fills other fields without
        // touching those.
        click(rows(list, R.id.yl_me_child_rv, 10).getChildAt(0));
        MeChildAddActivity edit = follow(list, MeChildAddActivity.class);
        click(edit, R.id.yl_me_child_add_age);
        answer("确定");
        type(edit, R.id.yl_me_child_add_sfz, "330302201001011235");
        type(edit, R.id.yl_me_child_add_school, "温州第二小学");
        type(edit, R.id.yl_me_child_add_teacher, "张老师");
        click(edit, R.id.yl_me_child_add_btn);
        saved(edit);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(list);
        waitUntil(() -> "温州第二小学".equals(text(list.findViewById(R.id.yl_me_child_rv), R.id.item_me_child_list_school)));
        // Reopens the edited child to show that the teacher typed earlier came back from the
        // server.
        click(layOut(list.findViewById(R.id.yl_me_child_rv)).getChildAt(0));
        assertEquals("张老师", text(follow(list, MeChildAddActivity.class), R.id.yl_me_child_add_teacher));
    }

    /**
     * The child's photo from the picker, uploaded: saving no longer asks for it. The loading dialog
     * closing is no sign, as any screen's answer closes it.
     */
    private static void photo(Activity add) throws Exception {
        // Granting storage and camera first lets the picker start without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(add, R.id.yl_me_child_add_image);
        File png = File.createTempFile("child", ".png");
        // Writes the decoded base64 bytes to a temporary .png for the picker to return.
        Files.write(png.toPath(), Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0));
        // Answers the intent the click started with RESULT_OK and the file's Uri, as a picker
        // would.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        waitUntil(() -> {
            // Clearing toasts first means toast() reads only what this click produced.
            ShadowToast.reset();
            // The upload runs in the background, so save is clicked until the photo check stops
            // failing; the last click leaves the next failing check's toast behind.
            click(add, R.id.yl_me_child_add_btn);
            return !"请点击头像上传孩子照片".equals(toast());
        });
        assertNotEquals("请点击头像上传孩子照片", toast());
    }

    /** Types the child's number into the dialog with the title, once it shows. */
    private static void number(String title, String number) throws Exception {
        // The dialog may not be up yet, or may still carry the previous title, so the wait is for
        // one showing this title.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), title) != null);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_me_phone_detail_content)).setText(number);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_me_phone_detail_affirm));
    }

    /** The "QR code made" notice after a save; its button closes the screen with result 300. */
    private static void saved(Activity add) throws Exception {
        // Saving replies asynchronously; the notice is recognised by its 添加成功 text, which also
        // shows after an edit.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "添加成功") != null);
        answer("确定");
        // Answering the notice must finish the screen with result 300 for the list's reload to
        // follow.
        assertTrue(add.isFinishing());
        assertEquals(300, shadowOf(add).getResultCode());
    }
}
