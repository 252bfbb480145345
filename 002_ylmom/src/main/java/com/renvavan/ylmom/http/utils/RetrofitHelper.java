/*
 * Builds one shared Retrofit lazily and hands out service proxies from it through create. Every
 * request passes an interceptor that calls rewrite, so a run with the app.server system property
 * set sends all traffic to that origin while keeping path and query; without it, URLs go out
 * unchanged.
 */
package com.renvavan.ylmom.http.utils;

import com.renvavan.ylmom.http.Config;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit单例：Config.SERVER_URL + Gson + RxJava；设置了系统属性app.server时，请求发往该地址（保留路径和参数）
 */
public class RetrofitHelper {

    private static Retrofit retrofit;

    public static <T> T create(Class<T> service) {
        return getRetrofit().create(service);
    }

    /**
     * 设置了系统属性app.server时，把地址的协议、主机和端口换成它的，路径和参数不变
     */
    public static String rewrite(String url) {
        // Without the property, or with a value that is not an http or https URL, parse returns
        // null and the URL is returned as is.
        HttpUrl server = HttpUrl.parse(System.getProperty("app.server", ""));
        HttpUrl target = HttpUrl.parse(url);
        if (server == null || target == null) {
            return url;
        }
        // Scheme, host and port come from the property, path, query and fragment from the request;
        // port is set explicitly, so a property without a port takes its scheme's default, 443 for
        // https.
        return target.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build().toString();
    }

    /**
     * synchronized so two threads calling create at first use build one instance; later calls
     * reuse it and never see a changed base URL.
     */
    private static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            // newBuilder carries headers and body over, so only the URL of the
                            // request changes.
                            return chain.proceed(request.newBuilder().url(rewrite(request.url().toString())).build());
                        }
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(Config.SERVER_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
