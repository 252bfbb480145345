package com.solrolor.etccb_android.ui.etc.load;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.common.ETCChargeConfirmialog;
import com.solrolor.etccb_android.common.GlobalData;
import com.solrolor.etccb_android.ui.etc.CardTestBase;
import com.solrolor.etccb_android.ui.etc.ETCBleScanActivity;
import com.solrolor.etccb_android.ui.etc.ETCNFCChargeActivity;
import com.solrolor.etccb_android.ui.etc.ETCNFCScanActivity;
import com.solrolor.etccb_android.ui.etc.QuancunCardByNFCActivity;
import com.solrolor.etccb_android.ui.etc.QuancunSuccessActivity;
import com.solrolor.etccb_android.ui.my.LoginActivity;
import com.solrolor.etccb_android.widget.ComfirmDialog1;
import com.unionpay.uppay.PayActivity;

import org.junit.After;
import org.junit.Before;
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
import org.robolectric.shadows.ShadowNfcAdapter;

import server.app001.EtcCard001;
import server.app001.Quancun001;

/** A card read by NFC from the home tab's 卡片圈存 and loaded through the load platform stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CardInField.class)
public class NfcLoadTest extends CardTestBase {
    @Before
    public void phoneWithNfc() {
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
        System.setProperty("app.server.key", Quancun001.PUBLIC_KEY);
        GlobalData.tag = null;
    }

    @After
    public void cardAway() {
        CardInField.card = null;
        System.clearProperty("app.server.key");
    }

    private QuancunCardByNFCActivity readCard(EtcCard001 card) throws Exception {
        return readCard(card, "卡片圈存", QuancunCardByNFCActivity.class);
    }

    /** Signs in, taps the home tab's function and holds the card to the phone: the screen it opens. */
    private <T extends Activity> T readCard(EtcCard001 card, String function, Class<T> screen) throws Exception {
        T next = openNext(tap(card, function), screen);
        waitForRequests();
        return next;
    }

    /** Signs in, taps the home tab's function (which opens the NFC scan screen) and holds the card to the phone. */
    private ETCNFCScanActivity tap(EtcCard001 card, String function) throws Exception {
        signIn("13800000001", "abc123");
        Intent scan = shadowOf(openFunction(function)).getNextStartedActivity();
        assertEquals(ETCNFCScanActivity.class.getName(), scan.getComponent().getClassName());
        ActivityController<ETCNFCScanActivity> controller = Robolectric.buildActivity(ETCNFCScanActivity.class, scan).setup();
        CardInField.card = card;
        Tag tag = ShadowNfcAdapter.createMockTag();
        controller.newIntent(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
        answered(controller.get());
        return controller.get();
    }

    /** Waits until the reader has answered the screen: it opened the next one or shows a warning. */
    static void answered(Activity screen) throws Exception {
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null || ShadowAlertDialog.getLatestAlertDialog() != null);
    }

    /** 卡片圈存 asks for a log-in first; on a phone without NFC it opens the BLE reader screen. */
    @Test
    public void loadEntryNeedsALogInAndGoesToBleWithoutNfc() throws Exception {
        assertEquals(LoginActivity.class.getName(), nextStarted(openFunction("卡片圈存")));
        signIn("13800000001", "abc123");
        ShadowNfcAdapter.setNfcHardwareExists(false);
        assertEquals(ETCBleScanActivity.class.getName(), nextStarted(openFunction("卡片圈存")));
    }

    /**
     * The card read shows its number, plate, balance and loadable amount; the load writes it, its steps shown whole at a
     * phone's size, and the server records it.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void readsAndLoadsTheCardAndTheServerRecordsIt() throws Exception {
        EtcCard001 card = new EtcCard001(CARD_1, "22", "吉A12345", 15000);
        QuancunCardByNFCActivity load = readCard(card);
        assertEquals("1701 **** **** 1234", text(load.getWindow().getDecorView(), R.id.tv_cardno));
        assertEquals("吉A12345", text(load.getWindow().getDecorView(), R.id.tvCarNo));
        assertEquals("150.00", text(load.getWindow().getDecorView(), R.id.tv_card_balance));
        assertEquals("¥100.00", text(load.getWindow().getDecorView(), R.id.tv_price));
        click(load.findViewById(R.id.btn_start));
        waitFor(() -> shadowOf(load).peekNextStartedActivity() != null);
        Activity success = openNext(load, QuancunSuccessActivity.class);
        assertEquals(25000, card.balance());
        assertEquals("¥ 250.00", text(success.getWindow().getDecorView(), R.id.tv_price));
        assertEquals("100.00", text(success.getWindow().getDecorView(), R.id.tv_charge_money));
        assertEquals("0", call("/JiLinEtcApiServer//account/canStoreAmount", null, "cardNo", CARD_1)
                .getAsJsonObject("data").get("assgin_amount").getAsString());
        noProgressShowing();
        wordsWhole(R.id.tv_tips, R.id.iv_an_1);
    }

    /** A card whose PIN is not the one the app sends gets a warning and no second try (it is not locked). */
    @Test
    public void wrongPinIsNotRetried() throws Exception {
        ETCNFCScanActivity scan = tap(new EtcCard001(CARD_1, "22", "吉A12345", 15000, "654321"), "卡片圈存");
        assertEquals("警告", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertNull(shadowOf(scan).getNextStartedActivity());
        byte[] ownPin = {0x00, 0x20, 0x00, 0x00, 0x06, '6', '5', '4', '3', '2', '1'};
        assertArrayEquals(new byte[]{(byte) 0x90, 0x00}, CardInField.card.transceive(ownPin));
    }

    @Test
    public void refusesToLoadNothing() throws Exception {
        QuancunCardByNFCActivity load = readCard(new EtcCard001(CARD_2, "23", "吉B67890", 0));
        click(load.findViewById(R.id.btn_start));
        assertEquals("可圈存金额为0,请充值后重试", toast());
        assertNull(shadowOf(load).peekNextStartedActivity());
    }

    /** A custom amount outside 0.01 .. the loadable amount is refused; one within is what the card gets. */
    @Test
    public void loadsACustomAmountWithinTheLoadableOne() throws Exception {
        EtcCard001 card = new EtcCard001(CARD_1, "22", "吉A12345", 15000);
        QuancunCardByNFCActivity load = readCard(card);
        click(load.findViewById(R.id.tv_modify_amount));
        Dialog pop = ShadowDialog.getLatestDialog();
        String[][] refused = {{"", "请输入圈存金额！"}, {"100.01", "超过最大可圈存金额！"}, {"0.001", "小于最小可圈存金额！"}};
        for (String[] amount : refused) {
            ((EditText) pop.findViewById(R.id.et_fee)).setText(amount[0]);
            click(pop.findViewById(R.id.btn_ok));
            assertEquals(amount[1], toast());
        }
        ((EditText) pop.findViewById(R.id.et_fee)).setText("30.5");
        click(pop.findViewById(R.id.btn_ok));
        assertEquals("30.50", text(load.getWindow().getDecorView(), R.id.tv_price));
        click(load.findViewById(R.id.btn_start));
        waitFor(() -> shadowOf(load).peekNextStartedActivity() != null);
        assertEquals(18050, card.balance());
        assertEquals("6950", call("/JiLinEtcApiServer//account/canStoreAmount", null, "cardNo", CARD_1)
                .getAsJsonObject("data").get("assgin_amount").getAsString());
    }

    /** The card taken away before the load: nothing is written or recorded. */
    @Test
    public void cardTakenAwayLoadsNothing() throws Exception {
        QuancunCardByNFCActivity load = readCard(new EtcCard001(CARD_1, "22", "吉A12345", 15000));
        CardInField.card = null;
        click(load.findViewById(R.id.btn_start));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ComfirmDialog1);
        assertNull(shadowOf(load).peekNextStartedActivity());
        noProgressShowing();
        assertEquals("10000", call("/JiLinEtcApiServer//account/canStoreAmount", null, "cardNo", CARD_1)
                .getAsJsonObject("data").get("assgin_amount").getAsString());
    }

    /** An auth reply not signed with the key the app trusts: the app goes no further, the card keeps its balance. */
    @Test
    public void unsignedPlatformLoadsNothing() throws Exception {
        EtcCard001 card = new EtcCard001(CARD_1, "22", "吉A12345", 15000);
        QuancunCardByNFCActivity load = readCard(card);
        System.clearProperty("app.server.key");
        click(load.findViewById(R.id.btn_start));
        waitForRequests();
        assertNull(shadowOf(load).peekNextStartedActivity());
        assertEquals(15000, card.balance());
    }

    /** The charge screen offers to write what is loadable already; the card gets it and the screen says so. */
    @Test
    public void chargeScreenWritesTheLoadableAmount() throws Exception {
        EtcCard001 card = new EtcCard001(CARD_1, "22", "吉A12345", 15000);
        ETCNFCChargeActivity charge = readCard(card, "卡片充值", ETCNFCChargeActivity.class);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm));
        waitFor(() -> success(charge) != null);
        assertEquals(25000, card.balance());
        assertEquals("卡号：" + CARD_1, text(success(charge), R.id.tvCardNo));
        assertEquals("¥100.00", text(success(charge), R.id.tv_pay_money));
    }

    /**
     * The charge screen's pay form asks for the phone state first (the pay order sends the device id); allowed,
     * it is paid by Alipay: the paid amount adds to the loadable one and both are written.
     */
    @Test
    public void asksForThePhoneStateThenPaysATopUpAndWritesIt() throws Exception {
        EtcCard001 card = new EtcCard001(CARD_1, "22", "吉A12345", 15000);
        ETCNFCChargeActivity charge = payForm(card);
        pay(charge, "50", R.id.ll_pay_alipay);
        assertEquals("存储权限不可用", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        ShadowActivity.PermissionsRequest asked = shadowOf(charge).getLastRequestedPermission();
        allowPhoneState();
        charge.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        paysFiftyAndBothAreWritten(charge, card);
    }

    /**
     * The charge screen's pay form starts on 100元 and its other amount takes a decimal number; a zero or "." amount is refused; WeChat
     * (not installed), a cancelled Alipay and a cancelled UnionPay payment leave the order unpaid.
     */
    @Test
    public void unpaidTopUpsLeaveTheLoadableAmount() throws Exception {
        ETCNFCChargeActivity charge = payForm(new EtcCard001(CARD_1, "22", "吉A12345", 15000));
        assertTrue(((ToggleButton) form(charge).findViewById(R.id.tg_100)).isChecked());
        assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL,
                ((EditText) form(charge).findViewById(R.id.et_fee)).getInputType());
        allowPhoneState();
        pay(charge, "0", 0);
        assertEquals("充值金额为0", toast());
        pay(charge, ".", 0);
        assertEquals("请输入正确的充值金额", toast());
        pay(charge, "50", R.id.ll_pay_wechat);
        waitFor(() -> "未安装微信!".equals(toast()));
        assertEquals("未安装微信!", toast());
        pay(charge, "50", R.id.ll_pay_alipay);
        waitFor(() -> "取消支付".equals(toast()));
        assertEquals("取消支付", toast());
        while (shadowOf(charge).getNextStartedActivityForResult() != null) ;
        pay(charge, "50", R.id.ll_pay_union);
        waitFor(() -> shadowOf(charge).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult union = shadowOf(charge).getNextStartedActivityForResult();
        assertEquals(PayActivity.class.getName(), union.intent.getComponent().getClassName());
        shadowOf(charge).receiveResult(union.intent, Activity.RESULT_OK, new Intent().putExtra("pay_result", "cancel"));
        assertEquals("用户取消了支付", toast());
        assertEquals("10000", loadable(CARD_1));
        assertNull(success(charge));
    }

    /** A debit card (type 23 in its number) is not topped up. */
    @Test
    public void debitCardIsNotToppedUp() throws Exception {
        ETCNFCChargeActivity charge = readCard(new EtcCard001(DEBIT_23, "23", "吉C24680", 0), "卡片充值", ETCNFCChargeActivity.class);
        click(form(charge).findViewById(R.id.btn_etc_pay));
        assertEquals("该卡暂不支持续费", toast());
    }

    /** The charge screen opened by a card tap: the screen reads the card itself, the pay form shows it and the offer is written on it. */
    @Test
    public void cardTapOpensTheChargeScreenAndWritesTheOffer() throws Exception {
        EtcCard001 card = new EtcCard001(CARD_1, "22", "吉A12345", 15000);
        CardInField.card = card;
        Intent tap = new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, ShadowNfcAdapter.createMockTag());
        ETCNFCChargeActivity charge = Robolectric.buildActivity(ETCNFCChargeActivity.class, tap).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("1701 **** **** 1234", text(form(charge), R.id.tvCardNo));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm));
        waitFor(() -> success(charge) != null);
        assertEquals(25000, card.balance());
        noProgressShowing();
    }

    /** At a phone's size the confirm step before paying spans the screen, the card number on one line, and its 确定 pays. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void confirmStepSpansThePhoneAndPays() throws Exception {
        EtcCard001 card = new EtcCard001(CARD_1, "22", "吉A12345", 15000);
        ETCNFCChargeActivity charge = payForm(card);
        allowPhoneState();
        paysFiftyAndBothAreWritten(charge, card);
        for (Dialog confirm : ShadowDialog.getShownDialogs()) {
            if (confirm instanceof ETCChargeConfirmialog) {
                assertEquals(660, confirm.getWindow().getDecorView().getWidth());
                assertEquals(1, ((TextView) confirm.findViewById(R.id.tvCardNo)).getLineCount());
            }
        }
    }

    /** Reads the card on 卡片充值 and declines writing what is loadable already: the pay form. */
    private ETCNFCChargeActivity payForm(EtcCard001 card) throws Exception {
        ETCNFCChargeActivity charge = readCard(card, "卡片充值", ETCNFCChargeActivity.class);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel));
        return charge;
    }

    /**
     * At a phone's size the load screen and the charge screen's offer on a card tap read title, then the card, then the
     * buttons; the offer stands on a white panel, its 取消 and 确定 apart.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void screensReadTitleThenCardThenButtons() throws Exception {
        EtcCard001 card = new EtcCard001(CARD_1, "22", "吉A12345", 15000);
        readsDown(readCard(card).getWindow().getDecorView(), R.id.ll_back, R.id.tv_title, R.id.tv_cardno, R.id.tv_price, R.id.btn_start);
        Intent tap = new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, ShadowNfcAdapter.createMockTag());
        Robolectric.buildActivity(ETCNFCChargeActivity.class, tap).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View offer = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        readsDown(offer, R.id.tvCardNo, R.id.tvBalance, R.id.btnCancel);
        assertEquals(Color.WHITE, ((ColorDrawable) offer.getBackground()).getColor());
        assertTrue(offer.findViewById(R.id.btnConfirm).getTop() > offer.findViewById(R.id.btnCancel).getBottom());
    }

    /** Each view stands lower on the screen than the one before it. */
    private static void readsDown(View root, int... ids) {
        int[] at = new int[2];
        int above = Integer.MIN_VALUE;
        for (int id : ids) {
            root.findViewById(id).getLocationOnScreen(at);
            assertTrue(root.getResources().getResourceEntryName(id) + " is below the view before it", at[1] > above);
            above = at[1];
        }
    }
}
