/*
 * Casts the requesting context to Receiver and hands it the parsed response; a context that does
 * not implement Receiver throws ClassCastException.
 */
package com.solrolor.etccb_android.utils;

import android.content.Context;

/**
 * 把解析好的应答交给发出请求的页面（context），页面实现 Receiver
 */
public class ResponseCallback<T> {

    @SuppressWarnings("unchecked")
    public void callback(Context context, T bean) {
        ((Receiver<T>) context).onResponse(bean);
    }

    public interface Receiver<T> {
        void onResponse(T bean);
    }
}
