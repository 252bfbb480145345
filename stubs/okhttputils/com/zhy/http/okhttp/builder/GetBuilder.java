// Stand-in for GetBuilder of okhttputils (com.zhy:okhttputils): a GET with the params in the query.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.HttpUrl;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
    @Override
    public RequestCall build() {
        String fullUrl = url;
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl != null && params != null) {
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                urlBuilder.addQueryParameter(param.getKey(), param.getValue());
            }
            fullUrl = urlBuilder.build().toString();
        }
        return new RequestCall(requestBuilder(fullUrl).get().build(), id);
    }
}
