/*
 * Opens the child lookup page straight from an intent carrying a child number and waits for the
 * child's details from the server. It checks that calling the teacher first asks for confirmation,
 * then starts a dial intent with the teacher's number. A number with no child ends in the
 * not-found toast.
 */
package com.renvavan.ylmom.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.renvavan.ylmom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A child looked up by the number its QR code holds; its teacher called. */
@RunWith(RobolectricTestRunner.class)
public class HomeLookActivityTest extends HomeTestBase {

    @Test
    public void aChildByItsNumber() throws Exception {
        HomeLookActivity look = open(HomeLookActivity.class, "childNum", "C0003");
        View page = look.getWindow().getDecorView();
        waitUntil(() -> "王小明".equals(text(page, R.id.yl_home_look_name)));
        assertEquals("男", text(page, R.id.yl_home_look_sex));
        assertEquals("13900000003", text(page, R.id.yl_home_look_teacher_phone));
        click(look, R.id.yl_home_look_teacher_call);
        // The call goes out only after the confirmation dialog is accepted; the dial action lets
        // the user place the call, as opposed to calling at once.
        answer("确定");
        Intent dial = shadowOf(look).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000003", dial.getDataString());

        // An unknown number, C9999, yields a toast instead of a filled page.
        open(HomeLookActivity.class, "childNum", "C9999");
        waitUntil(() -> toast() != null);
        assertEquals("孩子不存在", toast());
    }
}
