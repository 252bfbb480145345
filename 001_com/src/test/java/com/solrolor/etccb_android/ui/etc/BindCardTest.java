/*
 * Exercises BindingCardActivity against the test server's accounts and cards, set up through
 * CardTestBase. The first test opens the pass-records function with no card bound, which leads to
 * the bind form. There, requesting a code starts a 60-second countdown, and binding with the
 * server's code finishes the screen, stores the card number and leaves the card as the default.
 * The second test checks each field's error text and the server's refusals for a mismatched phone
 * and a wrong code, then confirms that nothing got bound.
 */
package com.solrolor.etccb_android.ui.etc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.example.utilslib.SPUtils;
import com.google.gson.JsonObject;
import com.solrolor.etccb_android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.app001.Account001;

/** Binding a card with the SMS code sent to the card's phone; the form's checks and the server's refusals. */
@RunWith(RobolectricTestRunner.class)
public class BindCardTest extends CardTestBase {

    @Test
    public void passRecordsWithoutCardOpenBindingWhichBindsTheFirstCardAsDefault() throws Exception {
        signInWithCards();
        // With no card bound, 通行记录 opens BindingCardActivity instead of the records.
        BindingCardActivity bind = openNext(openFunction("通行记录"), BindingCardActivity.class);
        // The plate is typed in lower case without 吉, yet the bound card later comes back from the
        // server as 吉A12345.
        fill(bind, CARD_1, "a12345", "13900000001");
        click(bind.findViewById(R.id.btn_vercode));
        // The button text turns to 60s only once the code request is accepted, and the button
        // stays disabled during the countdown.
        waitFor(() -> "60s".equals(text(bind.getWindow().getDecorView(), R.id.btn_vercode)));
        assertEquals("60s", text(bind.getWindow().getDecorView(), R.id.btn_vercode));
        assertFalse(bind.findViewById(R.id.btn_vercode).isEnabled());

        // Account001.smsCode gives the code the server issued for that phone.
        type(bind, R.id.et_vercode, Account001.smsCode("13900000001"));
        click(bind.findViewById(R.id.btn_bind));
        waitFor(bind::isFinishing);
        assertEquals("绑定成功", toast());
        assertEquals(CARD_1, SPUtils.get(bind, "jdCardNo", ""));
        JsonObject card = call("/JTAPIServer/index.php?/card/fetchMyCards", null, "uuid", uuid())
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("吉A12345", card.get("carno").getAsString());
        // isCheck 1 marks the first card bound as the default.
        assertEquals("1", card.get("isCheck").getAsString());
    }

    @Test
    public void formChecksAndRefusals() throws Exception {
        signInWithCards();
        BindingCardActivity bind = Robolectric.buildActivity(BindingCardActivity.class).setup().get();
        // Each case fills all three fields and taps the code button. The first invalid field shows
        // its error, and the button stays enabled because no countdown started.
        assertError(bind, "", "A12345", "13900000001", R.id.et_card_no, "请输入吉通卡号！");
        assertError(bind, CARD_1, "", "13900000001", R.id.et_car_no, "请输入车牌号！");
        assertError(bind, CARD_1, "A1234", "13900000001", R.id.et_car_no, "请输入正确的车牌号！");
        assertError(bind, CARD_1, "A12345", "", R.id.et_phone, "请输入手机号");
        // A number not starting with 1 and a number of only ten digits both count as wrong.
        assertError(bind, CARD_1, "A12345", "23900000001", R.id.et_phone, "请输入正确的手机号");
        assertError(bind, CARD_1, "A12345", "1390000000", R.id.et_phone, "请输入正确的手机号");
        fill(bind, CARD_1, "A12345", "13900000001");
        click(bind.findViewById(R.id.btn_bind));
        // A missing code is caught on the form when binding.
        assertEquals("请输入验证码", ((EditText) bind.findViewById(R.id.et_vercode)).getError().toString());

        // The phone differs from the one recorded for CARD_1, so the server refuses it and the
        // code button becomes usable again.
        fill(bind, CARD_1, "A12345", "13900000009");
        click(bind.findViewById(R.id.btn_vercode));
        waitFor(() -> "手机号与办卡预留手机号不符".equals(toast()));
        assertTrue(bind.findViewById(R.id.btn_vercode).isEnabled());

        fill(bind, CARD_1, "A12345", "13900000001");
        click(bind.findViewById(R.id.btn_vercode));
        waitFor(() -> "60s".equals(text(bind.getWindow().getDecorView(), R.id.btn_vercode)));
        // Picks whichever of two codes differs from the issued one, so the bind is sure to fail.
        type(bind, R.id.et_vercode, "000000".equals(Account001.smsCode("13900000001")) ? "111111" : "000000");
        click(bind.findViewById(R.id.btn_bind));
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(bind.isFinishing());
        // The refused bind leaves the user with no cards on the server.
        assertEquals(0, call("/JTAPIServer/index.php?/card/fetchMyCards", null, "uuid", uuid()).getAsJsonArray("data").size());
    }

    private static void fill(BindingCardActivity bind, String cardNo, String plate, String phone) {
        type(bind, R.id.et_card_no, cardNo);
        type(bind, R.id.et_car_no, plate);
        type(bind, R.id.et_phone, phone);
    }

    private static void assertError(BindingCardActivity bind, String cardNo, String plate, String phone, int field, String error) {
        fill(bind, cardNo, plate, phone);
        click(bind.findViewById(R.id.btn_vercode));
        assertEquals(error, String.valueOf(((EditText) bind.findViewById(field)).getError()));
        assertTrue(bind.findViewById(R.id.btn_vercode).isEnabled());
    }
}
