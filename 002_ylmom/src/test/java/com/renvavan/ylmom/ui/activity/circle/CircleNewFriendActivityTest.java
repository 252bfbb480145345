/*
 * Works on the pending friend request that user 1003 sent to user 1001, reached from the circle
 * tab's new-friend entry. requests opens that screen, and request finds the sender's row by name
 * and checks its greeting. One test accepts the request. It then reloads the circle tab to see the
 * new friend listed and the new-friend dot gone. The other test deletes the request by long press
 * and confirmation, then checks the empty-list state.
 */
package com.renvavan.ylmom.ui.activity.circle;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renvavan.ylmom.R;
import com.renvavan.ylmom.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Accept a friend request, delete one (user 1003's request to user 1001). */
@RunWith(RobolectricTestRunner.class)
public class CircleNewFriendActivityTest extends CircleTestBase {

    private static View request(CircleNewFriendActivity requests) throws Exception {
        // Looking the row up by the sender's name keeps the check independent of where the request
        // sits in the list.
        View row = row(requests.findViewById(R.id.yl_common_refresh_rv), R.id.yl_new_friend_add_name, "微信用户");
        assertEquals("您好！我是微信用户", ((TextView) row.findViewById(R.id.yl_new_friend_add_mak)).getText().toString());
        return row;
    }

    private static CircleNewFriendActivity requests() throws Exception {
        MainActivity main = circleTab("1001", "13800000001", "123456");
        click(main, R.id.yl_circle_new_friend);
        return follow(main, CircleNewFriendActivity.class);
    }

    @Test
    public void acceptMakesFriends() throws Exception {
        CircleNewFriendActivity requests = requests();
        // This row button accepts the request; the screen finishes itself once the server
        // confirms, which is what the wait below polls for.
        click(request(requests).findViewById(R.id.yl_new_friend_add_no_bt));
        waitUntil(requests::isFinishing);
        assertEquals("添加成功", toast());

        // A fresh circle tab reloads the friends list from the server: user 1003 is now listed
        // under W, and with no request left the header dot is gone.
        MainActivity main = circleTab("1001", "13800000001", "123456");
        View friend = row(main.findViewById(R.id.yl_me_circle_main_rv), R.id.item_circle_list_name, "微信用户");
        assertEquals("W", ((TextView) friend.findViewById(R.id.tvIndex)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.yl_circle_new_friend_iv).getVisibility());
    }

    @Test
    public void longPressDeletes() throws Exception {
        CircleNewFriendActivity requests = requests();
        request(requests).performLongClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_custom_sure));
        TextView empty = requests.findViewById(R.id.yl_common_no_data_tv);
        // The empty-state text is set only once the list has reloaded with nothing in it, so
        // waiting on it marks the deletion as done on the server side too.
        waitUntil(() -> "没有新的朋友".equals(empty.getText().toString()));
        assertEquals(View.VISIBLE, requests.findViewById(R.id.yl_common_no_data).getVisibility());
        assertEquals(0, ((RecyclerView) requests.findViewById(R.id.yl_common_refresh_rv)).getAdapter().getItemCount());
    }
}
