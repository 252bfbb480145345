/*
 * Serializes any object to JSON text through one shared Gson instance.
 */
package com.solrolor.etccb_android.utils;

import com.google.gson.Gson;

/**
 * 对象转 JSON
 */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
