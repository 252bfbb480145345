/*
 * Checks the saved-address list of a logged-in user, reached from the Me tab, and its server
 * storage. Adding goes from the list to the add screen, then the place search and back. The search
 * result reaches the add screen only through receiveResult, the add screen then wants a tag, and
 * saving finishes with result 300, after which resuming the list reloads it with the new row last.
 * Deleting opens a row's swipe menu by hand, taps its delete item, then builds a fresh list screen
 * to show the server returns nothing.
 */
package com.renvavan.ylmom.ui.activity.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvavan.ylmom.R;
import com.renvavan.ylmom.ui.activity.CustomPathActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;

/** Saved addresses, delete one by its swipe menu, add one picked on the place search. */
@RunWith(RobolectricTestRunner.class)
public class MeAddressActivityTest extends MeTestBase {

    @Test
    public void addAPickedPlaceWithATag() throws Exception {
        // This account starts with exactly one saved address.
        MeAddressActivity list = fromMeTab("13800000001", "123456", 1, MeAddressActivity.class);
        RecyclerView rows = rows(list, R.id.yl_me_path_rv, 1);
        assertEquals("温州实验小学", text(rows.getChildAt(0), R.id.item_me_address_content));

        click(list, R.id.yl_me_path_bt);
        MeAddressAddActivity add = follow(list, MeAddressAddActivity.class);
        click(add, R.id.yl_me_address_add_bt);
        assertEquals("请输入地址！", toast());
        // The address field starts the place search instead of taking typed text, passing type
        // path in the intent.
        click(add, R.id.yl_me_address_add_tv);
        Intent pick = shadowOf(add).getNextStartedActivity();
        assertEquals("path", pick.getStringExtra("type"));
        // Built from the captured intent so the search screen gets the same extras as when
        // launched.
        CustomPathActivity path = Robolectric.buildActivity(CustomPathActivity.class, pick).setup().get();
        type(path, R.id.yl_item_path_add_et, "人民路");
        // Typing 人民路 gives one suggestion; tapping it sets result 700 on the search screen.
        click(rows(path, R.id.yl_item_path_add_rv, 1).getChildAt(0));
        assertEquals(700, shadowOf(path).getResultCode());
        // Robolectric does not pass results between activities by itself, so the search result is
        // handed to the add screen here.
        shadowOf(add).receiveResult(pick, 700, shadowOf(path).getResultIntent());

        click(add, R.id.yl_me_address_add_bt);
        assertEquals("请输入标签！", toast());
        type(add, R.id.yl_me_address_add_tag, "家");
        click(add, R.id.yl_me_address_add_bt);
        waitUntil(add::isFinishing);
        assertEquals(300, shadowOf(add).getResultCode());

        // Resuming the list makes it fetch again; two rows means the added address came back from
        // the server.
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(list);
        rows = rows(list, R.id.yl_me_path_rv, 2);
        assertEquals("人民路1号", text(rows.getChildAt(1), R.id.item_me_address_content));
        assertEquals("家", text(rows.getChildAt(1), R.id.item_me_address_tag));
    }

    @Test
    public void deleteBySwipeMenu() throws Exception {
        MeAddressActivity list = fromMeTab("13800000001", "123456", 1, MeAddressActivity.class);
        SwipeMenuRecyclerView rows = (SwipeMenuRecyclerView) rows(list, R.id.yl_me_path_rv, 1);
        // the swipe: the row's menu scrolls open as the row is drawn
        rows.smoothOpenRightMenu(0, 0);
        // Laying out draws the row, and computeScroll then advances the opening scroll so the menu
        // is on screen to be clicked.
        layOut(rows);
        rows.getChildAt(0).computeScroll();
        // The click goes to the menu item view around the delete label, not to the label itself.
        click((View) withText(rows.getChildAt(0), "删除").getParent());
        waitUntil(() -> rows.getAdapter().getItemCount() == 0);
        assertEquals(0, rows.getAdapter().getItemCount());
        // the server no longer has it
        MeAddressActivity again = Robolectric.buildActivity(MeAddressActivity.class).setup().get();
        // The empty view showing marks the fresh screen's load as done.
        waitUntil(() -> again.findViewById(R.id.yl_me_path_no_data).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) again.findViewById(R.id.yl_me_path_rv)).getAdapter().getItemCount());
    }
}
