/*
 * Signs in with card 1 bound and opens PayMoneyActivity through a push. The first tab shows the
 * member's pay code, read back with qrText. The second lists bound cards, each with its plate and,
 * until a channel is chosen, a prompt to choose one. Choosing a channel goes through
 * SelectCardChannelActivity, started for a result that is handed back by hand.
 */
package com.solrolor.etccb_android.ui.my.pay_money;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.flyco.tablayout.SlidingTabLayout;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.ui.my.PushTestBase;
import com.solrolor.etccb_android.ui.my.pay_money.bankcard.BankCardFragment;
import com.solrolor.etccb_android.ui.my.pay_money.bankcard.SelectCardChannelActivity;
import com.solrolor.etccb_android.ui.my.pay_money.payment.PayMoneyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Pay money a notification opens: the member's pay code, the bound cards and the bank-card channel of one. */
@RunWith(RobolectricTestRunner.class)
public class PayMoneyTest extends PushTestBase {

    @Test
    public void payCodeAndBoundCards() throws Exception {
        signInWithCards(CARD_1);
        PayMoneyActivity pay = openByPush("PayMoneyActivity", PayMoneyActivity.class);
        View code = fragment(pay, PayMoneyFragment.class).getView();
        assertEquals("13800000001", text(code, R.id.tel));
        // Same code format as the member card: the phone followed by @jgcxapp.
        assertEquals("13800000001@jgcxapp", qrText((ImageView) code.findViewById(R.id.iv_scanImg)));

        click(((SlidingTabLayout) pay.findViewById(R.id.mSlidingTab)).getChildAt(1));
        waitFor(() -> card(pay) != null);
        assertEquals("吉A12345", text(card(pay), R.id.tv_name));
        assertEquals("选择银行卡渠道", text(card(pay), R.id.tv_detail));
    }

    @Test
    public void channelChosenForACard() throws Exception {
        signInWithCards(CARD_1);
        PayMoneyActivity pay = openByPush("PayMoneyActivity", PayMoneyActivity.class);
        click(((SlidingTabLayout) pay.findViewById(R.id.mSlidingTab)).getChildAt(1));
        waitFor(() -> card(pay) != null);

        click(card(pay));
        Intent asked = shadowOf(pay).getNextStartedActivityForResult().intent;
        // The card's plate reaches the channel screen as the "plateNo" extra.
        assertEquals("吉A12345", asked.getStringExtra("plateNo"));
        SelectCardChannelActivity channel = Robolectric.buildActivity(SelectCardChannelActivity.class, asked).setup().get();
        click(channel.findViewById(R.id.mUnionPay));
        assertEquals(Activity.RESULT_OK, shadowOf(channel).getResultCode());
        // The channel screen's result is passed back by hand, and the looper is idled so the row
        // can show the chosen channel, 银联.
        shadowOf(pay).receiveResult(asked, shadowOf(channel).getResultCode(), shadowOf(channel).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("银联", text(card(pay), R.id.tv_detail));

        // Back chooses nothing
        SelectCardChannelActivity back = Robolectric.buildActivity(SelectCardChannelActivity.class, asked).setup().get();
        click(back.findViewById(R.id.mBack));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
    }

    /** The bank-card tab's first card, or null while it has none. */
    private static View card(PayMoneyActivity pay) {
        // The bank-card fragment may not exist before its tab is selected, and its list fills
        // asynchronously. Both cases give null, so callers can keep polling.
        BankCardFragment cards = fragment(pay, BankCardFragment.class);
        return cards == null ? null : ((RecyclerView) cards.getView().findViewById(R.id.recycler_view)).getChildAt(0);
    }
}
