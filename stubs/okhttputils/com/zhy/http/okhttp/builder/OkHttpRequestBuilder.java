// Stand-in for the okhttputils (com.zhy:okhttputils) request builder base: url, tag, headers, params.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected String url;
    protected Object tag;
    protected Map<String, String> headers;
    protected Map<String, String> params;
    /**
     * No id setter exists here, so every request's id stays 0, unlike okhttputils, whose id(int)
     * sets it.
     */
    protected int id;

    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    public T headers(Map<String, String> headers) {
        this.headers = headers;
        return (T) this;
    }

    public T params(Map<String, String> params) {
        this.params = params;
        return (T) this;
    }

    /** The request without its method and body: url, tag and headers. */
    protected Request.Builder requestBuilder(String url) {
        Request.Builder builder = new Request.Builder().url(url).tag(tag);
        Headers.Builder headerBuilder = new Headers.Builder();
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                headerBuilder.add(header.getKey(), header.getValue());
            }
        }
        return builder.headers(headerBuilder.build());
    }

    protected Map<String, String> paramsOrEmpty() {
        return params == null ? new LinkedHashMap<String, String>() : params;
    }

    public abstract RequestCall build();
}
