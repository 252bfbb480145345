/*
 * Global guard against double clicks. Each call records the page, the view id and the time, and
 * reports a repeat when the same page and id come again within INTERVAL ms, for example taps at 0
 * and 800 ms.
 */
package com.solrolor.etccb_android.utils;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * 防连点：同一页面的同一个控件 1 秒内再点算作连点
 */
public class ClickUtils {
    private static final long INTERVAL = 1000;
    private static WeakReference<Context> lastContext = new WeakReference<>(null);
    private static int lastId;
    private static long lastTime;

    public static boolean isFastDoubleClick(Context context, int viewId) {
        long now = System.currentTimeMillis();
        boolean fast = lastContext.get() == context && lastId == viewId && now - lastTime < INTERVAL;
        lastContext = new WeakReference<>(context);
        lastId = viewId;
        // The time updates even on a repeat, so taps kept under 1 s apart keep counting as
        // repeats.
        lastTime = now;
        return fast;
    }
}
