/*
 * Drives the circle tab's add-friend search through Robolectric as user 1002. addScreen logs in,
 * opens the circle tab and follows its add button. search types a keyword into the search field
 * and fires the keyboard's search action. One test goes from a search hit to the found user's page
 * and sends a friend request there. It then checks that the page's add button is disabled, and,
 * through a direct blocking service call, that user 1003 now holds the request. The other test
 * checks that an unknown keyword and the user's own number both end in the same no-user toast.
 */
package com.renvavan.ylmom.ui.activity.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.circle.CircleNewsFriendBean;
import com.renvavan.ylmom.http.service.NewsService;
import com.renvavan.ylmom.http.utils.RetrofitHelper;
import com.renvavan.ylmom.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Search users, send a friend request from the found user's page. */
@RunWith(RobolectricTestRunner.class)
public class CircleAddActivityTest extends CircleTestBase {

    private static CircleAddActivity search(CircleAddActivity add, String keyword) {
        // Clears the last toast first, so the waits on toast() != null in noMatchAndNoSelf only
        // see the toast of this search, not one left by an earlier search.
        ShadowToast.reset();
        EditText et = add.findViewById(R.id.yl_circle_add_et);
        et.setText(keyword);
        // Fires the editor action that the keyboard's search key sends, so the screen's
        // editor-action listener starts the query rather than any button.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return add;
    }

    private static CircleAddActivity addScreen(String userid, String phone, String password) throws Exception {
        MainActivity main = circleTab(userid, phone, password);
        click(main, R.id.yl_circle_add);
        return follow(main, CircleAddActivity.class);
    }

    @Test
    public void searchRequestAndWait() throws Exception {
        CircleAddActivity add = addScreen("1002", "13800000002", "654321");
        assertEquals("我的用户编号：1002", ((TextView) add.findViewById(R.id.yl_circle_add_num)).getText().toString());
        search(add, "微信");
        click(row(add.findViewById(R.id.yl_circle_add_rv), R.id.yl_circle_add_name, "微信用户"));
        Intent page = shadowOf(add).getNextStartedActivity();
        // The matching row opens user 1003's page with type "add", the mode in which that page
        // offers a friend request.
        assertEquals("1003", page.getBundleExtra("data").getString("pUsid"));
        assertEquals("add", page.getBundleExtra("data").getString("type"));

        // Robolectric only records the started intent, so the home page is built by hand from it;
        // its nickname fills in asynchronously, which is what the wait below polls for.
        CircleHomeActivity home = Robolectric.buildActivity(CircleHomeActivity.class, page).setup().get();
        TextView name = home.findViewById(R.id.yl_circle_home_nickname);
        waitUntil(() -> name.getText().length() > 0);
        click(home, R.id.yl_circle_home_add_friend);
        CircleNearbyAddFriendActivity request = follow(home, CircleNearbyAddFriendActivity.class);
        assertEquals("您好！我是李妈妈", ((TextView) request.findViewById(R.id.yl_circle_nearby_add_et)).getText().toString());
        click(request, R.id.yl_circle_nearby_add_bt);
        waitUntil(request::isFinishing);
        assertEquals("发送成功，等待验证", toast());
        // Result code 400 is what the request screen finishes with after a successful send;
        // handing it back to the home page's pending request is what makes the page disable its
        // add button.
        assertEquals(400, shadowOf(request).getResultCode());
        shadowOf(home).receiveResult(shadowOf(home).peekNextStartedActivityForResult().intent, 400, null);
        assertFalse(home.findViewById(R.id.yl_circle_home_add_friend).isEnabled());

        // user 1003 has it waiting
        CircleNewsFriendBean waiting = RetrofitHelper.create(NewsService.class).getNewFriendList("1003", "0").toBlocking().first();
        // User 1003's request list, read straight from the server, holds the greeting sent above
        // as its first entry, with mark "0".
        assertEquals("您好！我是李妈妈", waiting.getData().get(0).getRemark());
        assertEquals("0", waiting.getData().get(0).getMark());
    }

    @Test
    public void noMatchAndNoSelf() throws Exception {
        CircleAddActivity add = addScreen("1002", "13800000002", "654321");
        search(add, "没有这个人");
        waitUntil(() -> toast() != null);
        assertEquals("没有用户", toast());
        // A search for the user's own number gives the same no-user toast as a keyword with no
        // match, so nobody can find and add themself.
        search(add, "1002");
        waitUntil(() -> toast() != null);
        assertEquals("没有用户", toast());
    }
}
