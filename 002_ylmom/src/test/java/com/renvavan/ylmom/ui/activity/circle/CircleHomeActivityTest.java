/*
 * Exercises a friend's page, user 1002 as seen by the logged-in user 1001, and the screens and
 * server changes it leads to. friendPage opens the page from the circle tab's friends list and
 * waits for the nickname to load. sheet opens the title bar's detail popup, taps one entry and,
 * when asked, confirms the dialog that entry brings up. Each test then checks the page's own
 * fields, or follows one action to its toast and result code. It also checks the state read back
 * straight from the server through blocking service calls.
 */
package com.renvavan.ylmom.ui.activity.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.circle.CircleAddBean;
import com.renvavan.ylmom.http.service.LoginRegisterService;
import com.renvavan.ylmom.http.service.MeService;
import com.renvavan.ylmom.http.service.NewsService;
import com.renvavan.ylmom.http.utils.RetrofitHelper;
import com.renvavan.ylmom.photoview.PhotoView;
import com.renvavan.ylmom.ui.activity.MainActivity;
import com.renvavan.ylmom.ui.activity.news.NewsMessageActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A friend's page (user 1002 seen by user 1001) and what it leads to: block, delete, remark, reviews, photo. */
@RunWith(RobolectricTestRunner.class)
public class CircleHomeActivityTest extends CircleTestBase {

    /**
     * Logs in as user 1001 and taps the friends-list row whose name field matches user 1002's
     * nickname, then follows the page that tap started.
     */
    private static CircleHomeActivity friendPage() throws Exception {
        MainActivity main = circleTab("1001", "13800000001", "123456");
        click(row(main.findViewById(R.id.yl_me_circle_main_rv), R.id.item_circle_list_name, "李妈妈"));
        CircleHomeActivity home = follow(main, CircleHomeActivity.class);
        TextView name = home.findViewById(R.id.yl_circle_home_nickname);
        // Until the profile request answers, the nickname is empty, so a non-empty nickname marks
        // the page as filled for the assertions that follow.
        waitUntil(() -> name.getText().length() > 0);
        return home;
    }

    /** Picks an entry of the "..." sheet, then confirms its dialog when it has one. */
    private static void sheet(CircleHomeActivity home, int entry, boolean confirm) {
        click(home, R.id.yl_circle_home_title_detail);
        // The sheet is a popup window, not part of the activity's view tree, so its entry is
        // looked up in the latest popup Robolectric recorded for the application.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry));
        if (confirm) {
            // Only entries that raise a confirmation dialog pass confirm as true; the remark entry
            // starts a screen instead, so setRemark passes false.
            click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_me_phone_detail_affirm));
        }
    }

    @Test
    public void profileAndChat() throws Exception {
        CircleHomeActivity home = friendPage();
        assertEquals("安心接送", text(home, R.id.yl_circle_home_love_tv));
        assertEquals("8", text(home, R.id.yl_circle_home_love));
        assertEquals("4.5", text(home, R.id.yl_circle_home_grade));
        assertEquals("评价(2)", text(home, R.id.yl_circle_home_eualuate_num));
        assertEquals("601", text(home, R.id.yl_circle_home_order_tv));
        assertEquals("自由职业", text(home, R.id.yl_circle_home_job));
        // The horizontal strip holds the two reviews counted in the review label asserted above.
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.yl_circle_home_eualuate_horizontal_rv)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.yl_circle_home_title_detail).getVisibility());
        // The two users are already friends, so the add button is disabled on this page.
        assertFalse(home.findViewById(R.id.yl_circle_home_add_friend).isEnabled());

        click(home, R.id.yl_circle_home_send_news);
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(NewsMessageActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is keyed by the prefixed id user1002, not by the bare number the page was
        // opened with, and carries the nickname for its title.
        assertEquals("user1002", chat.getBundleExtra("data").getString("id"));
        assertEquals("李妈妈", chat.getBundleExtra("data").getString("nickName"));
    }

    @Test
    public void blockLeavesThemOutOfSearch() throws Exception {
        CircleHomeActivity home = friendPage();
        sheet(home, R.id.item_circle_home_detail_pb, true);
        waitUntil(() -> toast() != null);
        assertEquals("屏蔽成功", toast());
        click(home, R.id.yl_circle_home_title_detail);
        // Reopening the sheet after the block shows its block entry disabled, so the same user
        // can't be blocked twice from this page.
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertFalse(sheet.findViewById(R.id.item_circle_home_detail_pb).isEnabled());
        // A search by user 1001 for the blocked user's nickname, made straight against the server,
        // now returns an empty list.
        CircleAddBean found = RetrofitHelper.create(NewsService.class).getCircleAdd("1001", "李妈妈", "9999").toBlocking().first();
        assertEquals(0, found.getData().size());
    }

    @Test
    public void deleteFriend() throws Exception {
        CircleHomeActivity home = friendPage();
        sheet(home, R.id.item_circle_home_detail_delete, true);
        waitUntil(home::isFinishing);
        assertEquals("删除好友成功", toast());
        // The page finishes with result code 300 after a deletion, so the screen that opened it
        // can tell a friend was removed.
        assertEquals(300, shadowOf(home).getResultCode());
        // both sides: user 1002 no longer has user 1001 either
        assertEquals(0, RetrofitHelper.create(MeService.class)
                .getCircleList("1002", "0", "9999").toBlocking().first().getData().size());
    }

    @Test
    public void setRemark() throws Exception {
        CircleHomeActivity home = friendPage();
        sheet(home, R.id.item_circle_home_detail_sz, false);
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The remark screen is built from the recorded intent; its text field and button reuse the
        // ids of the friend-request screen.
        CircleHomeSetRemarkActivity remark = Robolectric.buildActivity(CircleHomeSetRemarkActivity.class, intent).setup().get();
        type(remark, R.id.yl_circle_nearby_add_et, "小李");
        click(remark, R.id.yl_circle_nearby_add_bt);
        waitUntil(remark::isFinishing);
        assertEquals("修改成功", toast());
        // The page only learns the new remark when the remark screen's result code and intent are
        // passed back, after which its title is built from the remark.
        shadowOf(home).receiveResult(intent, shadowOf(remark).getResultCode(), shadowOf(remark).getResultIntent());
        assertEquals("小李主页", text(home, R.id.yl_circle_home_title_tv));

        // A new circle tab reloads the friends list, where the friend now appears under the
        // remark, indexed by the remark's letter (X for 小李) rather than the nickname's L.
        MainActivity main = circleTab("1001", "13800000001", "123456");
        View friend = row(main.findViewById(R.id.yl_me_circle_main_rv), R.id.item_circle_list_name, "小李");
        assertEquals("X", ((TextView) friend.findViewById(R.id.tvIndex)).getText().toString());
    }

    @Test
    public void allReviews() throws Exception {
        CircleHomeActivity home = friendPage();
        click(home, R.id.yl_circle_home_eualuate_ta_all);
        CircleHomeAllEvaluateActivity all = follow(home, CircleHomeAllEvaluateActivity.class);
        // the tags of the page, and the reviews of user 1002 as a mom (role 1), by user 1001 and user 1003
        assertEquals(2, ((RecyclerView) all.findViewById(R.id.yl_circle_home_all_hor_rv)).getAdapter().getItemCount());
        RecyclerView reviews = all.findViewById(R.id.yl_circle_home_all_ver_rv);
        // Rows are found by reviewer name rather than by position, so the checks hold whatever
        // order the server returns the reviews in.
        View first = row(reviews, R.id.yl_circle_home_vertical_nickname, "王妈妈");
        assertEquals("准时接送，孩子很喜欢李妈妈", ((TextView) first.findViewById(R.id.yl_circle_home_vertical_content)).getText().toString());
        // its 4 stars of 5: filled and empty ones solid, apart
        ViewGroup stars = row(reviews, R.id.yl_circle_home_vertical_nickname, "微信用户").findViewById(R.id.yl_circle_home_vertical_bb);
        // Child 3 is the last filled star and child 4 the only empty one of a 4-star review, so
        // their solid colours must differ.
        assertNotEquals(solid(stars.getChildAt(3)), solid(stars.getChildAt(4)));
    }

    @Test
    public void viewPhoto() throws Exception {
        Map<String, String> photo = new HashMap<>();
        photo.put("userid", "1002");
        // The photo URL is built from the app.server system property, so the page fetches a real
        // image from the same server the tests call.
        photo.put("photourl", System.getProperty("app.server") + "/app-api/img/adv.png");
        // Sets user 1002's photo on the server before the page is opened, so the page's avatar,
        // and the photo screen behind it, carry this URL.
        RetrofitHelper.create(LoginRegisterService.class).updateUserinfo(photo).toBlocking().first();
        CircleHomeActivity home = friendPage();
        click(home, R.id.yl_circle_home_hand);
        CircleHomeHandActivity hand = follow(home, CircleHomeHandActivity.class);
        assertEquals("相片", ((TextView) hand.findViewById(R.id.com_title_tv)).getText().toString());
        PhotoView view = hand.findViewById(R.id.iv_photo);
        // The picture loads asynchronously, so the test waits for a drawable before asserting on
        // it.
        waitUntil(() -> view.getDrawable() != null);
        assertNotNull(view.getDrawable());
    }
}
