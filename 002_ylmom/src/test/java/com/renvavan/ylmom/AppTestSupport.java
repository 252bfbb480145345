package com.renvavan.ylmom;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.renvavan.ylmom.ui.activity.login.LoginActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.concurrent.Callable;

import server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** App 002 against a fresh server stand-in for each test; waits for the app's network results. */
public abstract class AppTestSupport {

    protected HttpServer server;

    /** Starting a screen the manifest doesn't declare fails, as on a phone. */
    @Before
    public void startServer() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        installPhoneApps();
        server = StubServer.start("002", 0);
        System.setProperty("app.server", StubServer.url(server));
        System.setProperty("app.server.push", String.valueOf(StubServer.pushPort(server)));
    }

    /** The apps every phone has (dialer, camera, picker, the permission dialog), so that the activity check passes them. */
    private static void installPhoneApps() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ShadowPackageManager packages = shadowOf(pm);
        String[][] apps = {{Intent.ACTION_DIAL, "tel", null}, {MediaStore.ACTION_IMAGE_CAPTURE, null, null},
                {Intent.ACTION_GET_CONTENT, null, "image/*"}, {PackageManager.ACTION_REQUEST_PERMISSIONS, null, null}};
        for (String[] app : apps) {
            ComponentName activity = new ComponentName(pm.getPermissionControllerPackageName(), app[0]);
            packages.addActivityIfNotPresent(activity);
            IntentFilter filter = new IntentFilter(app[0]);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addCategory(Intent.CATEGORY_OPENABLE);
            if (app[1] != null) filter.addDataScheme(app[1]);
            if (app[2] != null) filter.addDataType(app[2]);
            packages.addIntentFilterForActivity(activity, filter);
        }
    }

    @After
    public void stopServer() throws Exception {
        StubServer.stop(server);
        System.clearProperty("app.server");
        System.clearProperty("app.server.push");
        System.clearProperty("app.location");
    }

    /** Idles the main looper until the condition holds (RxJava results are posted there), at most 10 s. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent the activity starts next, waited for. */
    protected static Intent nextStarted(final Activity activity) throws Exception {
        final Intent[] next = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(activity).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    /** Logs in through LoginActivity; returns it with the login request sent. */
    protected static LoginActivity logIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.yl_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.yl_login_pwd)).setText(password);
        click(login.findViewById(R.id.yl_login_btn));
        return login;
    }

    /** What a successful log-in leaves for MainActivity's silent re-login. */
    protected static void savedLogin(String userid, String phone, String password) {
        SPUtils sp = SPUtils.getInstance("module_login_data");
        sp.put("userid", userid);
        sp.put("loginType", "pwd");
        sp.put("loginKey", phone);
        sp.put("loginValue", password);
    }
}
