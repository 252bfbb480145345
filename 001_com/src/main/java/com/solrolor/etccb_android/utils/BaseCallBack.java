/*
 * Turns an OkHttp response body into the callback's result type T. T is read from the subclass's
 * generic superclass. When T is String the raw body is returned, and any other parameterized T is
 * parsed with Gson. When the superclass carries no type arguments, the Response itself is returned
 * cast to T.
 */
package com.solrolor.etccb_android.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class BaseCallBack<T> extends Callback<T> // 回调的时候，传递的泛型
{

    @Override
    public T parseNetworkResponse(Response response, int id) throws IOException {
        // string() reads the whole body; the body is then consumed, so the text is kept in this
        // local.
        String string = response.body().string();
        Log.d("请求结果", string);

        // 通过反射获取实际参数
        Type clz = this.getClass().getGenericSuperclass();

        // Holds when the instance is a direct subclass that names T, for example new
        // BaseCallBack<User>(){}; a subclass of such a subclass sees its parent's raw type
        // instead.
        if (clz instanceof ParameterizedType) {

            Type t = ((ParameterizedType) clz).getActualTypeArguments()[0];
            if (t == String.class) {
                return (T) string;
            }else {
                return new Gson().fromJson(string, t);
            }
        }
        return (T) response;
    }
}
