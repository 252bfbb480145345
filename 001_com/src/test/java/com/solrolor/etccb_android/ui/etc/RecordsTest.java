/*
 * Drives the record screens end to end under Robolectric: chooseCard signs in with two cards and
 * taps 通行记录 on the home tab, and openRecords picks the first card from the chooser to reach the
 * tabbed records screen. Each tab is checked by finding its fragment and pull-to-refresh list,
 * then waiting until the expected number of rows appears before reading them. The user's own
 * charge records are reached from the chooser's btn_myCard, once online and once after an offline
 * start that needs a pull up. The card switch goes through the toolbar menu and a card list
 * screen, whose result is handed back by hand.
 */
package com.solrolor.etccb_android.ui.etc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrolor.etccb_android.MainActivity;
import com.solrolor.etccb_android.R;

import java.time.YearMonth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A card's pass, load and charge records from the home tab's pass records, and the user's charge records. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest extends CardTestBase {

    @Test
    public void passRecordsOfTheChosenCardByMonthUnderItsBalance() throws Exception {
        PassRecordTabActivity records = openRecords();
        assertEquals(CARD_1, text(records.getWindow().getDecorView(), R.id.tv_card_num));
        assertEquals("吉A12345", text(records.getWindow().getDecorView(), R.id.tv_car_num));
        // The balance is filled in after the screen opens, so the test waits for the text before
        // asserting it.
        waitFor(() -> "¥100.0".equals(text(records.getWindow().getDecorView(), R.id.tv_balance)));
        assertEquals("¥100.0", text(records.getWindow().getDecorView(), R.id.tv_balance));

        View pass = fragment(records, PassRecordFragment.class).getView();
        PullToRefreshListView list = pass.findViewById(R.id.lv_pass);
        waitFor(() -> rows(list) == 2);
        assertEquals("通行总金额：70.00 元", text(pass, R.id.tv_count));
        assertEquals("吉林 → 长春西", text(row(list, 0), R.id.tv_station));
        assertEquals("¥35.00", text(row(list, 0), R.id.tv_money));

        // This is the calendar month before the one the test runs in, so it crosses a year
        // boundary in January; the date format pads the month, so a month value of 3 shows as 03.
        YearMonth last = YearMonth.now().minusMonths(1);
        click(pass.findViewById(R.id.ib_date_select));
        pickMonth(last);
        waitFor(() -> rows(list) == 1);
        assertEquals(String.format("%04d年%02d月", last.getYear(), last.getMonthValue()), text(pass, R.id.tv_date));
        assertEquals("长春东 → 四平", text(row(list, 0), R.id.tv_station));
        assertEquals("通行总金额：62.00 元", text(pass, R.id.tv_count));
    }

    @Test
    public void loadRecordsTab() throws Exception {
        PassRecordTabActivity records = openRecords();
        View load = fragment(records, QuanCunRecordFragment.class).getView();
        PullToRefreshListView list = load.findViewById(R.id.lv_pass);
        waitFor(() -> rows(list) == 1);
        assertEquals("圈存：¥100.00", text(load, R.id.tv_count));
        assertEquals("¥100.00", text(row(list, 0), R.id.tv_money));
        assertEquals("余额：¥150.00", text(row(list, 0), R.id.tv_balance));
    }

    @Test
    public void chargeRecordsOfTheCardAndOfTheUser() throws Exception {
        PassRecordTabActivity records = openRecords();
        View charge = fragment(records, ChargeRecordFragment.class).getView();
        PullToRefreshListView list = charge.findViewById(R.id.lv_pass);
        waitFor(() -> rows(list) == 2);
        assertEquals("C0002", text(row(list, 0), R.id.tv_orderno));
        assertEquals("待支付", text(row(list, 0), R.id.tv_status));
        assertEquals("成功", text(row(list, 1), R.id.tv_status));
        assertEquals("¥100.00", text(row(list, 1), R.id.tv_storemoney));
        assertEquals(View.GONE, charge.findViewById(R.id.ll_norecord).getVisibility());

        // This starts a fresh home screen; chooseCard skips signing in because uuid() is already
        // set from the first call.
        ETCChooseCardActivity choose = chooseCard();
        click(choose.findViewById(R.id.btn_myCard));
        MyCardRecordActivity mine = openNext(choose, MyCardRecordActivity.class);
        PullToRefreshListView all = mine.findViewById(R.id.lv_pass);
        waitFor(() -> rows(all) == 2);
        // Row 1 of the user's list is the top-up of the first card; row 0 is not checked here.
        assertEquals(CARD_1, text(row(all, 1), R.id.tvCardNo));
        assertEquals("充值", text(row(all, 1), R.id.tv_type));
    }

    /** Opened offline, the user's charge records come with a pull up once the network is back. */
    @Test
    public void chargeRecordsOfTheUserComeWithAPullUpAfterAnOfflineStart() throws Exception {
        ETCChooseCardActivity choose = chooseCard();
        // The active network is kept so that it can be restored after the screen has started
        // without one.
        ConnectivityManager network = (ConnectivityManager) choose.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // Clearing the active network before the tap means the screen's first load finds no
        // connection and leaves the list empty.
        shadowOf(network).setActiveNetworkInfo(null);
        click(choose.findViewById(R.id.btn_myCard));
        MyCardRecordActivity mine = openNext(choose, MyCardRecordActivity.class);
        shadowOf(network).setActiveNetworkInfo(online);
        PullToRefreshListView all = mine.findViewById(R.id.lv_pass);
        // A finger pulls the empty list up by 200 px.
        long now = SystemClock.uptimeMillis();
        // Touches start at the list's bottom edge, and the move events take the finger 200 px
        // higher. Every event uses the same down and event time, with x fixed at 10.
        int y = all.getHeight() - 1;
        for (int[] at : new int[][]{{MotionEvent.ACTION_DOWN, y}, {MotionEvent.ACTION_MOVE, y - 200},
                {MotionEvent.ACTION_MOVE, y - 200}, {MotionEvent.ACTION_UP, y - 200}}) {
            all.dispatchTouchEvent(MotionEvent.obtain(now, now, at[0], 10, at[1], 0));
        }
        waitFor(() -> rows(all) == 2);
        assertEquals(2, rows(all));
    }

    @Test
    public void anotherCardPickedFromTheMenuHeadsTheRecords() throws Exception {
        PassRecordTabActivity records = openRecords();
        ((Toolbar) records.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_switch_card, 0);
        // The menu action only queues the start of the card list, so the main looper is run before
        // the intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(records).getNextStartedActivity();
        // Robolectric does not launch started activities itself, so the card list is built from
        // the captured intent.
        ETCAddCardListActivity list = Robolectric.buildActivity(ETCAddCardListActivity.class, pick).setup().get();
        PullToRefreshListView cards = list.findViewById(R.id.lv_etc_card_list);
        waitFor(() -> rows(cards) == 2);
        waitForRequests();
        // Position 2 picks the second card: openRecords uses position 1 for the first card, so
        // position 0 is taken before the cards.
        cards.getRefreshableView().performItemClick(null, 2, 0);
        assertTrue(list.isFinishing());
        // The picker's result code and intent are delivered back to the records screen by hand,
        // because Robolectric does not pass results between activities on its own.
        shadowOf(records).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals(CARD_2, text(records.getWindow().getDecorView(), R.id.tv_card_num));
        assertEquals("吉B67890", text(records.getWindow().getDecorView(), R.id.tv_car_num));
    }

    /** Signs in with both cards and opens pass records from the home tab: the card chooser. */
    private ETCChooseCardActivity chooseCard() throws Exception {
        // Signing in only when no uuid is stored lets a test call chooseCard twice without a
        // second sign-in.
        if (uuid().isEmpty()) signInWithCards(CARD_1, CARD_2);
        MainActivity main = startMain();
        waitFor(() -> gridItem(main, "通行记录") != null);
        // Pending requests from the home tab are let finish before the tap, so the grid item acts
        // on loaded data.
        waitForRequests();
        click(gridItem(main, "通行记录"));
        return openNext(main, ETCChooseCardActivity.class);
    }

    /** Chooses the first card: its record tabs. */
    private PassRecordTabActivity openRecords() throws Exception {
        ETCChooseCardActivity choose = chooseCard();
        PullToRefreshListView cards = choose.findViewById(R.id.lv_etc_card_list);
        waitFor(() -> rows(cards) == 2);
        waitForRequests();
        cards.getRefreshableView().performItemClick(null, 1, 0);
        return openNext(choose, PassRecordTabActivity.class);
    }
}
