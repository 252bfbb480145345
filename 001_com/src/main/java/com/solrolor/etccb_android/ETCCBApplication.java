/*
 * Sets up process-wide services once when the app starts: the status bar height that screens use,
 * an OkHttp client installed into OkHttpUtils with 10-second timeouts and a server-override
 * interceptor, push and analytics, and location tracking.
 */
package com.solrolor.etccb_android;

import android.app.Application;

import com.solrolor.etccb_android.utils.LocationHelper;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jpush.android.api.JPushInterface;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 应用：状态栏高度、网络请求、推送与统计的初始化，开始定位
 */
public class ETCCBApplication extends Application {
    /**
     * 状态栏高度（px），各页面用作标题栏的上边距
     */
    public static int statusBarHeight;

    @Override
    public void onCreate() {
        super.onCreate();
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such system dimen exists, which leaves statusBarHeight
        // at 0.
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS);
        // app.server (e.g. http://127.0.0.1:18001), when set: every request goes to that server, path and query kept
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // The property is read on every request, so changing it redirects later calls;
                // HttpUrl.parse gives null for text that isn't an http or https URL, and the
                // request then goes out unchanged.
                HttpUrl server = HttpUrl.parse(System.getProperty("app.server", ""));
                if (server != null) {
                    // Headers, method and body carry over through newBuilder.
                    HttpUrl url = request.url().newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
                    request = request.newBuilder().url(url).build();
                }
                return chain.proceed(request);
            }
        });
        OkHttpUtils.initClient(builder.build());
        JPushInterface.init(this);
        JAnalyticsInterface.init(this);
        LocationHelper.start(this);
    }
}
