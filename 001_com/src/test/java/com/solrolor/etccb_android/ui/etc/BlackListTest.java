/*
 * Opens BlackListActivity from the home tab and checks both ways of querying. A card number stored
 * under jdCardNo fills the field and is queried on opening, which lists its blacklist entries. A
 * typed number is queried on Enter, and for a card not on the list the result banner shows instead
 * of the list. An empty field is refused with a toast, and the banner stays hidden.
 */
package com.solrolor.etccb_android.ui.etc;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.example.utilslib.SPUtils;
import com.solrolor.etccb_android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The blacklist query from the home tab, with the stored card number and with a typed one. */
@RunWith(RobolectricTestRunner.class)
public class BlackListTest extends CardTestBase {

    @Test
    public void storedCardIsQueriedAtOnceAndATypedOneOnEnter() throws Exception {
        SPUtils.put(RuntimeEnvironment.getApplication(), "jdCardNo", CARD_2);
        BlackListActivity black = openNext(openFunction("黑名单"), BlackListActivity.class);
        assertEquals(CARD_2, text(black.getWindow().getDecorView(), R.id.et_jtcard));
        RecyclerView status = black.findViewById(R.id.rv_status);
        waitFor(() -> status.getAdapter() != null);
        // The list has no size in the test window until it is measured and laid out, so its child
        // rows exist only after this.
        status.measure(0, 0);
        status.layout(0, 0, 720, 1000);
        assertEquals(View.VISIBLE, black.findViewById(R.id.llayout_blacklist).getVisibility());
        assertEquals("欠费黑名单", text(status.getChildAt(0), R.id.item_tvstatus_black));
        assertEquals("2019-11-02 10:20:00", text(status.getChildAt(0), R.id.item_tv_time_black));

        type(black, R.id.et_jtcard, CARD_1);
        // Only a key-down Enter is dispatched to the field, so the query must start from the key
        // event, not from the query button.
        black.findViewById(R.id.et_jtcard).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> black.findViewById(R.id.llayout_blackbg).getVisibility() == View.VISIBLE);
        assertEquals("您未在黑名单列表", text(black.getWindow().getDecorView(), R.id.tv_black));
        assertEquals(View.GONE, black.findViewById(R.id.llayout_blacklist).getVisibility());
    }

    @Test
    public void emptyCardNumberIsNotQueried() {
        BlackListActivity black = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        click(black.findViewById(R.id.btn_query));
        assertEquals("请输入吉通卡号", toast());
        // After the refused query the result banner stays gone.
        assertEquals(View.GONE, black.findViewById(R.id.llayout_blackbg).getVisibility());
    }
}
