/*
 * Covers the bank-card list of a logged-in user, reached from the Me tab, and the add-card screen.
 * Deleting asks for confirmation in a dialog naming the bank and last four digits, and ends on the
 * empty view. Adding validates the holder name, then the bank, then the card number. The bank
 * comes from a separate list screen whose result is delivered with receiveResult, and a successful
 * save finishes with result 300, so resuming the list shows two rows. A number already on the
 * account is refused, the field cleared and the screen kept open.
 */
package com.renvavan.ylmom.ui.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renvavan.ylmom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

/** Bank cards, delete one, add one with a bank from the server's list. */
@RunWith(RobolectricTestRunner.class)
public class MeBankCardActivityTest extends MeTestBase {

    @Test
    public void deleteACard() throws Exception {
        // This account starts with one card, ending 7890.
        MeBankCardActivity cards = fromMeTab("13800000001", "123456", 3, MeBankCardActivity.class);
        RecyclerView rows = rows(cards, R.id.yl_me_child_rv, 1);
        // The list masks all but the first and last four digits, in groups of four.
        assertEquals("6222 **** **** **** 7890", text(rows.getChildAt(0), R.id.item_money_add_bank_card_num));
        click(rows.getChildAt(0).findViewById(R.id.item_money_add_bank_card_delete));
        assertEquals("确定删除：中国工商银行(尾号7890)",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_custom_content)).getText().toString());
        // Confirming sends the delete; the list empties only once the server replies, hence the
        // wait.
        answer("确定");
        waitUntil(() -> cards.findViewById(R.id.yl_common_no_data).getVisibility() == View.VISIBLE);
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    @Test
    public void addACardWithItsBank() throws Exception {
        MeBankCardActivity cards = fromMeTab("13800000001", "123456", 3, MeBankCardActivity.class);
        click(cards, R.id.yl_me_child_add);
        MeBankAddCardActivity add = follow(cards, MeBankAddCardActivity.class);
        // An empty form stops at the name, and with a name it stops at the bank, so the checks run
        // in that order.
        click(add, R.id.module_me_money_add_bank_confirm);
        assertEquals("请输入持卡人姓名！", toast());
        type(add, R.id.module_me_money_add_bank_realName, "王丽");
        click(add, R.id.module_me_money_add_bank_confirm);
        assertEquals("请输入开户行地址！", toast());

        click(add, R.id.module_me_money_add_bank_address);
        Intent pick = shadowOf(add).getNextStartedActivity();
        MeBankAddSelectBankNameActivity banks = Robolectric.buildActivity(MeBankAddSelectBankNameActivity.class, pick).setup().get();
        // The list shows four banks and the fourth row is picked; picking finishes the list screen
        // with its result intent.
        click(rows(banks, R.id.yl_common_rv, 4).getChildAt(3));
        assertTrue(banks.isFinishing());
        // The list's result is delivered by hand with code 300, and the add screen shows the bank
        // it names.
        shadowOf(add).receiveResult(pick, 300, shadowOf(banks).getResultIntent());
        assertEquals("温州银行", ((TextView) add.findViewById(R.id.module_me_money_add_bank_address)).getText().toString());

        // Eight digits are refused as a card number; the 19-digit number that follows is accepted.
        type(add, R.id.module_me_money_add_bank_cardNum, "12345678");
        click(add, R.id.module_me_money_add_bank_confirm);
        assertEquals("请正确输入银行卡号码！", toast());
        type(add, R.id.module_me_money_add_bank_cardNum, "6217001234567890123");
        click(add, R.id.module_me_money_add_bank_confirm);
        waitUntil(add::isFinishing);
        assertEquals("添加成功", toast());
        assertEquals(300, shadowOf(add).getResultCode());

        // Resuming the list reloads it; the new card comes second.
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(cards);
        RecyclerView rows = rows(cards, R.id.yl_me_child_rv, 2);
        assertEquals("温州银行", text(rows.getChildAt(1), R.id.item_money_add_bank_card_bank));
    }

    @Test
    public void aCardAddedTwiceIsRefusedAndItsNumberCleared() throws Exception {
        MeBankCardActivity cards = fromMeTab("13800000001", "123456", 3, MeBankCardActivity.class);
        click(cards, R.id.yl_me_child_add);
        MeBankAddCardActivity add = follow(cards, MeBankAddCardActivity.class);
        type(add, R.id.module_me_money_add_bank_realName, "王丽");
        click(add, R.id.module_me_money_add_bank_address);
        Intent pick = shadowOf(add).getNextStartedActivity();
        // Skips the bank list by delivering directly the two extras it would return, bankName and
        // bankbtid.
        shadowOf(add).receiveResult(pick, 300, new Intent().putExtra("bankName", "中国工商银行").putExtra("bankbtid", "1"));
        // The same number as the card the account already has, ending 7890.
        type(add, R.id.module_me_money_add_bank_cardNum, "6222021234567890");
        click(add, R.id.module_me_money_add_bank_confirm);
        // The refusal comes from the server, so the test waits for any toast before reading it.
        waitUntil(() -> toast() != null);
        assertEquals("该银行卡已添加", toast());
        // The number field is emptied and the screen stays open for another try.
        assertEquals("", ((TextView) add.findViewById(R.id.module_me_money_add_bank_cardNum)).getText().toString());
        assertTrue(!add.isFinishing());
    }
}
