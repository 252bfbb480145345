/*
 * Checks three home-tab grid functions through openFunction, which returns the home screen after
 * the tap. 注意事项 must start WebViewActivity with a fixed url extra, and 服务网点 must start
 * ServicePlaceActivity. 救援电话 must show a dialog whose positive button starts a dial intent for a
 * fixed number.
 */
package com.solrolor.etccb_android.ui.etc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.solrolor.etccb_android.AppTestBase;
import com.solrolor.etccb_android.MainActivity;
import com.solrolor.etccb_android.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Precautions, service outlets, rescue call: functions of the home tab's grid. */
@RunWith(RobolectricTestRunner.class)
public class ServiceFunctionsTest extends AppTestBase {

    @Test
    public void precautionsPage() throws Exception {
        Intent web = shadowOf(openFunction("注意事项")).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://etc-service.example/portal/highway/precaution", web.getStringExtra("url"));
    }

    @Test
    public void serviceOutlets() throws Exception {
        assertEquals(ServicePlaceActivity.class.getName(), nextStarted(openFunction("服务网点")));
    }

    @Test
    public void rescueCallDialsAfterConfirming() throws Exception {
        MainActivity main = openFunction("救援电话");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dial happens only after the dialog's positive button, and running the main looper
        // afterwards lets the click's started activity be recorded before it is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:043112122", dial.getDataString());
    }
}
