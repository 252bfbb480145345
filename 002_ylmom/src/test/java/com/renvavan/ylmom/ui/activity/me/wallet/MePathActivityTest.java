/*
 * Drives the route list, its add and edit screen and the place search as Robolectric activities
 * for one logged-in account, and checks what was kept by building a fresh list afterwards. The
 * routes helper opens the list and waits for its rows. The addScreen helper grants the location
 * permissions and returns the intent the add button starts. The pick helper runs one place search
 * and hands its result back to the add screen. Robolectric starts no activity by itself, so each
 * started intent is built by hand and each result is delivered back with receiveResult.
 */
package com.renvavan.ylmom.ui.activity.me.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvavan.ylmom.R;
import com.renvavan.ylmom.ui.activity.CustomPathActivity;
import com.renvavan.ylmom.ui.activity.me.MePathActivity;
import com.renvavan.ylmom.ui.activity.me.MePathAddActivity;
import com.renvavan.ylmom.ui.activity.me.MeTestBase;
import org.json.JSONObject;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Routes, add / edit one (its places found by the place search), delete one by its swipe menu. */
@RunWith(RobolectricTestRunner.class)
public class MePathActivityTest extends MeTestBase {

    /**
     * Logs in as the second test account, opens the list from the me tab and waits for count rows;
     * every test passes 1, the route this account already has.
     */
    private static MePathActivity routes(int count) throws Exception {
        MePathActivity routes = fromMeTab("13800000002", "654321", 2, MePathActivity.class);
        rows(routes, R.id.yl_me_path_rv, count);
        return routes;
    }

    /** The add screen the list's button opens once the location permissions are granted. */
    private static Intent addScreen(MePathActivity routes) {
        // Granting all of these before the click means the button is expected to start the add
        // screen rather than stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        click(routes, R.id.yl_me_path_bt);
        return shadowOf(routes).getNextStartedActivity();
    }

    /** Opens the place search from the add screen's start or end, types the keyword and picks the place of that name. */
    private static void pick(MePathAddActivity add, int side, String keyword, int found, String place) throws Exception {
        click(add, side);
        // The intent sent by the start or end field is kept so that receiveResult below can match
        // the search's result to it.
        Intent asked = shadowOf(add).getNextStartedActivity();
        CustomPathActivity path = Robolectric.buildActivity(CustomPathActivity.class, asked).setup().get();
        type(path, R.id.yl_item_path_add_et, keyword);
        // Waits for found hits for the keyword, then clicks the row whose item_me_path_add_dar_up
        // text equals place; both calls in the first test expect 2 hits and pick one of them by
        // name.
        click(row(rows(path, R.id.yl_item_path_add_rv, found), R.id.item_me_path_add_dar_up, place));
        // Copies the search's result code and intent back into the add screen, which is the only
        // way the picked place reaches it here.
        shadowOf(add).receiveResult(asked, shadowOf(path).getResultCode(), shadowOf(path).getResultIntent());
    }

    @Test
    public void aNewRouteBetweenPlacesFoundByKeyword() throws Exception {
        // The add screen is built from the intent the list's button started, while the list
        // already holds its one route.
        MePathAddActivity add = titled(Robolectric.buildActivity(MePathAddActivity.class, addScreen(routes(1))).setup().get());
        // in the search's city (温州市): 车站大道8号 and 温州南站 hold "站"; 温州实验小学 and 鹿城实验小学 "实验小学"
        pick(add, R.id.yl_me_path_start_adr, "站", 2, "车站大道8号");
        pick(add, R.id.yl_me_path_end_adr, "实验小学", 2, "温州实验小学");
        type(add, R.id.yl_me_path_add_time_tv, "07:30");
        type(add, R.id.yl_me_path_add_school_tv, "上学");
        click(add, R.id.yl_me_path_add_bt);
        // Saving finishes the add screen; waiting for that keeps the fresh list below from loading
        // before the save is stored.
        waitUntil(add::isFinishing);
        MePathActivity again = Robolectric.buildActivity(MePathActivity.class).setup().get();
        // The new route is expected second, at position 1, after the route the account already
        // had.
        View route = rows(again, R.id.yl_me_path_rv, 2).findViewHolderForAdapterPosition(1).itemView;
        assertEquals("车站大道8号", text(route, R.id.item_me_path_address_start_tv));
        assertEquals("温州实验小学", text(route, R.id.item_me_path_address_end_tv));
    }

    @Test
    public void aRowOpensItsEditAndTheButtonTheAddScreen() throws Exception {
        MePathActivity routes = routes(1);
        View row = ((RecyclerView) routes.findViewById(R.id.yl_me_path_rv)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("学校接送", text(row, R.id.item_me_path_address_name));
        // the row's own view, inside the swipe menu's frame
        click((View) row.findViewById(R.id.item_me_path_address_name).getParent());
        // A click on a row is expected to start the edit screen with type edit and the route as
        // JSON in pathBean; urid and dlng are read from that JSON.
        Intent edit = shadowOf(routes).getNextStartedActivity();
        assertEquals(MePathAddActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("edit", edit.getStringExtra("type"));
        JSONObject route = new JSONObject(edit.getStringExtra("pathBean"));
        assertEquals("21", route.getString("urid"));
        assertEquals("120.655", route.getString("dlng"));

        // The add button, by contrast, marks its intent with type add.
        assertEquals("add", addScreen(routes).getStringExtra("type"));

        // the edit screen fills the start from the map centre and saves the renamed route
        MePathAddActivity add = Robolectric.buildActivity(MePathAddActivity.class, edit).setup().get();
        // The start field stays empty until the screen fills it, so the test waits for text before
        // it saves.
        waitUntil(() -> text(add.getWindow().getDecorView(), R.id.yl_me_path_start_adr_tv).length() > 0);
        ((android.widget.EditText) add.findViewById(R.id.yl_me_path_add_school_tv)).setText("上学");
        click(add.findViewById(R.id.yl_me_path_add_bt));
        waitUntil(add::isFinishing);
        // A save from the edit screen reports result code 300.
        assertEquals(300, shadowOf(add).getResultCode());
        MePathActivity again = Robolectric.buildActivity(MePathActivity.class).setup().get();
        // The list still has one row after the save, so an edit renames the route in place and
        // adds none.
        View first = rows(again, R.id.yl_me_path_rv, 1).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("上学", text(first, R.id.item_me_path_address_name));
    }

    @Test
    public void deleteBySwipeMenu() throws Exception {
        MePathActivity routes = routes(1);
        SwipeMenuRecyclerView rows = (SwipeMenuRecyclerView) rows(routes, R.id.yl_me_path_rv, 1);
        // Opens the right menu of row 0 with a zero duration; the layout pass and computeScroll
        // that follow finish the scroll, so the delete item is laid out before it is clicked.
        rows.smoothOpenRightMenu(0, 0);
        layOut(rows);
        rows.getChildAt(0).computeScroll();
        // The click goes to the parent of the 删除 text, which is the menu item itself.
        click((View) withText(rows.getChildAt(0), "删除").getParent());
        // The list's empty view turning visible is the sign that the delete has come back.
        waitUntil(() -> routes.findViewById(R.id.yl_me_path_no_data).getVisibility() == View.VISIBLE);
        assertEquals(0, rows.getAdapter().getItemCount());
        // A new list that also shows its empty view confirms the delete was kept, and that the row
        // was not only dropped from this adapter.
        MePathActivity again = Robolectric.buildActivity(MePathActivity.class).setup().get();
        waitUntil(() -> again.findViewById(R.id.yl_me_path_no_data).getVisibility() == View.VISIBLE);
    }
}
