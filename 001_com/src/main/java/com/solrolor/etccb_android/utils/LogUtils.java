/*
 * Thin wrappers over android.util.Log, gated by the static isDebug switch; String.valueOf turns a
 * null message into the text "null".
 */
package com.solrolor.etccb_android.utils;

import android.util.Log;

/**
 * 日志
 */
public class LogUtils {
    public static boolean isDebug = true;

    public static void d(String tag, String msg) {
        if (isDebug) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (isDebug) Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (isDebug) Log.e(tag, String.valueOf(msg));
    }
}
