/*
 * Drives the older pay, pay type, balance, bill, pass record and blacklist screens under
 * Robolectric, opening each one directly through host with the extras its code reads. The same
 * server the screens talk to is also reached through call. The tests use it to bind cards and,
 * through paidRecord and boundCard, to read back the records a screen should have changed. Every
 * paying test goes through payScreen first. It then ticks the agreement box, may pick an amount,
 * chooses a pay type through payBy and only then presses the pay button.
 */
package com.solrolor.etccb_android.ui.etc.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.bean.CardBean;
import com.solrolor.etccb_android.ui.etc.BillDetailActivity;
import com.solrolor.etccb_android.ui.etc.BillPrintActivity;
import com.solrolor.etccb_android.ui.etc.CardTestBase;
import com.solrolor.etccb_android.ui.etc.ETCBlackListActivity;
import com.solrolor.etccb_android.ui.etc.ETCBlackResultActivity;
import com.solrolor.etccb_android.ui.etc.ETCNFCScanActivity;
import com.solrolor.etccb_android.ui.etc.ETCNoCardInfoActivity;
import com.solrolor.etccb_android.ui.etc.ETCNoCardPay1Fragment;
import com.solrolor.etccb_android.ui.etc.ETCPayActivity;
import com.solrolor.etccb_android.ui.etc.ETCPaySuccessActivity;
import com.solrolor.etccb_android.ui.etc.ETCPayTypeActivity;
import com.solrolor.etccb_android.ui.etc.MyCardRecordActivity;
import com.solrolor.etccb_android.ui.etc.PassRecordActivity;
import com.solrolor.etccb_android.ui.etc.QuancunConnActivity;
import com.solrolor.etccb_android.ui.etc.QuancunTypeSelectActivirty;
import com.solrolor.etccb_android.ui.etc.QueryBalanceActivity;
import com.solrolor.etccb_android.ui.etc.RechargeActivity;
import com.solrolor.etccb_android.widget.ETCWarmPromptDialog;
import com.solrolor.etccb_android.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.nio.charset.StandardCharsets;
import java.time.YearMonth;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;

import server.app001.Account001;

/**
 * ETCPayActivity, the pay type, balance and bill screens, PassRecordActivity and the older blacklist screens: nothing in the app opens their first screen,
 * so each is started as the host would, with the extras its code reads.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherPayScreensTest extends CardTestBase {

    /** The pay screen, then the load: 200 paid by Alipay raises the loadable amount; 去圈存 leads to the load type choice and the BLE screen. */
    @Test
    public void legacyPayScreenPaysAndLeadsToTheLoad() throws Exception {
        ETCPayActivity pay = payScreen();
        // Before paying, the loadable balance reads 100.00, so the 300.00 expected after the 200
        // top-up is 100 + 200.
        assertEquals("可圈存余额: ￥100.00", text(pay.getWindow().getDecorView(), R.id.tv_balance));
        // The agreement box is ticked before anything else. The debit card test relies on it being
        // ticked when the new card arrives.
        click(pay.findViewById(R.id.cb_gree));
        click(pay.findViewById(R.id.tg_200));
        payBy(pay, R.id.ll_pay_alipay);
        // Primes the Alipay PayTask to answer the next payment, so it must come before the pay
        // button is pressed. The page-answer test leaves this call out.
        PayTask.answerNextPayment();
        click(pay.findViewById(R.id.btn_etc_pay));
        // The success screen is not asserted right after the click; the test first waits until
        // some activity has been started from the pay screen.
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        ETCPaySuccessActivity done = openNext(pay, ETCPaySuccessActivity.class);
        assertEquals("卡内余额: ￥300.00", text(done.getWindow().getDecorView(), R.id.tv_balance));
        // Status "2" is what a paid order shows in the charge list. The cancelled WeChat test
        // expects "1" for its order.
        assertEquals("2", paidRecord().get("status").getAsString());

        click(done.findViewById(R.id.btn_to_load));
        QuancunTypeSelectActivirty select = openNext(done, QuancunTypeSelectActivirty.class);
        // BLE support is declared just before the connect button is tapped, and that tap is
        // expected to open QuancunConnActivity.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        click(select.findViewById(R.id.btn_connect_blutooth));
        QuancunConnActivity conn = openNext(select, QuancunConnActivity.class);
        assertEquals("圈存写卡", text(conn.getWindow().getDecorView(), R.id.tv_title));
    }

    /** A pay center that answers with a web page, not its JSON, leaves the pay screen open and no spinner showing. */
    @Test
    public void payCenterAnsweringAPageLeavesThePayScreen() throws Exception {
        AtomicBoolean answered = new AtomicBoolean();
        // Registers a handler on the test server for the Alipay order path. It replies 200 with an
        // HTML page where the app expects JSON.
        server.createContext("/JLPayCenterAPIServer/index.php/pay/aliAppPay", exchange -> {
            // The body is encoded first because sendResponseHeaders takes a byte count. Each
            // Chinese character here takes three UTF-8 bytes, so the String length would be too
            // short.
            byte[] page = "<html><body>系统维护中</body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
            // The flag is set only after the reply is written and the exchange closed, so waiting
            // on it cannot end before the app has its answer.
            answered.set(true);
        });
        ETCPayActivity pay = payScreen();
        click(pay.findViewById(R.id.cb_gree));
        click(pay.findViewById(R.id.tg_200));
        payBy(pay, R.id.ll_pay_alipay);
        click(pay.findViewById(R.id.btn_etc_pay));
        waitFor(answered::get);
        // After the handler has run, this also lets the app finish handling the odd reply before
        // the asserts look at the screen.
        waitForRequests();
        assertNull(shadowOf(pay).peekNextStartedActivity());
        // Besides nothing being started, any progress spinner shown while the request ran must be
        // gone.
        noProgressShowing();
    }

    /** No pay type is refused; WeChat's answer comes back through WXPayEntryActivity, and cancelled nothing is paid. */
    @Test
    public void weChatCancelledLeavesTheOrderUnpaid() throws Exception {
        ETCPayActivity pay = payScreen();
        click(pay.findViewById(R.id.cb_gree));
        // Pressing pay with no pay type chosen only shows the toast. The same screen is then
        // reused for WeChat.
        click(pay.findViewById(R.id.btn_etc_pay));
        assertEquals("请选择支付方式！", toast());
        payBy(pay, R.id.ll_pay_wechat);
        click(pay.findViewById(R.id.btn_etc_pay));
        waitForRequests();
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // WeChat's answer is delivered by building WXPayEntryActivity directly and handing it a
        // PayResp with the user-cancel code.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(cancelled);
        // Runs the main looper's pending work so the toast posted from onResp is shown before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("支付取消", toast());
        // The order placed for WeChat is still in the charge list, but with status "1" rather than
        // the paid "2".
        assertEquals("1", paidRecord().get("status").getAsString());
        assertNull(shadowOf(pay).peekNextStartedActivity());
    }

    /** With the box ticked, switching to a debit (type 23) card turns the pay button off. */
    @Test
    public void switchToADebitCardTurnsPayOff() throws Exception {
        ETCPayActivity pay = payScreen();
        click(pay.findViewById(R.id.cb_gree));
        // Binds card 2 on the server while the pay screen is open. The SMS has to be sent first,
        // and bindCard takes the MD5 of the code issued for that phone.
        call("/JTAPIServer/index.php?/sms/send", null, "uuid", uuid(), "phone", "13900000002");
        call("/JTAPIServer/index.php?/card/bindCard", null, "uuid", uuid(), "cardNo", CARD_2, "carno", "吉B67890",
                "isfrequent", "0", "smscode", md5(Account001.smsCode("13900000002")));
        click(pay.findViewById(R.id.tv_select_card));
        // Takes the card picker intent the pay screen started and answers it as the picker would,
        // with the bound card under "cardinfo".
        Intent pick = shadowOf(pay).getNextStartedActivity();
        shadowOf(pay).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("cardinfo", boundCard(CARD_2)));
        // The disabled button is the only result checked after the switch.
        assertFalse(pay.findViewById(R.id.btn_etc_pay).isEnabled());
    }

    /** The pay type choice: 读卡充值 opens the NFC read for a charge; 无卡充值 asks for a card or plate number. */
    @Test
    public void payTypeLeadsToTheCardReadOrTheNoCardInput() throws Exception {
        // Hardware, system feature and an enabled adapter are all set so the screen sees working
        // NFC before 读卡充值 is tapped.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
        ETCPayTypeActivity type = host(ETCPayTypeActivity.class, new Intent().putExtra("cardno", CARD_1));
        click(type.findViewById(R.id.llReadCardPay));
        Intent read = shadowOf(type).getNextStartedActivity();
        assertEquals(ETCNFCScanActivity.class.getName(), read.getComponent().getClassName());
        // The NFC read is started with type "charge", not a plain read.
        assertEquals("charge", read.getStringExtra("type"));
        click(type.findViewById(R.id.llNoCardPay));
        ETCNoCardInfoActivity noCard = openNext(type, ETCNoCardInfoActivity.class);
        View input = fragment(noCard, ETCNoCardPay1Fragment.class).getView();
        // The no-card input is prefilled with the card number the pay type screen was given as
        // "cardno".
        assertEquals(CARD_1, text(input, R.id.etCardNo));
        ((TextView) input.findViewById(R.id.etCardNo)).setText(" ");
        click(input.findViewById(R.id.btnConfirm));
        assertEquals("请输入卡号或车牌号", toast());
    }

    /** 去充值 opens the amount grid; a tapped amount is the one highlighted. */
    @Test
    public void balanceQueryOpensTheAmountGrid() throws Exception {
        QueryBalanceActivity query = host(QueryBalanceActivity.class, new Intent());
        click(query.findViewById(R.id.go_recharge));
        RecyclerView grid = openNext(query, RechargeActivity.class).findViewById(R.id.recycler_money);
        // The amount grid shows four amounts.
        assertEquals(4, grid.getChildCount());
        click(grid.getChildAt(2));
        // The tapped third amount turns white while the first keeps the green text, so only the
        // tapped cell is highlighted.
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.white),
                ((TextView) grid.getChildAt(2).findViewById(R.id.tv_price)).getCurrentTextColor());
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.green_bg_view),
                ((TextView) grid.getChildAt(0).findViewById(R.id.tv_price)).getCurrentTextColor());
    }

    /** A tapped bill is the one checked; 确定 opens the bill detail. */
    @Test
    public void billPrintChecksABillAndOpensTheDetail() throws Exception {
        BillPrintActivity bill = host(BillPrintActivity.class, new Intent());
        RecyclerView list = bill.findViewById(R.id.recycler_bill);
        click(list.getChildAt(1));
        // getCreatedFromResId tells which mipmap the check icon was built from: the tapped second
        // bill is on and the first is off.
        assertEquals(R.mipmap.choose_on_btn, shadowOf(((ImageView) list.getChildAt(1).findViewById(R.id.iv_check)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.choose_off_btn, shadowOf(((ImageView) list.getChildAt(0).findViewById(R.id.iv_check)).getDrawable()).getCreatedFromResId());
        click(bill.findViewById(R.id.btn_sure));
        openNext(bill, BillDetailActivity.class);
    }

    /** The older pass record screen: the card masked, its type and this month's passes. */
    @Test
    public void passRecordsOfTheCardThisMonth() throws Exception {
        signInWithCards(CARD_1);
        // Like the pay screen, this one takes the whole bound card record under "jdCardbean".
        PassRecordActivity records = host(PassRecordActivity.class, new Intent().putExtra("jdCardbean", boundCard(CARD_1)));
        waitForRequests();
        View screen = records.getWindow().getDecorView();
        // The masked number keeps four digits at each end, and the plate keeps its first two and
        // last two characters.
        assertEquals("1701 **** **** **** 1234", text(screen, R.id.tv_card_num));
        assertEquals("吉A***45", text(screen, R.id.tv_car_num));
        assertEquals("储值卡", text(screen, R.id.tv_car_type));
        assertEquals("通行次数：2 次", text(screen, R.id.tv_count));
        // The count line and the list both show two passes for the current month.
        assertEquals(2, rows((PullToRefreshListView) records.findViewById(R.id.lv_pass)));
    }

    /** The older blacklist screens: the user's cards with their balances, and one card's blacklist entry. */
    @Test
    public void olderBlacklistScreens() throws Exception {
        signInWithCards(CARD_1, CARD_2);
        ETCBlackListActivity cards = host(ETCBlackListActivity.class, new Intent());
        waitForRequests();
        PullToRefreshListView list = cards.findViewById(R.id.lv_etc_card_list);
        assertEquals(2, rows(list));
        // The first card's row shows a balance of 150.00 with the yuan sign.
        assertEquals("余额：¥150.00", text(row(list, 0), R.id.tv_balance));
        click(cards.findViewById(R.id.btn_myCard));
        assertEquals(MyCardRecordActivity.class.getName(), nextStarted(cards));

        // The result screen gets only the card id, taken from card 2's bound record.
        ETCBlackResultActivity result = host(ETCBlackResultActivity.class, new Intent().putExtra("cardid", boundCard(CARD_2).getCardid()));
        waitForRequests();
        assertEquals(CARD_2, text(result.getWindow().getDecorView(), R.id.tv_cardNumber));
        assertEquals("欠费黑名单", text(result.getWindow().getDecorView(), R.id.tv_cardStatus));
        assertEquals("2019-11-02 10:20:00", text(result.getWindow().getDecorView(), R.id.tv_createTime));
    }

    /** Signs in with card 1, allows the phone state the pay screen asks for and opens it, past its warm prompt. */
    private ETCPayActivity payScreen() throws Exception {
        // Signing in with card 1 comes first, because boundCard reads the signed-in user's cards.
        signInWithCards(CARD_1);
        // READ_PHONE_STATE is granted before the screen opens, so it already finds the permission
        // it asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ETCPayActivity pay = host(ETCPayActivity.class, new Intent().putExtra("jdCardbean", boundCard(CARD_1)));
        waitForRequests();
        // Clicks OK on any warm prompt dialog that has been shown. If no prompt was shown, nothing
        // is clicked.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ETCWarmPromptDialog) click(dialog.findViewById(R.id.btn_ok));
        }
        return pay;
    }

    /**
     * Opens the pay type dialog and taps the given option in it. It relies on that dialog being
     * the latest one shown.
     */
    private static void payBy(ETCPayActivity pay, int payType) {
        click(pay.findViewById(R.id.ll_pay_type));
        click(ShadowDialog.getLatestDialog().findViewById(payType));
    }

    /** The order this test placed, as the user's charge records show it. */
    private com.google.gson.JsonObject paidRecord() throws Exception {
        // The month is YearMonth's "yyyy-MM" form for the current month, so an order placed in
        // this run is looked for only in this month's list.
        for (JsonElement record : call("/JTAPIServer/index.php?/bill/cardChargeListByUUID", null, "uuid", uuid(),
                "month", YearMonth.now().toString()).getAsJsonObject("data").getAsJsonArray("charges")) {
            // Returns the first charge whose order number starts with "D". An AssertionError is
            // thrown when there is none.
            if (record.getAsJsonObject().get("orderno").getAsString().startsWith("D")) return record.getAsJsonObject();
        }
        throw new AssertionError("no order");
    }

    /** The user's bound card as the card list serves it. */
    private CardBean boundCard(String cardNo) throws Exception {
        for (JsonElement card : call("/JTAPIServer/index.php?/card/fetchMyCards", null, "uuid", uuid()).getAsJsonArray("data")) {
            // Converts the matching card JSON into a CardBean with Gson. An unbound number fails
            // with the number as the message.
            if (cardNo.equals(card.getAsJsonObject().get("cardno").getAsString())) return new Gson().fromJson(card, CardBean.class);
        }
        throw new AssertionError(cardNo);
    }

    private static <T extends Activity> T host(Class<T> screen, Intent extras) {
        // setClass writes the screen into the caller's intent. setup then runs the activity
        // through create, start and resume, so the screen's own start-up requests are already
        // under way.
        return Robolectric.buildActivity(screen, extras.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }
}
