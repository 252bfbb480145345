/*
 * Forwards reads to SPUtils.get, where the default's type picks the getter used.
 */
package com.example.utilslib;

import android.content.Context;

/**
 * 读取 SPUtils 保存的值（同一个文件）
 */
public class PreferenceUtils {

    public static Object get(Context context, String key, Object defaultObject) {
        return SPUtils.get(context, key, defaultObject);
    }
}
