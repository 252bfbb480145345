/*
 * Checks the first screens at two screen sizes, with activity checking on. At phone size,
 * CheckDeviceActivity starts SplashActivity and finishes, and the splash starts MainActivity only
 * after a delay and then finishes. On a 1280x800 dp screen the check starts nothing and stays
 * open.
 */
package com.solrolor.etccb_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.solrolor.etccb_android.ui.etc.CheckDeviceActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The start chain: CheckDeviceActivity, SplashActivity, MainActivity; big screens stay on the device check. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    @Before
    public void checkActivities() {
        // With checkActivities on, starting an activity the manifest does not declare fails, so
        // each step also proves that its target is registered.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void phoneGoesThroughSplashToMain() {
        CheckDeviceActivity check = Robolectric.buildActivity(CheckDeviceActivity.class).setup().get();
        Intent splash = shadowOf(check).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue(check.isFinishing());

        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        // Nothing starts at once because the move to MainActivity is delayed. The 1500 ms of idle
        // looper time below is what lets it run.
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-mdpi")
    public void screenOfEightInchesOrMoreStaysOnTheCheck() {
        CheckDeviceActivity check = Robolectric.buildActivity(CheckDeviceActivity.class).setup().get();
        // On this large mdpi screen the check neither starts the splash nor finishes itself.
        assertNull(shadowOf(check).getNextStartedActivity());
        assertFalse(check.isFinishing());
    }
}
