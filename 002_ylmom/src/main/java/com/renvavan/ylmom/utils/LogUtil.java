/*
 * Writes info, debug and error logs under one tag, and only when Config.DEBUG is true; otherwise
 * each call does nothing.
 */
package com.renvavan.ylmom.utils;

import android.util.Log;

import com.renvavan.ylmom.http.Config;

/**
 * 日志工具，Config.DEBUG为true时输出
 */
public class LogUtil {

    private static final String TAG = "ylmom";

    public static void i(String msg) {
        if (Config.DEBUG) {
            Log.i(TAG, msg);
        }
    }

    public static void d(String msg) {
        if (Config.DEBUG) {
            Log.d(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (Config.DEBUG) {
            Log.e(TAG, msg);
        }
    }
}
