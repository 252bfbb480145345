// Stand-in for RequestCall of okhttputils (com.zhy:okhttputils): one built request, run by execute(callback).
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Request;

public class RequestCall {
    private final Request request;
    private final int id;
    private Call call;

    public RequestCall(Request request, int id) {
        this.request = request;
        this.id = id;
    }

    public Request getRequest() {
        return request;
    }

    public int getId() {
        return id;
    }

    public Call getCall() {
        return call;
    }

    /**
     * okhttputils calls onBefore here on this thread, while this stub posts it later.
     */
    public void execute(Callback callback) {
        call = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
        OkHttpUtils.getInstance().execute(this, callback);
    }
}
