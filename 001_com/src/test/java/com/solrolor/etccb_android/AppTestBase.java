package com.solrolor.etccb_android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.utilslib.EncryptionByMD5;
import com.example.utilslib.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solrolor.etccb_android.ui.my.MyFragment;
import com.sun.net.httpserver.HttpServer;
import com.zhy.http.okhttp.OkHttpUtils;

import java.time.YearMonth;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;
import server.app001.Account001;

/**
 * The server stand-in as app.server for each test, waiting for the app's HTTP callbacks, account fixtures on the
 * server, the "my" tab, and the screens an activity starts.
 */
public abstract class AppTestBase {
    protected HttpServer server;

    /** Starting a screen the manifest doesn't declare fails, as on a phone; the phone has a device id, as every phone has. */
    @Before
    public void startServer() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        installPhoneApps();
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
        server = StubServer.start("001", 0);
        System.setProperty("app.server", StubServer.url(server));
    }

    /** The apps every phone has (dialer, camera, picker, the permission dialog, settings), so that the activity check passes them. */
    private static void installPhoneApps() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ShadowPackageManager packages = shadowOf(pm);
        String[][] apps = {{Intent.ACTION_DIAL, "tel", null}, {MediaStore.ACTION_IMAGE_CAPTURE, null, null},
                {Intent.ACTION_GET_CONTENT, null, "image/*"}, {PackageManager.ACTION_REQUEST_PERMISSIONS, null, null},
                {Settings.ACTION_APPLICATION_DETAILS_SETTINGS, "package", null}};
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

    /** Lets the requests a test leaves running answer within it, so that no callback reaches the next test. */
    @After
    public void stopServer() throws Exception {
        waitForRequests();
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

    /** Lets the requests the app sent answer (and their callbacks run). */
    protected static void waitForRequests() throws Exception {
        Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        waitFor(() -> dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0);
    }

    protected static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The activity the given one started last, as a class name (null if none). */
    protected static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** POSTs a form (GETs when there is none) to the server stand-in and returns its JSON answer. */
    protected JsonObject call(String path, String token, String... form) throws Exception {
        Request.Builder request = new Request.Builder().url(StubServer.url(server) + path);
        if (token != null) request.header("XH-Token", token);
        if (form.length > 0) {
            FormBody.Builder body = new FormBody.Builder();
            for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
            request.post(body.build());
        }
        String answer = new OkHttpClient().newCall(request.build()).execute().body().string();
        return new JsonParser().parse(answer).getAsJsonObject();
    }

    /** Registers an account on the server stand-in (with the SMS code it sent) as the register screen would. */
    protected void registerOnServer(String mobile, String password) throws Exception {
        call("/api/user/public/GetSmsCode", null, "mobile", mobile, "type", "1");
        call("/api/user/public/register", null, "username", mobile, "password", md5(password),
                "confirm_password", md5(password), "verification_code", Account001.smsCode(mobile), "device_type", "android");
    }

    /** Registers the account and logs it in on the server, keeping the session where LoginActivity keeps it; returns the token. */
    protected String signIn(String mobile, String password) throws Exception {
        registerOnServer(mobile, password);
        JsonObject data = logInOnServer(mobile, password).getAsJsonObject("data");
        Context context = RuntimeEnvironment.getApplication();
        SPUtils.put(context, "token", data.get("token").getAsString());
        SPUtils.put(context, "id", data.get("id").getAsString());
        SPUtils.put(context, "phone", mobile);
        SPUtils.put(context, "is_login", true);
        return data.get("token").getAsString();
    }

    protected JsonObject logInOnServer(String mobile, String password) throws Exception {
        return call("/api/user/public/login", null, "username", mobile, "password", md5(password), "device_type", "android");
    }

    protected static String md5(String text) {
        return EncryptionByMD5.getMD5(text.getBytes());
    }

    /** Starts the app's main screen and opens the "my" tab as the user does. */
    protected static MyFragment openMyTab() {
        MainActivity main = startMain();
        ((RadioButton) main.findViewById(R.id.rb_my)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MyFragment my = fragment(main, MyFragment.class);
        if (my == null) throw new AssertionError("no my tab");
        return my;
    }

    /** The activity's fragment of this type, or null while it has none. */
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** Starts the app and taps the home tab's function with this title once the grid shows it. */
    protected static MainActivity openFunction(String title) throws Exception {
        MainActivity main = startMain();
        waitFor(() -> gridItem(main, title) != null);
        click(gridItem(main, title));
        return main;
    }

    /** The home tab's function (grid item) with this title, or null while the grid has none. */
    protected static View gridItem(MainActivity main, String title) {
        ViewPager pager = main.findViewById(R.id.viewPager);
        for (int p = 0; p < pager.getChildCount(); p++) {
            RecyclerView grid = (RecyclerView) pager.getChildAt(p);
            for (int i = 0; i < grid.getChildCount(); i++) {
                TextView name = grid.getChildAt(i).findViewById(R.id.tv_name);
                if (title.equals(name.getText().toString())) return grid.getChildAt(i);
            }
        }
        return null;
    }

    /** Builds and shows the screen that the activity started last, with the intent it built. */
    protected static <T extends Activity> T openNext(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !screen.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + screen.getName() + ", started " + next);
        }
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Fails on a tappable view shown under the root that shows neither a word nor an image. */
    protected static void tappablesShowSomething(View v) {
        if (v.isShown() && v.isClickable()) {
            assertTrue("shows nothing: " + v, shows(v));
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            tappablesShowSomething(((ViewGroup) v).getChildAt(i));
        }
    }

    /** A word, an image, a box or a field, itself or in a view it holds. */
    private static boolean shows(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).length() > 0 || v instanceof CompoundButton || v instanceof EditText || ((TextView) v).getHint() != null;
        }
        if (v instanceof ImageView) {
            return ((ImageView) v).getDrawable() != null;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (((ViewGroup) v).getChildAt(i).isShown() && shows(((ViewGroup) v).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** Sets the date picker the screen shows (CustomDatePicker) to this month and confirms it. */
    protected static void pickMonth(YearMonth month) {
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((NumberPicker) ((ViewGroup) picker.getChildAt(0)).getChildAt(0)).setValue(month.getYear());
        ((NumberPicker) ((ViewGroup) picker.getChildAt(0)).getChildAt(1)).setValue(month.getMonthValue());
        click(picker.getChildAt(1));
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
