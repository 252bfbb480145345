/*
 * Thin wrappers that pass a tag and message to Android's error and info logs.
 */
package com.common.util.log;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtil {

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
