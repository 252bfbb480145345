/*
 * Drives ETCCardListActivity with cards bound through CardTestBase. Each row shows the card type,
 * number and plate. A search key such as B678 keeps only the card with plate 吉B67890, and the
 * toolbar menu leads to adding a card. Checking a row's box makes that card the default on the
 * server and unchecks the others. Unbinding after confirming the dialog removes the card from the
 * list and the server and clears the stored card number.
 */
package com.solrolor.etccb_android.ui.etc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.Toolbar;
import android.widget.CheckBox;

import com.example.utilslib.SPUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrolor.etccb_android.MainActivity;
import com.solrolor.etccb_android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The card list from the home tab's card management: search, the default card, unbinding. */
@RunWith(RobolectricTestRunner.class)
public class CardListTest extends CardTestBase {

    @Test
    public void listSearchAndAddCard() throws Exception {
        signInWithCards(CARD_1, CARD_2);
        ETCCardListActivity list = openNext(openFunction("卡片管理"), ETCCardListActivity.class);
        PullToRefreshListView cards = list.findViewById(R.id.lv_etc_card_list);
        // Rows arrive in a server callback, so the test waits for them. rows() leaves out the pull
        // header and footer.
        waitFor(() -> rows(cards) == 2);
        assertEquals(2, rows(cards));
        // CARD_1 is the stored-value card and CARD_2 the debit card, as the fixtures describe.
        assertEquals("储值卡", text(row(cards, 0), R.id.tv_card_type));
        assertEquals(CARD_1, text(row(cards, 0), R.id.tv_card_num));
        assertEquals("吉A12345", text(row(cards, 0), R.id.tv_license));
        assertEquals("记账卡", text(row(cards, 1), R.id.tv_card_type));

        type(list, R.id.et_search_key, "B678");
        click(list.findViewById(R.id.ib_search));
        waitFor(() -> rows(cards) == 1);
        assertEquals(CARD_2, text(row(cards, 0), R.id.tv_card_num));
        // a search without matches empties the list
        type(list, R.id.et_search_key, "C999");
        click(list.findViewById(R.id.ib_search));
        waitFor(() -> rows(cards) == 0);
        assertEquals(0, rows(cards));

        ((Toolbar) list.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_add_card, 0);
        // The menu action is run straight on the toolbar's menu, and it must start
        // BindingCardActivity.
        assertEquals(BindingCardActivity.class.getName(), nextStarted(list));
    }

    @Test
    public void checkingACardMakesItTheOnlyDefault() throws Exception {
        signInWithCards(CARD_1, CARD_2);
        ETCCardListActivity list = openNext(openFunction("卡片管理"), ETCCardListActivity.class);
        PullToRefreshListView cards = list.findViewById(R.id.lv_etc_card_list);
        waitFor(() -> rows(cards) == 2);

        // Ticks CARD_2's box. It must become the default and CARD_1's box must be unticked.
        click(row(cards, 1).findViewById(R.id.cb_default_card));
        waitFor(() -> "设置默认卡片成功".equals(toast()));
        // row() builds a fresh view from the adapter, so these checks read the adapter's data
        // after the change, not a stale view.
        assertTrue(((CheckBox) row(cards, 1).findViewById(R.id.cb_default_card)).isChecked());
        assertFalse(((CheckBox) row(cards, 0).findViewById(R.id.cb_default_card)).isChecked());
        // On the server the second bound card, at index 1, now has isCheck 1.
        assertEquals("1", call("/JTAPIServer/index.php?/card/fetchMyCards", null, "uuid", uuid())
                .getAsJsonArray("data").get(1).getAsJsonObject().get("isCheck").getAsString());
    }

    @Test
    public void unbindingTheLastCardForgetsTheStoredCardNumber() throws Exception {
        signInWithCards(CARD_1);
        // Storing CARD_1 under jdCardNo beforehand lets the test see it cleared after unbinding.
        SPUtils.put(RuntimeEnvironment.getApplication(), "jdCardNo", CARD_1);
        MainActivity main = openFunction("卡片管理");
        ETCCardListActivity list = openNext(main, ETCCardListActivity.class);
        PullToRefreshListView cards = list.findViewById(R.id.lv_etc_card_list);
        waitFor(() -> rows(cards) == 1);

        click(row(cards, 0).findViewById(R.id.tv_unbind));
        // The confirm dialog names the card that is about to be unbound.
        assertEquals(CARD_1, text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_content));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        waitFor(() -> "解绑成功".equals(toast()));
        assertEquals(0, rows(cards));
        // The default "x" shows that the key holds an empty string rather than being absent.
        assertEquals("", SPUtils.get(list, "jdCardNo", "x"));
        assertEquals(0, call("/JTAPIServer/index.php?/card/fetchMyCards", null, "uuid", uuid()).getAsJsonArray("data").size());
    }
}
