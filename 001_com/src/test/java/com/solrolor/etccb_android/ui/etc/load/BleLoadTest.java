/*
 * Tests the card top-up and load flows through a Bluetooth reader, with the platform's adapter and
 * GATT replaced by BleNearby shadows so that scans find the readers registered through
 * BleNearby.near. Each test puts a BleReader001 holding an EtcCard001 near the phone, signs in,
 * opens a home-tab function and walks the scan, load or charge screens. It then checks the screen
 * text, the card's balance and the platform's loadable amount. The card field ties the reader's
 * card to later balance checks and to the shared pay helper. One test uses a reader that drops the
 * link mid-write, to check that the next session completes the pending write.
 */
package com.solrolor.etccb_android.ui.etc.load;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.solrolor.etccb_android.BleNearby;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.ui.etc.CardTestBase;
import com.solrolor.etccb_android.ui.etc.ETCBleChargeActivity;
import com.solrolor.etccb_android.ui.etc.ETCBleScanActivity;
import com.solrolor.etccb_android.ui.etc.ETCConnetSuccessDialog;
import com.solrolor.etccb_android.ui.etc.ETCNFCScanActivity;
import com.solrolor.etccb_android.ui.etc.QuancunCardInfoActivity;
import com.solrolor.etccb_android.ui.etc.QuancunConnActivity;
import com.solrolor.etccb_android.ui.etc.QuancunSuccessActivity;
import com.solrolor.etccb_android.ui.etc.QuancunTypeSelectActivirty;
import com.solrolor.etccb_android.widget.ComfirmDialog;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import server.app001.BleReader001;
import server.app001.EtcCard001;

/** A phone without NFC charges and loads the card in a Bluetooth reader through the platform. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {BleNearby.Adapter.class, BleNearby.Gatt.class})
public class BleLoadTest extends CardTestBase {
    // The nearby reader's address; the scan screens must pass it on as the deviceAddress extra.
    private static final String READER = "12:34:56:78:9A:BC";
    // The card last placed in a reader by readerWith, or set directly in the drop-out test;
    // balance checks and paysFiftyAndBothAreWritten read it.
    private EtcCard001 card;

    /** The reader JT-BOX, with this card in it, near the phone. */
    private void readerWith(EtcCard001 card) {
        this.card = card;
        BleNearby.near(new BleReader001("JT-BOX", READER, "JL00000123", 80).insert(card));
    }

    private void readerWithCard1() {
        // Balances are in hundredths: 15000 shows on the load screen as 150.00.
        readerWith(new EtcCard001(CARD_1, "22", "吉A12345", 15000));
    }

    /** Signs in and taps the home tab's function: the BLE scan screen it opens. */
    private ETCBleScanActivity scan(String function) throws Exception {
        signIn("13800000001", "abc123");
        // Signing in first matters, because these functions need a logged-in user before they open
        // a scan screen.
        return openNext(openFunction(function), ETCBleScanActivity.class);
    }

    /** Taps the function, then the first reader the scan lists: the screen that opens. */
    private <T extends Activity> T pickReader(String function, Class<T> screen) throws Exception {
        return pickReaderScreen(function, screen).get();
    }

    // Returns the controller rather than the activity so that a test can drive its lifecycle
    // later, as the drop-out test does when it destroys the first charge screen.
    private <T extends Activity> ActivityController<T> pickReaderScreen(String function, Class<T> screen) throws Exception {
        ETCBleScanActivity scan = scan(function);
        RecyclerView list = scan.findViewById(R.id.lv_ble_scan);
        waitFor(() -> list.getChildCount() > 0);
        click(list.getChildAt(0));
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // setup() creates, starts and resumes the screen from the captured intent, since
        // Robolectric records started activities without launching them.
        return Robolectric.buildActivity(screen, next).setup();
    }

    /** Waits until the load screen has read the card and the loadable amount. */
    private static QuancunCardInfoActivity cardRead(QuancunCardInfoActivity load) throws Exception {
        // btn_start is enabled only once the card and the loadable amount have been read, so its
        // state serves as the signal.
        waitFor(() -> load.findViewById(R.id.btn_start).isEnabled());
        return load;
    }

    /** Every view tapped on the way to a load shows what it does: both scan screens, the load screen and its amount popup. */
    @Test
    public void theLoadScreensShowTheirWords() throws Exception {
        readerWithCard1();
        ETCBleScanActivity scan = scan("卡片圈存");
        RecyclerView list = scan.findViewById(R.id.lv_ble_scan);
        waitFor(() -> list.getChildCount() > 0);
        tappablesShowSomething(scan.getWindow().getDecorView());
        click(list.getChildAt(0));
        QuancunCardInfoActivity load = cardRead(openNext(scan, QuancunCardInfoActivity.class));
        tappablesShowSomething(load.getWindow().getDecorView());
        click(load.findViewById(R.id.tv_modify_amount));
        tappablesShowSomething(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The scan screen is still alive after the load screen opened, so its tvToNFC link can
        // still be tapped.
        click(scan.findViewById(R.id.tvToNFC));
        tappablesShowSomething(openNext(scan, ETCNFCScanActivity.class).getWindow().getDecorView());
    }

    /** Only named devices are listed; the reader picked is reconnected by itself on the next scan. */
    @Test
    public void scanListsNamedDevicesAndReconnectsTheLastReader() throws Exception {
        readerWithCard1();
        // A second device with no name and another address; only the named reader may appear,
        // hence the single item.
        BleNearby.near(new BleReader001(null, "12:34:56:78:9A:00", "JL00000999", 80));
        ETCBleScanActivity scan = scan("卡片充值");
        RecyclerView list = scan.findViewById(R.id.lv_ble_scan);
        waitFor(() -> list.getChildCount() > 0);
        // The item count comes from the adapter, because the visible child count alone would not
        // show that the unnamed device was left out.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("JT-BOX", text(list.getChildAt(0), R.id.tv_name));
        click(list.getChildAt(0));
        assertEquals(READER, shadowOf(scan).getNextStartedActivity().getStringExtra("deviceAddress"));

        // The second scan needs no tap: it opens the load screen on its own with the reader picked
        // last time, then finishes itself.
        ETCBleScanActivity again = openNext(openFunction("卡片圈存"), ETCBleScanActivity.class);
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(READER, openNext(again, QuancunCardInfoActivity.class).getIntent().getStringExtra("deviceAddress"));
        assertTrue(again.isFinishing());
    }

    /** The reader's card shows on the pay form; a top-up paid by Alipay is written with what was loadable. */
    @Test
    public void paysATopUpAndTheReaderWritesIt() throws Exception {
        readerWithCard1();
        ETCBleChargeActivity charge = pickReader("卡片充值", ETCBleChargeActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ETCConnetSuccessDialog);
        // The connect dialog shows the loadable amount (10000 as ¥100.00), not the card's balance
        // of 150.00.
        assertEquals("¥100.00", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tvBalance));
        assertEquals("1701 **** **** 1234", text(form(charge), R.id.tvCardNo));
        // Cancelling declines writing the loadable amount now, which leaves the pay form on
        // screen.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel));
        // The pay order needs the phone state permission, so it is granted before paying.
        allowPhoneState();
        paysFiftyAndBothAreWritten(charge, card);
    }

    /** The load screen shows the card, its balance and the loadable amount; the load writes it and the platform records it. */
    @Test
    public void loadsTheCardInTheReader() throws Exception {
        readerWithCard1();
        QuancunCardInfoActivity load = cardRead(pickReader("卡片圈存", QuancunCardInfoActivity.class));
        assertEquals("卡片圈存", text(load.getWindow().getDecorView(), R.id.tv_title));
        assertTrue(load.findViewById(R.id.btn_start).isShown());
        assertEquals("1701 **** **** 1234", text(load.getWindow().getDecorView(), R.id.tv_cardno));
        assertEquals("150.00", text(load.getWindow().getDecorView(), R.id.tv_card_balance));
        assertEquals("¥100.00", text(load.getWindow().getDecorView(), R.id.tv_price));
        assertEquals("JT-BOX", text(load.getWindow().getDecorView(), R.id.tv_ble_device));
        click(load.findViewById(R.id.btn_start));
        waitFor(() -> shadowOf(load).peekNextStartedActivity() != null);
        Activity success = openNext(load, QuancunSuccessActivity.class);
        // 15000 plus the loadable 10000 gives 25000, and the platform's loadable amount drops to
        // 0.
        assertEquals(25000, card.balance());
        assertEquals("100.00", text(success.getWindow().getDecorView(), R.id.tv_charge_money));
        assertEquals("0", loadable(CARD_1));
        noProgressShowing();
    }

    /** Until the reader's card answers, the load screen says it is connecting and shows no load form. */
    @Test
    public void loadFormWaitsForTheReadersCard() throws Exception {
        readerWithCard1();
        QuancunCardInfoActivity load = Robolectric.buildActivity(QuancunCardInfoActivity.class,
                new Intent().putExtra("deviceAddress", "12:34:56:78:9A:FF")).setup().get();
        assertEquals("连接设备", text(load.getWindow().getDecorView(), R.id.tv_title));
        assertFalse(load.findViewById(R.id.tv_modify_amount).isShown());
        assertFalse(load.findViewById(R.id.btn_start).isShown());
    }

    /**
     * The reader lost while it writes the card closes the screen; the next time the card is there, the write pending
     * on the platform is made first, its notice shown whole at a phone's size.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void readerLostWhileWritingIsWrittenAgainNextTime() throws Exception {
        card = new EtcCard001(CARD_1, "22", "吉A12345", 15000);
        // This reader drops the connection the first time it receives a packet matching these
        // bytes and swallows that packet. Because of the lost flag, later packets, including those
        // of the next session, pass to the normal handling.
        BleNearby.near(new BleReader001("JT-BOX", READER, "JL00000123", 80) {
            private boolean lost;

            @Override
            protected void received(byte[] value) {
                if (!lost && value[0] == (byte) 0xA4 && value[6] == (byte) 0x80 && value[7] == 0x52) {
                    lost = true;
                    disconnect();
                    return;
                }
                super.received(value);
            }
        }.insert(card));
        ActivityController<ETCBleChargeActivity> first = pickReaderScreen("卡片充值", ETCBleChargeActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ETCConnetSuccessDialog);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm));
        waitFor(() -> "设备已与手机断开连接".equals(toast()));
        assertEquals("设备已与手机断开连接", toast());
        // The write never reached the card, so it keeps 15000, and the platform still counts 10000
        // as loadable.
        assertEquals(15000, card.balance());
        assertEquals("10000", loadable(CARD_1));
        noProgressShowing();
        // The screen closes about a second after the disconnect, so the looper is advanced by that
        // much before finishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(first.get().isFinishing());
        // Destroying the first screen ends its session before the second scan starts.
        first.pause().stop().destroy();

        ETCBleScanActivity again = openNext(openFunction("卡片充值"), ETCBleScanActivity.class);
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        ETCBleChargeActivity charge = openNext(again, ETCBleChargeActivity.class);
        waitFor(() -> success(charge) != null);
        // On the second session the pending 100.00 is written first: the balance reaches 25000 and
        // the loadable amount falls to 0. The phone-size qualifiers and native graphics let
        // wordsWhole measure real text layout.
        assertEquals("你的上次圈存写卡失败，现为您补写100.00元！", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_transfer_hint));
        wordsWhole(R.id.tv_transfer_hint, R.id.img_loading);
        assertEquals(25000, card.balance());
        assertEquals("0", loadable(CARD_1));
        noProgressShowing();
    }

    /** The reader's card refuses the PIN the app sends: a warning and no second try (the card is not locked). */
    @Test
    public void wrongPinIsNotRetried() throws Exception {
        // The card's PIN is 654321, which the app does not send, so its PIN check fails.
        readerWith(new EtcCard001(CARD_1, "22", "吉A12345", 15000, "654321"));
        pickReader("卡片充值", ETCBleChargeActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ComfirmDialog);
        assertEquals("PIN验证错误，请勿重试，防止锁卡", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tvContent));
        byte[] ownPin = {0x00, 0x20, 0x00, 0x00, 0x06, '6', '5', '4', '3', '2', '1'};
        // The same card still accepts its own PIN with the success status, which shows the app's
        // single failed try did not lock it.
        assertArrayEquals(new byte[]{(byte) 0x90, 0x00}, card.transceive(ownPin));
    }

    /** A debit card (type 23 in its number) is not loaded. */
    @Test
    public void debitCardIsNotLoaded() throws Exception {
        // Type 23 marks a debit card. The load must stop with the warning and leave btn_start
        // disabled.
        readerWith(new EtcCard001(DEBIT_23, "23", "吉C24680", 0));
        QuancunCardInfoActivity load = pickReader("卡片圈存", QuancunCardInfoActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ComfirmDialog);
        assertEquals("记账卡无需圈存写卡！", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tvContent));
        assertFalse(load.findViewById(R.id.btn_start).isEnabled());
    }

    /** The load type choice's 蓝牙 asks for the location permission before it scans, then loads by the reader picked. */
    @Test
    public void bluetoothLoadAsksForLocationThenListsTheReader() throws Exception {
        readerWithCard1();
        // The BLE feature is declared so that the 蓝牙 choice goes on to the reader scan.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        QuancunTypeSelectActivirty select = Robolectric.buildActivity(QuancunTypeSelectActivirty.class).setup().get();
        click(select.findViewById(R.id.btn_connect_blutooth));
        QuancunConnActivity conn = openNext(select, QuancunConnActivity.class);
        assertEquals("定位权限不可用", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        ShadowActivity.PermissionsRequest asked = shadowOf(conn).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Robolectric does not answer permission requests itself, so the grant is made on the
        // application and the result is delivered to the screen by hand.
        conn.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        ListView list = conn.findViewById(R.id.lv_ble_scan);
        waitFor(() -> list.getCount() > 0);
        // performItemClick is given a row view built from the adapter, since the list's own rows
        // may not be laid out yet.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent next = shadowOf(conn).getNextStartedActivity();
        assertEquals(READER, next.getStringExtra("deviceAddress"));
        QuancunCardInfoActivity load = cardRead(Robolectric.buildActivity(QuancunCardInfoActivity.class, next).setup().get());
        assertEquals("¥100.00", text(load.getWindow().getDecorView(), R.id.tv_price));
    }

    /** Location refused for good sends the user to the app's settings; allowed there, the scan lists the reader. */
    @Test
    public void locationRefusedLeadsToTheAppSettings() throws Exception {
        readerWithCard1();
        QuancunConnActivity conn = Robolectric.buildActivity(QuancunConnActivity.class).setup().get();
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        ShadowActivity.PermissionsRequest asked = shadowOf(conn).getLastRequestedPermission();
        // Denying on the second request shows a different dialog, whose positive button leads to
        // the app's settings.
        conn.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("定位权限不可用,无法连接蓝牙", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        Intent settings = shadowOf(conn).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The permission is granted before returning from settings; even with RESULT_CANCELED the
        // screen checks again and scans, listing only the named reader.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(conn).receiveResult(settings, Activity.RESULT_CANCELED, null);
        ListView list = conn.findViewById(R.id.lv_ble_scan);
        waitFor(() -> list.getCount() > 0);
        assertEquals(1, list.getCount());
    }
}
