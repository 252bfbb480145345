/*
 * Runs the mom application and the car application from start to end against the test server, at a
 * fixed screen size so the long forms lay out the same way on every run. The helpers fill the
 * forms as a user would. photo answers the picker with a file and waits for the upload. pick turns
 * a dialog's first wheel and confirms. job goes through the industry drawer. steps reads the
 * progress squares by their background colour. Each submit is checked by a toast, and its lasting
 * effect by opening the status page again or logging in again.
 */
package com.renvavan.ylmom.ui.activity.me.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.ui.activity.MainActivity;
import com.renvavan.ylmom.ui.activity.login.AccountTestBase;
import com.renvavan.ylmom.ui.activity.me.MeMomActivity;
import com.renvavan.ylmom.ui.activity.me.MeMomApplyActivity;
import com.renvavan.ylmom.ui.activity.me.MeMomCarApplyActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Mom status, mom application in three steps, car application. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MeMomApplyTest extends AccountTestBase {

    /** The status page from the "me" grid (item 8), once the server's answer shows. */
    static <T extends Activity> T statusPage(MainActivity main, Class<T> cls) throws Exception {
        // Item 8 of the me grid opens the mom status page. The wait for either status block to
        // show means the server's answer has been applied.
        MeEvaluateAndRecommendTest.grid(main, 8);
        T status = follow(main, cls);
        waitUntil(() -> status.findViewById(R.id.yl_mom_unalready).isShown() || status.findViewById(R.id.yl_mom_already).isShown());
        return status;
    }

    /** Taps a photo field, picks a one-pixel PNG in the picker and waits for its upload (the picture shows). */
    static void photo(Activity activity, int id, int shownId) throws Exception {
        // Storage and camera permissions are granted first, so the tap starts the picker activity
        // that getNextStartedActivity then returns.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(activity, id);
        File png = File.createTempFile("apply", ".png");
        Files.write(png.toPath(), Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0));
        // The OK result carries the temp file's URI. The upload counts as done once the matching
        // background view holds a BitmapDrawable.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png)));
        waitUntil(() -> activity.findViewById(shownId).getBackground() instanceof BitmapDrawable);
    }

    /** Opens a picker and takes the option at the index (on its first wheel). */
    static void pick(Activity activity, int id, int index) {
        click(activity, id);
        // The latest dialog is taken to be the picker just opened, and its first NumberPicker is
        // set directly, so index is the wheel's value, not a tap count.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) find(picker, v -> v instanceof NumberPicker)).setValue(index);
        // The confirm button is found by its 确定 text, which closes the picker with the chosen
        // value.
        click(find(picker, v -> v instanceof TextView && "确定".equals(((TextView) v).getText().toString())));
    }

    /** The industry and position drawer: the first industry's first position. */
    static void job(Activity activity, int id) throws Exception {
        // The toast is reset each round so only this tap's toast counts. The loop ends at the
        // first tap that raises none, and the drawer is then taken as open.
        waitUntil(() -> {
            ShadowToast.reset();
            click(activity, id);
            return toast() == null;
        });
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup is laid out before each list is read, and again after the industry tap so that
        // the positions list has rows.
        layOut(pop);
        ((RecyclerView) pop.findViewById(R.id.pp_job_screen)).getChildAt(0).performClick();
        layOut(pop);
        ((RecyclerView) pop.findViewById(R.id.pp_content_screen)).getChildAt(0).performClick();
    }

    /** The step squares 实名认证, 住址认证 and 车辆认证 (as many as given): each lit pink, or not. */
    static void steps(Activity apply, boolean... lit) {
        // The ids are in step order. lit may be shorter than three, as the site test checks only
        // two squares.
        int[] ids = {R.id.me_mon_apply_name_iv, R.id.me_mon_apply_home_iv, R.id.me_mon_apply_car_iv};
        for (int i = 0; i < lit.length; i++) {
            // Each square's background must be a GradientDrawable, and it counts as lit only when
            // its colour equals module_title_background.
            int colour = ((GradientDrawable) apply.findViewById(ids[i]).getBackground()).getColor().getDefaultColor();
            assertEquals("step " + (i + 1), lit[i], colour == apply.getColor(R.color.module_title_background));
        }
    }

    @Test
    public void applyInThreeStepsThenUnderReview() throws Exception {
        MainActivity main = meTab("pwd", "13800000001", "123456");
        // The first account starts with the apply button on its status page, which opens the
        // three-step form.
        MeMomActivity status = statusPage(main, MeMomActivity.class);
        click(status, R.id.yl_me_set_mom_bt);
        MeMomApplyActivity apply = follow(status, MeMomApplyActivity.class);

        type(apply, R.id.me_mon_first_name_et, "王芳");
        type(apply, R.id.me_mon_first_phone_et, "13800000001");
        pick(apply, R.id.me_mon_first_phone_sex, 1);
        job(apply, R.id.me_mon_first_phone_job);
        pick(apply, R.id.me_mon_first_xueli, 3);
        type(apply, R.id.me_mon_first_id_card, "330302198601010022");
        photo(apply, R.id.me_mon_first_id_iv_just, R.id.me_mon_first_id_iv_just_bg);
        photo(apply, R.id.me_mon_first_id_iv_reverse, R.id.me_mon_first_id_iv_reverse_bg);
        photo(apply, R.id.me_mon_first_id_iv_hand_just, R.id.me_mon_first_id_iv_hand_just_bg);
        dragTo(apply, R.id.me_mon_first_bt);
        click(apply, R.id.me_mon_first_bt);
        // Submitting with four photos but no hand-held back photo is refused with this toast. The
        // two missing photos are added below before the real submit.
        assertEquals("请上传手持身份证反面照", toast());
        photo(apply, R.id.me_mon_first_id_iv_hand_reverse, R.id.me_mon_first_id_iv_hand_reverse_bg);
        photo(apply, R.id.me_mon_first_photo, R.id.me_mon_first_photo_bg);
        click(apply, R.id.me_mon_first_bt);

        // After step one, the name and address squares are lit and the car square is not.
        steps(apply, true, true, false);
        type(apply, R.id.me_mon_second_num_et, "A-1201");
        photo(apply, R.id.me_mon_second_just_ll, R.id.me_mon_second_just_bg);
        photo(apply, R.id.me_mon_second_reverse_ll, R.id.me_mon_second_reverse_bg);
        dragTo(apply, R.id.me_mon_second_bt);
        click(apply, R.id.me_mon_second_bt);

        // Step two lights the car square as well, and the third step's button submits with no
        // further input.
        steps(apply, true, true, true);
        dragTo(apply, R.id.me_mon_three_bt);
        click(apply, R.id.me_mon_three_bt);
        // The form finishing marks the submit. The status page opened again then has to show a
        // disabled 正在审核中 button.
        waitUntil(apply::isFinishing);
        assertEquals("审核已提交，我们会尽快处理", toast());

        TextView bt = statusPage(main, MeMomActivity.class).findViewById(R.id.yl_me_set_mom_bt);
        assertEquals("正在审核中", bt.getText().toString());
        assertFalse(bt.isEnabled());
    }

    @Test
    public void approvedMomAppliesWithHerCar() throws Exception {
        MainActivity main = meTab("pwd", "13800000002", "654321");
        // vehiclemark is overwritten with 2 after the log-in has stored its own value, and with
        // this value the car entry opens the car form.
        SPUtils.getInstance("module_login_data").put("vehiclemark", "2");
        MeMomActivity status = statusPage(main, MeMomActivity.class);
        assertEquals(View.VISIBLE, status.findViewById(R.id.yl_mom_already).getVisibility());
        click(status, R.id.yl_car_prove_ll);
        MeMomCarApplyActivity car = follow(status, MeMomCarApplyActivity.class);

        type(car, R.id.me_mon_three_car_num, "大众朗逸");
        type(car, R.id.me_mon_three_car_color, "白色");
        type(car, R.id.me_mon_three_car_paizhao, "浙C12345");
        photo(car, R.id.me_mon_three_drive_just, R.id.me_mon_three_drive_just_bg);
        photo(car, R.id.me_mon_three_drive_reverse_ll, R.id.me_mon_three_drive_reverse_bg);
        photo(car, R.id.me_mon_three_travel_just_ll, R.id.me_mon_three_travel_just_bg);
        dragTo(car, R.id.me_mon_three_bt);
        click(car, R.id.me_mon_three_bt);
        // Leaving out the last licence photo is refused with this toast, and the form stays open
        // for that photo.
        assertEquals("请上传行驶证副页", toast());
        photo(car, R.id.me_mon_three_travel_reverse_ll, R.id.me_mon_three_travel_reverse_bg);
        click(car, R.id.me_mon_three_bt);
        waitUntil(car::isFinishing);
        assertEquals("审核已提交，我们会尽快处理", toast());

        // the next start's log-in brings the car's new state: under review
        RuntimeEnvironment.getApplication().getSharedPreferences("module_login_data", 0).edit().clear().commit();
        main = meTab("pwd", "13800000002", "654321");
        // The fresh log-in stores vehiclemark 0 from the server. With it, the car entry shows the
        // under-review toast instead of opening the form.
        assertEquals("0", SPUtils.getInstance("module_login_data").getString("vehiclemark"));
        click(statusPage(main, MeMomActivity.class), R.id.yl_car_prove_ll);
        assertEquals("正在审核中", toast());
    }
}
