/*
 * Robolectric tests that walk through buying a discount card from the home screen. pay(position)
 * logs in, opens the card list from the QR icon, checks the monthly card's name and price, and
 * opens the chosen card's detail and then its pay screen. It waits until the order's price shows.
 * The tests then pay from the balance, pay by an Alipay payment the test marks as paid, or fail
 * for too little balance and for an unpaid Alipay payment. The first test also opens the bought
 * card's order from its system message, and the last opens an order detail with no order.
 */
package com.renvavan.ylmom.ui.activity.home.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.home.BuyCardSuccessActivity;
import com.renvavan.ylmom.ui.activity.MainActivity;
import com.renvavan.ylmom.ui.activity.home.BuyDiscountCardActivity;
import com.renvavan.ylmom.ui.activity.home.CardDetailActivity;
import com.renvavan.ylmom.ui.activity.home.CardOrderDetailActivity;
import com.renvavan.ylmom.ui.activity.home.DiscountCardPayActivity;
import com.renvavan.ylmom.ui.activity.me.MeTestBase;
import com.renvavan.ylmom.ui.activity.news.NewsSystemActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Cards on sale, a card's detail, paying for it, card bought, the card order's detail. */
@RunWith(RobolectricTestRunner.class)
public class DiscountCardTest extends MeTestBase {

    /**
     * Kept so the first test can use the bottom bar after the pay screen has closed.
     */
    private MainActivity main;

    /** The pay screen of the card at the position, reached from the home tab's QR icon; the order made. */
    private DiscountCardPayActivity pay(int position) throws Exception {
        // Logs in as user 1001 and lands on the main screen.
        main = mainScreen("1001", "13800000001", "123456");
        click(main, R.id.yl_home_ewm);
        BuyDiscountCardActivity cards = follow(main, BuyDiscountCardActivity.class);
        // Two cards are on sale; row 1 is checked whatever the position, so the list's contents
        // are known.
        RecyclerView rows = rows(cards, R.id.rcv_discount_cards, 2);
        assertEquals("月度优惠卡", text(rows.getChildAt(1), R.id.tv_card_name));
        assertEquals("¥ 168.00", text(rows.getChildAt(1), R.id.tv_price));
        click(rows.getChildAt(position));
        CardDetailActivity detail = follow(cards, CardDetailActivity.class);
        // Position 0 is the new-user card and 1 the monthly card; the detail text tells them
        // apart.
        assertTrue(text(detail, R.id.tv_card_desc).startsWith(position == 0 ? "内含5张10元" : "内含10张20元"));
        click(detail, R.id.btn_buy_now);
        DiscountCardPayActivity pay = follow(detail, DiscountCardPayActivity.class);
        // The price shows only once loadingSuccessForData has the order, and a pay tap before that
        // would be ignored.
        waitUntil(() -> text(pay, R.id.tv_price).startsWith("¥"));
        return pay;
    }

    @Test
    public void buyACardFromTheBalanceAndSeeItsOrder() throws Exception {
        DiscountCardPayActivity pay = pay(0);
        assertEquals("新人优惠卡", text(pay, R.id.tv_card_name));
        // No way is chosen, so the balance radio must be checked by default; otherwise the tap
        // would go to Alipay.
        click(pay, R.id.btn_pay);
        waitUntil(pay::isFinishing);
        BuyCardSuccessActivity bought = follow(pay, BuyCardSuccessActivity.class);
        assertEquals("余额支付", text(bought, R.id.tv_payment_way));
        assertEquals("39.90元", text(bought, R.id.tv_pay_money));
        // Kept to match the same order in its detail screen.
        String orderNum = text(bought, R.id.tv_card_order_num);

        // the card order's detail, from the system message about the order
        click(main, R.id.main_bottom_news);
        click(main, R.id.yl_news_system);
        NewsSystemActivity system = follow(main, NewsSystemActivity.class);
        // Row 0 of the two system messages leads to this card order.
        click(rows(system, R.id.yl_common_refresh_rv, 2).getChildAt(0));
        CardOrderDetailActivity order = follow(system, CardOrderDetailActivity.class);
        waitUntil(() -> text(order, R.id.tv_card_order_num).equals(orderNum));
        assertEquals("新人优惠卡", text(order, R.id.tv_card_name));
        assertEquals("余额支付", text(order, R.id.tv_payment_way));
        assertEquals("¥ 39.90", text(order, R.id.tv_price));
    }

    @Test
    public void anAlipayPaymentTheTestAnswersPaidBuysTheCard() throws Exception {
        DiscountCardPayActivity pay = pay(1);
        click(pay, R.id.rb_pay_alipay);
        // The next Alipay payment counts as paid, so the server check succeeds.
        PayTask.answerNextPayment();
        click(pay, R.id.btn_pay);
        waitUntil(pay::isFinishing);
        BuyCardSuccessActivity bought = follow(pay, BuyCardSuccessActivity.class);
        assertEquals("支付宝支付", text(bought, R.id.tv_payment_way));
        assertEquals("月度优惠卡", text(bought, R.id.tv_card_name));
    }

    @Test
    public void tooLittleBalanceOrAnUnpaidAlipayPaymentBuysNothing() throws Exception {
        DiscountCardPayActivity pay = pay(1);
        // The default balance way does not cover the 168.00 monthly card.
        click(pay, R.id.btn_pay);
        waitUntil(() -> toast() != null);
        assertEquals("余额不足", toast());
        // Clears the toast, so the next wait sees the Alipay toast and not this one.
        ShadowToast.reset();
        click(pay, R.id.rb_pay_alipay);
        // Without answerNextPayment the Alipay payment stays unpaid.
        click(pay, R.id.btn_pay);
        waitUntil(() -> toast() != null);
        assertEquals("支付未成功", toast());
        // Neither failure closes the pay screen.
        assertFalse(pay.isFinishing());
    }

    @Test
    public void anOrderDetailWithoutAnOrderCloses() {
        // Started with no extras, the detail screen shows a toast and closes itself.
        CardOrderDetailActivity order = Robolectric.buildActivity(CardOrderDetailActivity.class).setup().get();
        assertEquals("该订单错误", toast());
        assertTrue(order.isFinishing());
    }
}
