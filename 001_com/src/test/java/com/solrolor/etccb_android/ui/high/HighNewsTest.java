/*
 * Starts at the home screen and opens the mail item on the home toolbar, which should lead to the
 * news list served by the server. It then waits for three news rows and checks a title. Tapping
 * the second row must start WebViewActivity with that item's title and URL as extras.
 */
package com.solrolor.etccb_android.ui.high;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.solrolor.etccb_android.AppTestBase;
import com.solrolor.etccb_android.MainActivity;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.WebViewActivity;
import com.solrolor.etccb_android.ui.etc.HighNewsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home toolbar's mail item opens the highway news from the server; a row opens its page. */
@RunWith(RobolectricTestRunner.class)
public class HighNewsTest extends AppTestBase {

    @Test
    public void newsFromHomeToolbar() throws Exception {
        MainActivity main = startMain();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // Fires the menu action the same way a tap on the mail icon would, without needing a
        // visible overflow.
        toolbar.getMenu().performIdentifierAction(R.id.action_email, 0);
        final HighNewsActivity news = openNext(main, HighNewsActivity.class);
        final RecyclerView list = news.findViewById(R.id.recycler_news);
        // The list fills after its server reply, so the test waits for exactly three rows before
        // reading them.
        waitFor(() -> list.getChildCount() == 3);
        assertEquals("冬季高速出行安全提示", text(list.getChildAt(2), R.id.tv_title));

        click(list.getChildAt(1));
        Intent web = shadowOf(news).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("G12 珲乌高速九台段施工绕行提示", web.getStringExtra("title"));
        // The URL is passed through to the web screen exactly as the server gave it.
        assertEquals("http://api.example/portal/news/2", web.getStringExtra("url"));
    }
}
