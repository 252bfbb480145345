package com.renvavan.ylmom.ui.activity.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.renvavan.ylmom.R;
import com.renvavan.ylmom.ui.activity.MainActivity;
import com.renvavan.ylmom.ui.activity.home.HomeOrderForMomActivity;
import com.renvavan.ylmom.ui.activity.login.AccountTestBase;
import com.renvavan.ylmom.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** N1 news tab with its unread counts, N2 subscription messages, N3 system messages. */
@RunWith(RobolectricTestRunner.class)
public class NewsMainFragmentTest extends AccountTestBase {

    /** The news tab of the user; waits until its counts show. */
    private static MainActivity newsTab(String phone, String password) throws Exception {
        MainActivity main = meTab("pwd", phone, password);
        click(main, R.id.main_bottom_news);
        TextView sys = main.findViewById(R.id.yl_news_system_num);
        waitUntil(() -> sys.getText().length() > 0);
        return main;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static RecyclerView rows(android.app.Activity activity, int count) throws Exception {
        RecyclerView list = activity.findViewById(R.id.yl_common_refresh_rv);
        waitUntil(() -> list.getAdapter().getItemCount() >= count);
        assertEquals(count, list.getAdapter().getItemCount());
        return list;
    }

    @Test
    public void systemMessagesOpenTheTripAndCountAsRead() throws Exception {
        MainActivity main = newsTab("13800000002", "654321");
        assertEquals("2", text(main, R.id.yl_news_sub_num));
        assertEquals("2", text(main, R.id.yl_news_system_num));

        click(main, R.id.yl_news_system);
        NewsSystemActivity system = follow(main, NewsSystemActivity.class);
        RecyclerView list = rows(system, 2);
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.yl_item_news_system_content)).getText().toString()
                .endsWith("查看行程>"));
        click(list.getChildAt(0));
        Intent trip = shadowOf(system).getNextStartedActivity();
        assertEquals(HomeOrderForMomActivity.class.getName(), trip.getComponent().getClassName());
        assertEquals("501", trip.getBundleExtra("data").getString("orderId"));
        click(list.getChildAt(1));
        assertEquals(null, shadowOf(system).getNextStartedActivity());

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
        assertTrue(page.getStringExtra("url").endsWith("method=subscription&sid=s1"));

        assertEquals("0", text(newsTab("13800000001", "123456"), R.id.yl_news_sub_num));
    }
}
