/*
 * Serializer that turns a response string into an instance of the given class, using one shared
 * Gson.
 */
package com.solrolor.etccb_android.utils;

import com.google.gson.Gson;

/**
 * 用 Gson 把返回的 json 转成对象
 */
public class JsonGenericsSerializator implements IGenericsSerializator {
    private Gson mGson = new Gson();

    @Override
    public <T> T transform(String response, Class<T> classOfT) {
        return mGson.fromJson(response, classOfT);
    }
}
