/*
 * Parses an OkHttp response into T, with non-String results delegated to the IGenericsSerializator
 * given to the constructor. The body is read once and logged. T is then taken from the generic
 * superclass, and the body is returned raw when T is String.
 */
package com.solrolor.etccb_android.utils;

import android.util.Log;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class GenericsCallback<T> extends Callback<T>
{
    IGenericsSerializator mGenericsSerializator;

    public GenericsCallback(IGenericsSerializator seralizator)
    {
        mGenericsSerializator = seralizator;
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws IOException
    {

        String string = response.body().string();
        Log.d("返回结果", string);
        // Requires a direct subclass that names T, for example new
        // GenericsCallback<User>(serializer){}; otherwise the cast to ParameterizedType throws
        // ClassCastException.
        ParameterizedType genType = (ParameterizedType) getClass().getGenericSuperclass();
        Type type = genType.getActualTypeArguments()[0];
        if (type == String.class)
        {
            return (T) string;
        }

        // T must be a plain class: a parameterized T such as List<User> yields a
        // ParameterizedType, which cannot be cast to Class.
        return mGenericsSerializator.transform(string, (Class<T>) type);
    }

}
