/*
 * Robolectric tests of the home tab against the stub server. They check the recommended list and
 * function grid it loads, where their taps lead, and NFC tag delivery after the activity is
 * recreated.
 */
package com.solrolor.etccb_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.solrolor.etccb_android.ui.etc.BlackListActivity;
import com.solrolor.etccb_android.ui.etc.ETCFragment;
import com.solrolor.etccb_android.ui.my.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNfcAdapter;

/** The home dashboard from the server; a function opens its screen, a web entry WebViewActivity. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest extends AppTestBase {

    @Test
    public void dashboardFromServerOpensScreensAndPages() throws Exception {
        final MainActivity main = startMain();
        final RecyclerView recommend = main.findViewById(R.id.recycler_recommend);
        // Both recommended items come from the server, so the test idles until two rows are bound.
        waitFor(() -> recommend.getChildCount() == 2);
        assertEquals("高速出行注意事项", ((TextView) recommend.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        RecyclerView firstPage = (RecyclerView) ((ViewPager) main.findViewById(R.id.viewPager)).getChildAt(0);
        // Counts the adapter items of the grid's first page, not just its visible children.
        assertEquals(8, firstPage.getAdapter().getItemCount());
        click(gridItem(main, "黑名单"));
        assertEquals(BlackListActivity.class.getName(), nextStarted(main));

        click(recommend.getChildAt(0));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://etc-service.example/portal/highway/precaution", web.getStringExtra("url"));
    }

    /** After the home screen is recreated (as on a rotation), a card tap reaches the home tab it shows. */
    @Test
    public void cardTapAfterRecreationReachesTheShownHomeTab() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Recreation builds a new activity and new fragments, and the assertion finds the
        // ETCFragment of the new activity through main.get().
        main.recreate();
        Tag tag = ShadowNfcAdapter.createMockTag();
        main.newIntent(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
        // assertSame checks that the very Tag object carried in the intent reached the fragment's
        // NFC holder.
        assertSame(tag, fragment(main.get(), ETCFragment.class).getNfc().getTag());
    }

    @Test
    public void functionThatNeedsLoginOpensLoginWithoutToken() throws Exception {
        // No sign-in happens in this test, so no token is stored and tapping 卡片管理 starts
        // LoginActivity.
        assertEquals(LoginActivity.class.getName(), nextStarted(openFunction("卡片管理")));
    }
}
