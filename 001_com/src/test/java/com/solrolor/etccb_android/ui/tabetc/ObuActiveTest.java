package com.solrolor.etccb_android.ui.tabetc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrolor.etccb_android.AppTestBase;
import com.solrolor.etccb_android.BleNearby;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.ui.tabetc.active.EtcActiveActivity;

import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.app001.Card001;
import server.app001.EtcCard001;
import server.app001.Obu001;

/** Activating an OBU through the issuer, and checking its state, from the OBU screen the host opens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {BleNearby.Adapter.class, BleNearby.Gatt.class})
public class ObuActiveTest extends AppTestBase {
    private static final String OBU_NO = "2201190100001234";

    /** The OBU of card 1701220100001234 (吉A12345) near the phone. */
    private static Obu001 obuNear() {
        return BleNearby.near(new Obu001("OBU-1234", "12:34:56:78:9A:01", OBU_NO, "吉A12345",
                new EtcCard001("1701220100001234", "22", "吉A12345", 15000)));
    }

    /** Opens the screen (type "ETCJH" activates, no type detects), taps its button and picks this vendor. */
    private ActivityController<EtcActiveActivity> controller;

    /** The screen unregisters from EventBus, so that no later test's scan reaches it. */
    @After
    public void closeScreen() {
        if (controller != null) controller.pause().stop().destroy();
    }

    private EtcActiveActivity start(String type, int vendor) {
        BluetoothAdapter.getDefaultAdapter().enable();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_ADMIN);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EtcActiveActivity.class).putExtra("phone", "13900000001");
        controller = Robolectric.buildActivity(EtcActiveActivity.class, type == null ? intent : intent.putExtra("type", type)).setup();
        EtcActiveActivity screen = controller.get();
        click(screen.findViewById(R.id.mActiveNow));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(vendor);
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** Picks the first device the scan lists; the result dialog the screen ends with. */
    private static AlertDialog pickFirstDevice() throws Exception {
        waitFor(() -> "选择设备".equals(title(ShadowAlertDialog.getLatestAlertDialog())));
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        RecyclerView devices = (RecyclerView) ((ViewGroup) list.findViewById(android.R.id.custom)).getChildAt(0);
        waitFor(() -> devices.getChildCount() > 0);
        click(devices.getChildAt(0));
        waitFor(() -> title(ShadowAlertDialog.getLatestAlertDialog()).endsWith("结果"));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String title(AlertDialog dialog) {
        return String.valueOf(shadowOf(dialog).getTitle());
    }

    private static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    /** The OBU's random and number go to the issuer, which records the activation; its MAC written, the OBU is active. */
    @Test
    public void activatesTheObuWithTheIssuersMac() throws Exception {
        Obu001 obu = obuNear();
        EtcActiveActivity screen = start("ETCJH", 0);
        assertEquals("立即激活", ((TextView) screen.findViewById(R.id.mActiveNow)).getText().toString());
        AlertDialog result = pickFirstDevice();
        assertEquals("激活成功", message(result));
        assertEquals("01", obu.removeFlag());
        assertNotNull(obu.mac());
        Map<String, String> activation = Card001.obuActivation(OBU_NO);
        assertEquals("吉A12345", activation.get("plateNo"));
        assertEquals("13900000001", activation.get("mobile"));
    }

    /** A check (the third vendor's SDK finds the OBU itself) reads the OBU's remove flag (00: not active) and shows it. */
    @Test
    public void detectsTheObuState() throws Exception {
        obuNear();
        start(null, 2);
        AlertDialog result = pickFirstDevice();
        assertEquals("检测结果", title(result));
        assertEquals("设备已拆卸", message(result));
    }

    /** No device near: the scan times out and says so. */
    @Test
    public void saysWhenNoDeviceIsFound() throws Exception {
        start("ETCJH", 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("未发现设备", ShadowToast.getTextOfLatestToast());
    }
}
