/*
 * Drives the wallet screens under Robolectric, starting from a logged-in Me tab: the balance, all
 * bills and one month's bills, a withdrawal to a bank card, the withdraw screen's checks, and a
 * top-up. Each test reaches its screen as a user would, by clicking and then following the
 * activity that click started. withdraw() stores a pay-password hash in preferences before it
 * opens the withdraw screen, and pay() types into the password pad that the screen then shows. The
 * asserted amounts depend on the account starting at 58.50.
 */
package com.renvavan.ylmom.ui.activity.me.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.SPUtils;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.ui.activity.MainActivity;
import com.renvavan.ylmom.ui.activity.me.MeMoneyActivity;
import com.renvavan.ylmom.ui.activity.me.MeMoneyDetailActivity;
import com.renvavan.ylmom.ui.activity.me.MeMoneyDetailBillActivity;
import com.renvavan.ylmom.ui.activity.me.MeMoneyTiXianBillDetailActivity;
import com.renvavan.ylmom.ui.activity.me.MeMoneyTiXinActivity;
import com.renvavan.ylmom.ui.activity.me.MeMoneyTiXinBillActivity;
import com.renvavan.ylmom.ui.activity.me.MeMoneyTixinDetailActivity;
import com.renvavan.ylmom.ui.activity.me.MeMoneychongzhiActivity;
import com.renvavan.ylmom.ui.activity.me.MeSetPwdZfbActivity;
import com.renvavan.ylmom.ui.activity.me.MeTXBankCardActivity;
import com.renvavan.ylmom.ui.activity.me.MeTestBase;
import com.renvavan.ylmom.view.ratingbar.Md5Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

/** Wallet, bills (of a month), a bill, withdraw (to a bank card), withdrawal records, top-up. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends MeTestBase {

    /**
     * Logs in through meTab and opens the wallet from the Me tab, then blocks until the balance
     * has loaded.
     */
    private static MeMoneyActivity wallet() throws Exception {
        MainActivity main = meTab("pwd", "13800000001", "123456");
        click(main, R.id.yl_me_money_ll);
        MeMoneyActivity wallet = follow(main, MeMoneyActivity.class);
        // The balance text stays empty until the server's answer arrives, so a test that reads it
        // too early would see "".
        waitUntil(() -> !balance(wallet).isEmpty());
        return wallet;
    }

    private static String balance(MeMoneyActivity wallet) {
        return ((TextView) wallet.findViewById(R.id.yl_me_money_content)).getText().toString();
    }

    private static MeMoneyTiXinActivity withdraw(String payPassword) throws Exception {
        MeMoneyActivity wallet = wallet();
        // The hash is stored before the withdraw screen opens, so the screen sees this password
        // whenever it reads it. An empty value stands for an account with no pay password (see
        // withdrawChecks).
        SPUtils.getInstance("module_login_data").put("payPassword", payPassword);
        click(wallet, R.id.yl_me_money_tixin);
        return follow(wallet, MeMoneyTiXinActivity.class);
    }

    private static String md5Pay(String pwd) {
        // Hashes three times and adds a suffix before each round after the first:
        // md5(md5(md5(pwd+"Y")+"L")+"MM"). Storing md5Pay("135790") lets typing "135790" on the
        // pad pass, while "111111" fails.
        return Md5Utils.getMd5Value(Md5Utils.getMd5Value(Md5Utils.getMd5Value(pwd + "Y") + "L") + "MM");
    }

    /** Types the password on the pad the screen shows. */
    private static void pay(String pwd) {
        pad().setText(pwd);
    }

    /** The password field of the pad now showing, or null. */
    static EditText pad() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Finds the first EditText in the view tree of the latest dialog. A dialog that has been
        // dismissed gives null, so callers can tell that the pad is gone.
        return dialog != null && dialog.isShowing() ? (EditText) find(dialog.getWindow().getDecorView(), EditText.class::isInstance) : null;
    }

    @Test
    public void balanceBillsAndOneBill() throws Exception {
        MeMoneyActivity wallet = wallet();
        assertEquals("58.50", balance(wallet));
        click(wallet, R.id.com_title_setting_tv);
        MeMoneyDetailActivity bills = follow(wallet, MeMoneyDetailActivity.class);
        RecyclerView rows = rows(bills, R.id.yl_common_refresh_rv, 3);
        assertEquals("接送订单支付", text(rows.getChildAt(1), R.id.item_me_money_detail_title));
        click(rows.getChildAt(0));
        MeMoneyDetailBillActivity bill = follow(bills, MeMoneyDetailBillActivity.class);
        assertEquals("账号充值", ((TextView) bill.findViewById(R.id.activity_me_money_detail_bill_order)).getText().toString());
        assertEquals("微信", ((TextView) bill.findViewById(R.id.activity_me_money_detail_bill_type)).getText().toString());
    }

    @Test
    public void billsOfTheMonthPicked() throws Exception {
        MeMoneyActivity wallet = wallet();
        click(wallet, R.id.com_title_setting_tv);
        MeMoneyDetailActivity bills = follow(wallet, MeMoneyDetailActivity.class);
        rows(bills, R.id.yl_common_refresh_rv, 3);
        click(bills, R.id.com_title_setting_iv);
        // 2018, month 01 (the pickers' first entries)
        answer("确定");
        RecyclerView rows = rows(bills, R.id.yl_common_refresh_rv, 1);
        assertEquals("接送收入", text(rows.getChildAt(0), R.id.item_me_money_detail_title));
    }

    @Test
    public void withdrawToABankCardThenSeeTheRecord() throws Exception {
        MeMoneyTiXinActivity tx = withdraw(md5Pay("135790"));
        // The bank-card fields are hidden until the bank-card way is tapped.
        assertFalse(tx.findViewById(R.id.yl_me_money_tx_yhk_name).isShown());
        click(tx, R.id.yl_me_money_tx_yhk_ll);
        // only the bank card's fields show now
        assertTrue(tx.findViewById(R.id.yl_me_money_tx_yhk_name).isShown());
        assertFalse(tx.findViewById(R.id.yl_me_money_tx_zfb_name).isShown());
        click(tx, R.id.yl_me_money_tx_yhk_account);
        Intent pick = shadowOf(tx).getNextStartedActivity();
        MeTXBankCardActivity cards = Robolectric.buildActivity(MeTXBankCardActivity.class, pick).setup().get();
        click(rows(cards, R.id.yl_common_rv, 1).getChildAt(0));
        // The card list was built apart from the withdraw screen, so its result intent is handed
        // back by hand, under the result code the test uses, 300.
        shadowOf(tx).receiveResult(pick, 300, shadowOf(cards).getResultIntent());
        assertEquals("中国工商银行（尾号7890)", ((TextView) tx.findViewById(R.id.yl_me_money_tx_yhk_account)).getText().toString());
        type(tx, R.id.yl_me_money_tx_zfb_money, "20.5");
        click(tx, R.id.yl_me_money_tx_bt);
        // The password matches the hash stored by withdraw(), so the withdrawal goes through and
        // the screen finishes and opens the withdrawal's detail.
        pay("135790");
        waitUntil(tx::isFinishing);
        follow(tx, MeMoneyTixinDetailActivity.class);

        MeMoneyTiXinActivity again = withdraw(md5Pay("135790"));
        click(again, R.id.com_title_setting_tv);
        MeMoneyTiXinBillActivity records = follow(again, MeMoneyTiXinBillActivity.class);
        RecyclerView rows = rows(records, R.id.yl_common_refresh_rv, 2);
        assertEquals("提现方式：银行卡", text(rows.getChildAt(1), R.id.item_me_money_detail_title));
        click(rows.getChildAt(0));
        MeMoneyTiXianBillDetailActivity record = follow(records, MeMoneyTiXianBillDetailActivity.class);
        // Everything but digits and dots is removed, so only the amount is compared, whatever
        // label or sign the field shows.
        assertEquals("60.00", ((TextView) record.findViewById(R.id.activity_me_money_tx_detail_money)).getText().toString().replaceAll("[^0-9.]", ""));
        // A fresh wallet reads the new balance: 58.50 − 20.50 = 38.00.
        assertEquals("38.00", balance(wallet()));
    }

    @Test
    public void withdrawChecks() throws Exception {
        // With no pay password stored, pressing withdraw asks the user to set one first, and
        // confirming opens MeSetPwdZfbActivity.
        MeMoneyTiXinActivity tx = withdraw("");
        click(tx, R.id.yl_me_money_tx_bt);
        answer("确定");
        assertEquals(MeSetPwdZfbActivity.class.getName(), shadowOf(tx).getNextStartedActivity().getComponent().getClassName());

        tx = withdraw(md5Pay("135790"));
        // The amounts below trace the order of the checks: a missing amount, then "." (no number),
        // then 58.51 (over the 58.50 balance), then 49.99 with the account fields empty, then
        // 49.99 with them filled (under the 50 minimum), and last the pay password.
        click(tx, R.id.yl_me_money_tx_bt);
        assertEquals("请输入金额", toast());
        type(tx, R.id.yl_me_money_tx_zfb_money, ".");
        click(tx, R.id.yl_me_money_tx_bt);
        assertEquals("请输入金额", toast());
        type(tx, R.id.yl_me_money_tx_zfb_money, "58.51");
        click(tx, R.id.yl_me_money_tx_bt);
        assertEquals("提现金额大于可提现金额", toast());
        // 49.99 passes the balance check, so the missing account and name are what the screen
        // reports next.
        type(tx, R.id.yl_me_money_tx_zfb_money, "49.99");
        click(tx, R.id.yl_me_money_tx_bt);
        assertEquals("请完善资料！", toast());
        type(tx, R.id.yl_me_money_tx_zfb_account, "13800000001");
        type(tx, R.id.yl_me_money_tx_zfb_name, "王丽");
        click(tx, R.id.yl_me_money_tx_bt);
        assertEquals("单笔提现不能低于50元，详询客服", toast());
        type(tx, R.id.yl_me_money_tx_zfb_money, "50");
        click(tx, R.id.yl_me_money_tx_bt);
        // A wrong password shows a toast and leaves the screen open, so nothing is withdrawn.
        pay("111111");
        assertEquals("密码不正确", toast());
        assertTrue(!tx.isFinishing());
    }

    @Test
    public void aTopUpRaisesTheBalanceOncePaid() throws Exception {
        MeMoneyActivity wallet = wallet();
        click(wallet, R.id.yl_me_money_cz);
        MeMoneychongzhiActivity topUp = follow(wallet, MeMoneychongzhiActivity.class);
        RecyclerView ways = rows(topUp, R.id.yl_me_cz_rv, 2);
        // Tapping row 1 and then row 0 leaves row 0 chosen, which shows that choosing one way
        // unchooses the other.
        payWay(ways, 1, R.id.item_cz_logo, R.id.item_cz_name, R.id.item_cz_cb_iv, R.drawable.yl_me_tx_select);
        payWay(ways, 0, R.id.item_cz_logo, R.id.item_cz_name, R.id.item_cz_cb_iv, R.drawable.yl_me_tx_select);
        click(topUp, R.id.yl_me_cz_bt);
        assertEquals("请输入金额", toast());
        type(topUp, R.id.yl_me_cz_money, "20");
        // tapped again, the first way is no longer chosen
        payWay(ways, 0, R.id.item_cz_logo, R.id.item_cz_name, R.id.item_cz_cb_iv, R.drawable.yl_me_tx_select);
        click(topUp, R.id.yl_me_cz_bt);
        assertEquals("请选择支付方式", toast());
        payWay(ways, 0, R.id.item_cz_logo, R.id.item_cz_name, R.id.item_cz_cb_iv, R.drawable.yl_me_tx_select);
        click(topUp, R.id.yl_me_cz_bt);
        // Without a prepared payment answer, the pay attempt comes back unpaid and the screen
        // shows a toast instead of finishing.
        waitUntil(() -> "支付未成功".equals(toast()));
        assertEquals("支付未成功", toast());

        // After PayTask.answerNextPayment, the next pay attempt succeeds, so the top-up screen
        // finishes with a success toast.
        PayTask.answerNextPayment();
        click(topUp, R.id.yl_me_cz_bt);
        waitUntil(topUp::isFinishing);
        assertEquals("充值成功", toast());
        // The wallet is resumed as if the user had come back to it, so it fetches the balance
        // again: 58.50 + 20 = 78.50.
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(wallet);
        waitUntil(() -> "78.50".equals(balance(wallet)));
        assertEquals("78.50", balance(wallet));
    }
}
