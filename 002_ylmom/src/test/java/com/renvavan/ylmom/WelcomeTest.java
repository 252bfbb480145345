package com.renvavan.ylmom;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.renvavan.ylmom.ui.activity.MainActivity;
import com.renvavan.ylmom.ui.activity.base.WelcomeActivity;
import com.renvavan.ylmom.ui.activity.login.LoginActivity;
import com.renvavan.ylmom.ui.activity.me.MeMomActivity;
import com.renvavan.ylmom.view.NoScrollViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Welcome and guide (and the launcher's data-URI entry). */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest extends AppTestSupport {

    @Test
    public void welcomeThenGuideThenLogin() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        NoScrollViewPager pages = welcome.findViewById(R.id.module_welcome_vp);
        assertEquals(0, pages.getCurrentItem());
        // first start: the install is reported, and the server's answer is kept
        waitUntil(() -> "1".equals(SPUtils.getInstance("module_install").getString("install")));
        assertEquals("1", SPUtils.getInstance("module_install").getString("install"));
        // Idling 4 s of looper time covers the welcome countdown, so the pager moves to page 1,
        // the guide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(1, pages.getCurrentItem());

        ViewPager guide = welcome.findViewById(R.id.yl_guide_vp);
        // Page 2 is the guide's last page, whose start button is clicked next.
        guide.setCurrentItem(2);
        click(welcome.findViewById(R.id.yl_guide_start));
        assertEquals(LoginActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        // The welcome screen finishes itself as it hands over to LoginActivity.
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void savedLoginSkipsTheGuide() throws Exception {
        savedLogin("1001", "13800000001", "123456");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Skip is clicked at once, without idling through the countdown.
        click(welcome.findViewById(R.id.yl_welcome_skip));
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dataUriOpensMomApplication() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ylmom://momapply?pid=7"));
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, link).setup().get();
        // Checked right after setup, so the link is handled during start-up, before any countdown.
        assertEquals(MeMomActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }
}
