package com.solrolor.etccb_android.ui.etc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.alipay.sdk.app.PayTask;
import com.example.utilslib.SPUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrolor.etccb_android.AppTestBase;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.common.ETCChargeConfirmialog;
import com.solrolor.etccb_android.widget.MyProgressDialog;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.app001.Account001;
import server.app001.EtcCard001;

/**
 * Card fixtures on the server stand-in, the home tab's card functions, the rows of the card screens' lists, and the
 * charge screens' pay form (ETCChargeFragment) and success page.
 */
public abstract class CardTestBase extends AppTestBase {
    /** Issued cards of app001/cards.json: a stored-value card with records, a debit card on the blacklist. */
    protected static final String CARD_1 = "1701220100001234", CARD_2 = "1701220100005678";
    /** The issued debit card whose number says type 23 (digits 5-6). */
    protected static final String DEBIT_23 = "1701230100009012";

    /** Signs the user in (as LoginActivity keeps the session) and binds the given cards as BindingCardActivity does. */
    protected void signInWithCards(String... cards) throws Exception {
        signIn("13800000001", "abc123");
        String uuid = uuid();
        for (String card : cards) {
            String[] owner = CARD_1.equals(card) ? new String[]{"吉A12345", "13900000001"} : new String[]{"吉B67890", "13900000002"};
            call("/JTAPIServer/index.php?/sms/send", null, "uuid", uuid, "phone", owner[1]);
            call("/JTAPIServer/index.php?/card/bindCard", null, "uuid", uuid, "cardNo", card, "carno", owner[0],
                    "isfrequent", "0", "smscode", md5(Account001.smsCode(owner[1])));
        }
    }

    /** The signed-in user's id, the uuid of the card API. */
    protected static String uuid() {
        return (String) SPUtils.get(RuntimeEnvironment.getApplication(), "id", "");
    }

    /** The number of data rows (without the pull header and footer). */
    protected static int rows(PullToRefreshListView list) {
        ListView view = list.getRefreshableView();
        return view.getAdapter() == null ? 0 : view.getAdapter().getCount() - 2;
    }

    /** Data row i as the list draws it. */
    protected static View row(PullToRefreshListView list, int i) {
        ListView view = list.getRefreshableView();
        return view.getAdapter().getView(i + 1, null, view);
    }

    /** The issued card's loadable amount (fen) on the server stand-in. */
    protected String loadable(String cardNo) throws Exception {
        return call("/JiLinEtcApiServer//account/canStoreAmount", null, "cardNo", cardNo)
                .getAsJsonObject("data").get("assgin_amount").getAsString();
    }

    /** The phone lets the app read its state (the IMEI the pay order sends). */
    protected static void allowPhoneState() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** Types the amount, picks the pay type (0: none) with a tap on the form, taps 充值 and confirms when the confirm dialog shows. */
    protected static void pay(FragmentActivity charge, String amount, int payType) {
        View form = form(charge);
        ((EditText) form.findViewById(R.id.et_fee)).setText(amount);
        if (payType != 0) {
            tap(form.findViewById(R.id.ll_pay_type));
            click(ShadowDialog.getLatestDialog().findViewById(payType));
        }
        click(form.findViewById(R.id.btn_etc_pay));
        if (ShadowDialog.getLatestDialog() instanceof ETCChargeConfirmialog && ShadowDialog.getLatestDialog().isShowing()) {
            click(ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm));
        }
    }

    /** Card 1 on the charge screen's form, 100 loadable: 50 paid by Alipay is written on the card with the 100. */
    protected void paysFiftyAndBothAreWritten(FragmentActivity charge, EtcCard001 card) throws Exception {
        PayTask.answerNextPayment();
        pay(charge, "50", R.id.ll_pay_alipay);
        waitFor(() -> success(charge) != null);
        assertEquals(30000, card.balance());
        assertEquals("¥150.00", text(success(charge), R.id.tv_pay_money));
        assertEquals("0", loadable(CARD_1));
        noProgressShowing();
    }

    /** A finished write leaves no progress dialog (the load's steps, the loading spinner) over the screens. */
    protected static void noProgressShowing() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing() && (dialog instanceof ProgressDialog || dialog instanceof MyProgressDialog
                    || dialog.findViewById(R.id.tv_tips) != null));
        }
    }

    /** At a phone's size a write's progress dialog is wider than its image and shows its words on one or two lines. */
    protected static void wordsWhole(int words, int image) {
        int found = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView text = dialog.findViewById(words);
            if (text != null) {
                found++;
                assertTrue(dialog.getWindow().getDecorView().getWidth() > dialog.findViewById(image).getWidth());
                assertTrue(text.getLineCount() <= 2);
            }
        }
        assertTrue(found > 0);
    }

    /** Taps the view as a finger does: scrolled into sight, then a touch down and up at its centre on its window. */
    protected static void tap(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static View form(FragmentActivity charge) {
        return fragment(charge, ETCChargeFragment.class).getView();
    }

    protected static View success(FragmentActivity charge) {
        Fragment done = fragment(charge, ETCChargeSuccessFragment.class);
        return done == null ? null : done.getView();
    }
}
