/*
 * Opens the screens an order hands data to through its "data" bundle, with fixed JSON strings in
 * place of a response. These are the help screen with the mom's and site's numbers, the list of
 * children on the order, and the mom's money lines. Each call button asks for a confirm, then
 * starts a dial intent with a "tel:" URI.
 */
package com.renvavan.ylmom.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvavan.ylmom.R;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Help contacts, the order's children, its money lines: what an order screen hands them. */
@RunWith(RobolectricTestRunner.class)
public class OrderHelpActivityTest extends HomeTestBase {

    /**
     * One child as the JSON these screens read under "infos", with the teacher's number used for
     * the call check.
     */
    private static final String CHILDREN = "[{\"name\":\"王小明\",\"sex\":\"1\",\"bdate\":\"2018-03-06\",\"school\":\"温州实验小学\","
            + "\"grade\":\"二年级\",\"bclass\":\"3班\",\"teacher\":\"陈老师\",\"teatel\":\"13900000003\"}]";

    @Test
    public void helpCallsTheMomAndNoSiteWithoutItsNumber() throws Exception {
        // With no site number given, the site call button is disabled and only the mom's call
        // works.
        OrderHelpActivity help = open(OrderHelpActivity.class, "infos", CHILDREN, "mmtel", "13800000002", "zdtel", "");
        assertEquals("13800000002", text(help.getWindow().getDecorView(), R.id.yl_order_help_mom_num));
        assertFalse(help.findViewById(R.id.yl_order_help_site_tel).isEnabled());
        click(help, R.id.yl_order_help_mom_tel);
        answer("确定");
        Intent dial = shadowOf(help).getNextStartedActivity();
        assertEquals("tel:13800000002", dial.getDataString());
    }

    @Test
    public void theChildrenWithTheirAgeAndTeacher() throws Exception {
        OrderLookChildActivity look = open(OrderLookChildActivity.class, "infos", CHILDREN);
        View child = rows(look, R.id.yl_order_look_child_rv, 1).getChildAt(0);
        // Age counts whole years from the birth year alone, ignoring the month and day: a current
        // year Y shows Y − 2018 followed by 岁.
        assertEquals((Calendar.getInstance().get(Calendar.YEAR) - 2018) + "岁", text(child, R.id.item_child_look_old));
        // Grade and class are joined with no separator.
        assertEquals("二年级3班", text(child, R.id.item_child_look_class));
        click(child.findViewById(R.id.item_child_look_all_call));
        answer("确定");
        assertEquals("tel:13900000003", shadowOf(look).getNextStartedActivity().getDataString());
    }

    @Test
    public void moneyLinesWithTheDeductionsMarked() throws Exception {
        // The key "momeyInfos" is the one this screen reads its JSON from.
        HomeMomMoneyActivity money = open(HomeMomMoneyActivity.class, "momeyInfos", "{\"orderNum\":\"YL503\",\"address\":\"温州市鹿城区人民路1号\","
                + "\"dest\":\"温州实验小学\",\"orderTime\":\"2026-12-15 16:30\",\"data\":[{\"pName\":\"行程费用\",\"pMoney\":\"18.00\"},"
                + "{\"pName\":\"平台信息费\",\"pMoney\":\"1.80\"}]}");
        assertEquals("YL503", text(money.getWindow().getDecorView(), R.id.yl_home_money_order));
        RecyclerView lines = rows(money, R.id.yl_home_money_rv, 2);
        assertEquals("¥18.00", text(lines.getChildAt(0), R.id.yl_home_money));
        // The second line, the platform fee, is shown as a deduction with a leading minus.
        assertEquals("-¥1.80", text(lines.getChildAt(1), R.id.yl_home_money));
    }
}
