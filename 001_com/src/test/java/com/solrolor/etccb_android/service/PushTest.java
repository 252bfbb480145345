/*
 * Drives the push handling through JPushInterface and MyReceiver under Robolectric shadows. An
 * arriving notification must post exactly one MessageArrivedEvent on the default EventBus. Opening
 * a notification starts activities chosen from the type and activity keys of its JSON extras, and
 * from whether the app's task is in front. Tag and alias results with error 6002 are sent again
 * after 60 seconds of looper time. They are counted through the recorded application broadcasts
 * that carry an op extra.
 */
package com.solrolor.etccb_android.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

import com.solrolor.etccb_android.MainActivity;
import com.solrolor.etccb_android.ui.etc.CheckDeviceActivity;
import com.solrolor.etccb_android.ui.etc.ETCCardListActivity;
import com.solrolor.etccb_android.ui.my.OrderDetailActivity;
import com.solrolor.etccb_android.ui.my.PushTestBase;
import com.solrolor.etccb_android.ui.my.message_center.MessageArrivedEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The push receiver: arrival is posted, an opened notification opens the screen its extras name; tags. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends PushTestBase {
    /**
     * Holds the events this instance receives while registered. JUnit creates a fresh instance for
     * each test method, so the list starts empty every time.
     */
    private final List<MessageArrivedEvent> arrived = new ArrayList<>();

    @Subscribe
    public void onArrived(MessageArrivedEvent event) {
        arrived.add(event);
    }

    @Test
    public void notificationArrivesAndOpensTheScreenItNames() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        startMain();
        // Registered only around the arrival call and unregistered before the assertion, so events
        // posted by startMain or later cannot change the count.
        EventBus.getDefault().register(this);
        JPushInterface.notificationArrived(app, "系统通知", "请核对您的车牌", "{\"type\":\"1\",\"activity\":\"ETCJTK\"}");
        // Idling runs whatever the arrival posted to the main looper before the count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(this);
        assertEquals(1, arrived.size());

        // the app is not in front: the tap starts it, then opens the card list that the home tab's code ETCJTK names
        Intent[] started = openNotification("{\"type\":\"1\",\"activity\":\"ETCJTK\",\"messageId\":\"111\"}");
        // Two intents: the app's entry activity first, then the screen that ETCJTK maps to, so the
        // card list opens on top of a freshly started app.
        assertEquals(2, started.length);
        assertEquals(CheckDeviceActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(ETCCardListActivity.class.getName(), started[1].getComponent().getClassName());

        // in front (type 2, an order): only the screen it names
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // A running task whose top is MainActivity makes the app count as in front, so no entry
        // activity is put before the named screen.
        task.topActivity = new ComponentName(app, MainActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        started = openNotification("{\"type\":\"2\",\"activity\":\"OrderDetailActivity\",\"messageId\":\"106\"}");
        assertEquals(1, started.length);
        assertEquals(OrderDetailActivity.class.getName(), started[0].getComponent().getClassName());
        // type 0, and a screen the app has not, open nothing more
        assertEquals(0, openNotification("{\"type\":\"0\",\"activity\":\"ETCJTK\"}").length);
        assertEquals(0, openNotification("{\"type\":\"1\",\"activity\":\"NoSuchScreen\"}").length);
    }

    /** The app is in the background with its task alive: a plain notification (type 0) brings it forward. */
    @Test
    public void plainNotificationBringsTheAppForwardFromTheBackground() {
        Application app = RuntimeEnvironment.getApplication();
        startMain();
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, MainActivity.class);
        shadowOf(am).setTasks(Collections.singletonList(task));
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.pid = android.os.Process.myPid();
        // This process's pid with IMPORTANCE_CACHED marks the app as backgrounded while its task
        // is still listed. In that case even type 0 starts the entry activity once.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(am).setProcesses(Collections.singletonList(process));
        Intent[] started = openNotification("{\"type\":\"0\"}");
        assertEquals(1, started.length);
        assertEquals(CheckDeviceActivity.class.getName(), started[0].getComponent().getClassName());
    }

    @Test
    public void tagIsSetOnConnectionAndSetAgainAfterATimeout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Idling lets the app's startup work run. The last tags broadcast must then carry just
        // admin10.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("admin10"), last(app, "tags").getStringArrayListExtra("tags"));

        // error 6002 (timeout): the same request again after 60 s, alias and tags alike
        MyReceiver receiver = new MyReceiver();
        // This baseline is needed because startup has already sent tag requests.
        int tags = count(app, "tags");
        receiver.onTagOperatorResult(app, new JPushMessage(7, null, Collections.singleton("admin10"), 6002));
        receiver.onAliasOperatorResult(app, new JPushMessage(8, "13800000001", null, 6002));
        // At 59 seconds neither retry has fired yet: the tag count is unchanged and no alias
        // request exists.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals(tags, count(app, "tags"));
        assertEquals(0, count(app, "alias"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The retry reuses the failed message's sequence number 7.
        assertEquals(7, last(app, "tags").getIntExtra("sequence", 0));
        assertEquals("13800000001", last(app, "alias").getStringExtra("alias"));

        // Error 6001 is not retried. After 61 more seconds there is still exactly one extra tags
        // request, the one from the 6002 retry above.
        receiver.onTagOperatorResult(app, new JPushMessage(9, null, Collections.singleton("admin10"), 6001));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(tags + 1, count(app, "tags"));
    }

    /**
     * Counts the recorded broadcasts whose op extra equals op. Intents without the extra never
     * match, because op.equals(null) is false.
     */
    private static int count(Application app, String op) {
        int n = 0;
        for (Intent i : shadowOf(app).getBroadcastIntents()) if (op.equals(i.getStringExtra("op"))) n++;
        return n;
    }

    /**
     * Returns the latest matching broadcast, or null when there is none, in which case the
     * caller's chained call throws NullPointerException.
     */
    private static Intent last(Application app, String op) {
        Intent last = null;
        for (Intent i : shadowOf(app).getBroadcastIntents()) if (op.equals(i.getStringExtra("op"))) last = i;
        return last;
    }
}
