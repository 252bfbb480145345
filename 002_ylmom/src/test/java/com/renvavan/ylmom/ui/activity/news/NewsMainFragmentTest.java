/*
 * Checks the news tab's unread counts and its chat list, and the subscription, system and chat
 * screens reached from it, using two test accounts. The newsTab helper logs in, switches to the
 * news tab and waits for the system count, whose text is the sign the counts have loaded. Each
 * list screen is then taken with follow and its rows awaited with the local rows helper. Once a
 * list has been opened its count is expected to read 0, which the tests check by opening the tab
 * again.
 */
package com.renvavan.ylmom.ui.activity.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.renvavan.ylmom.R;
import com.renvavan.ylmom.ui.activity.MainActivity;
import com.renvavan.ylmom.ui.activity.home.HomeOrderForMomActivity;
import com.renvavan.ylmom.ui.activity.login.AccountTestBase;
import com.renvavan.ylmom.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** News tab with its unread counts and chats, subscription messages, system messages, chat. */
@RunWith(RobolectricTestRunner.class)
public class NewsMainFragmentTest extends AccountTestBase {

    /** The news tab of the user; waits until its counts show. */
    private static MainActivity newsTab(String phone, String password) throws Exception {
        MainActivity main = meTab("pwd", phone, password);
        click(main, R.id.main_bottom_news);
        TextView sys = main.findViewById(R.id.yl_news_system_num);
        // An empty system count means the counts have not loaded yet.
        waitUntil(() -> sys.getText().length() > 0);
        return main;
    }

    private static RecyclerView rows(android.app.Activity activity, int count) throws Exception {
        RecyclerView list = activity.findViewById(R.id.yl_common_refresh_rv);
        // Waits for at least count rows and then requires exactly count, so extra rows also fail.
        waitUntil(() -> list.getAdapter().getItemCount() >= count);
        assertEquals(count, list.getAdapter().getItemCount());
        return list;
    }

    @Test
    public void systemMessagesOpenTheTripAndCountAsRead() throws Exception {
        MainActivity main = newsTab("13800000002", "654321");
        assertEquals("2", text(main, R.id.yl_news_sub_num));
        // The second account starts with two unread subscription messages and two unread system
        // messages.
        assertEquals("2", text(main, R.id.yl_news_system_num));

        click(main, R.id.yl_news_system);
        NewsSystemActivity system = follow(main, NewsSystemActivity.class);
        RecyclerView list = rows(system, 2);
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.yl_item_news_system_content)).getText().toString()
                .endsWith("查看行程>"));
        // A trip message opens the mom-order screen, with its order id in the data bundle.
        click(list.getChildAt(0));
        Intent trip = shadowOf(system).getNextStartedActivity();
        assertEquals(HomeOrderForMomActivity.class.getName(), trip.getComponent().getClassName());
        assertEquals("501", trip.getBundleExtra("data").getString("orderId"));
        click(list.getChildAt(1));
        // The second message is expected to start nothing.
        assertEquals(null, shadowOf(system).getNextStartedActivity());

        // Opening the tab again after the list was opened shows no unread system messages.
        assertEquals("0", text(newsTab("13800000002", "654321"), R.id.yl_news_system_num));
    }

    @Test
    public void subscriptionsOpenTheirPageAndCountAsRead() throws Exception {
        MainActivity main = newsTab("13800000001", "123456");
        assertEquals("1", text(main, R.id.yl_news_system_num));
        click(main, R.id.yl_news_sub);
        NewsSubActivity sub = follow(main, NewsSubActivity.class);
        click(rows(sub, 2).getChildAt(0));
        Intent page = shadowOf(sub).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page's URL is expected to end with the subscription method and the id of the first
        // subscription.
        assertTrue(page.getStringExtra("url").endsWith("method=subscription&sid=s1"));

        assertEquals("0", text(newsTab("13800000001", "123456"), R.id.yl_news_sub_num));
    }

    @Test
    public void aChatShowsWithTheOtherOnesNameAndOpensAgain() throws Exception {
        // Granting these before the chat is built lets it send without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Bundle with = new Bundle();
        with.putString("id", "user1002");
        with.putString("nickName", "李妈妈");
        NewsMessageActivity chat = Robolectric.buildActivity(NewsMessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsMessageActivity.class).putExtra("data", with)).setup().get();
        ((EditText) find(chat.getWindow().getDecorView(), EditText.class::isInstance)).setText("你好");
        // The send button is taken to be the Button that find returns from the chat's views.
        click(find(chat.getWindow().getDecorView(), Button.class::isInstance));

        MainActivity main = newsTab("13800000001", "123456");
        RecyclerView list = main.findViewById(R.id.yl_news_rv);
        // Waits until the news tab lists exactly one chat, named with the nickName extra given to
        // the chat.
        waitUntil(() -> list.getChildCount() == 1
                && "李妈妈".equals(((TextView) list.getChildAt(0).findViewById(R.id.yl_item_news_main_name)).getText().toString()));
        click(list.getChildAt(0));
        // Opening that chat again carries the same id and nickName in the data bundle.
        Intent again = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsMessageActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("user1002", again.getBundleExtra("data").getString("id"));
        assertEquals("李妈妈", again.getBundleExtra("data").getString("nickName"));
    }
}
