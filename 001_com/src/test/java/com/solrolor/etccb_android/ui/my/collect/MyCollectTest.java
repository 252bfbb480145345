/*
 * Signs a user in, opens MyCollectActivity through a push and walks its sliding tabs: service
 * areas on the first tab, which is current on open, and toll stations on the second. Each tab's
 * list fills asynchronously, so the row helper is polled until it returns a first row before that
 * row's text is read. Back closes the screen.
 */
package com.solrolor.etccb_android.ui.my.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.ui.my.PushTestBase;
import com.solrolor.etccb_android.ui.my.collect.first.CollectFragmentOne;
import com.solrolor.etccb_android.ui.my.collect.second.CollectFragmentTwo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The collections a notification opens: service areas, toll stations and outlets the user keeps, by tab. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectTest extends PushTestBase {

    @Test
    public void tabsShowTheUsersCollections() throws Exception {
        signIn("13800000001", "abc123");
        MyCollectActivity collect = openByPush("MyCollectActivity", MyCollectActivity.class);
        assertEquals("我的收藏", ((TextView) collect.findViewById(R.id.mTitle)).getText().toString());
        SlidingTabLayout tabs = collect.findViewById(R.id.mSlidingTab);
        assertEquals("服务区", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals(0, tabs.getCurrentTab());
        // The service area tab loads its rows after the screen opens, so the first row may not
        // exist yet.
        waitFor(() -> row(collect, CollectFragmentOne.class) != null);
        assertEquals("范家屯服务区", text(row(collect, CollectFragmentOne.class), R.id.tv_name));

        // Clicking the second tab header moves the view pager to page 1, and the next check
        // confirms the two stay in step.
        click(tabs.getChildAt(1));
        assertEquals(1, ((ViewPager) collect.findViewById(R.id.mViewPager)).getCurrentItem());
        waitFor(() -> row(collect, CollectFragmentTwo.class) != null);
        assertEquals("长春西", text(row(collect, CollectFragmentTwo.class), R.id.tv_name));
        // A toll station row shows the station name in tv_name and its address in tv_detail.
        assertEquals("长春市绿园区西环城路", text(row(collect, CollectFragmentTwo.class), R.id.tv_detail));

        click(collect.findViewById(R.id.mBack));
        assertTrue(collect.isFinishing());
    }

    /** The first row of this tab, or null while it has none. */
    private static View row(MyCollectActivity collect, Class<? extends CollectListFragment> tab) {
        // Both tab fragments extend CollectListFragment and share the recycler_view id, so one
        // lookup serves either tab. getChildAt gives null until the adapter has laid out a row.
        return ((RecyclerView) fragment(collect, tab).getView().findViewById(R.id.recycler_view)).getChildAt(0);
    }
}
