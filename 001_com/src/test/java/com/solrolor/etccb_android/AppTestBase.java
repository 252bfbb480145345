package com.solrolor.etccb_android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import server.StubServer;

/** The server stand-in as app.server for each test, and waiting for the app's HTTP callbacks. */
public abstract class AppTestBase {
    protected HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start("001", 0);
        System.setProperty("app.server", StubServer.url(server));
    }

    @After
    public void stopServer() {
        System.clearProperty("app.server");
        server.stop(0);
    }

    /** Idles the main looper until the condition holds (at most about 5 s). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100 && !condition.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The activity the given one started last, as a class name (null if none). */
    protected static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }
}
