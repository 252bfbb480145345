package com.solrolor.etccb_android.ui.etc;

import com.example.utilslib.SPUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrolor.etccb_android.AppTestBase;

import android.view.View;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import server.app001.Account001;

/** Card fixtures on the server stand-in, the home tab's card functions and the rows of the card screens' lists. */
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
}
