/*
 * Sends signed form POST requests for a base fragment and routes each outcome to one of three
 * overridable hooks. doRequest builds its URL with BaseETCWS.getWholeUrl, and doAllUrlRequest
 * posts to the URL exactly as given. Both first check connectivity, then attach headers from
 * getHeader, which signs the parameters. Results are parsed with Gson and passed to
 * OnHttpTaskComplete, while errors go to OnHttpFailure. Requests are tagged with the fragment so
 * onStop can cancel them once the host activity is gone. The loading and toast helpers need the
 * host activity to be a BaseActivity, or the cast throws.
 */
package com.solrolor.etccb_android.ui.etc;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.utilslib.EncryptionByMD5;
import com.example.utilslib.SPUtils;
import com.google.gson.Gson;
import com.solrolor.etccb_android.BaseActivity;
import com.solrolor.etccb_android.BaseFragment;
import com.solrolor.etccb_android.utils.BaseCallBack;
import com.solrolor.etccb_android.utils.LogUtils;
import com.solrolor.etccb_android.utils.NetWorkUtil;
import com.solrolor.etccb_android.webservice.BaseETCWS;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;

public class BaseETCFragment extends BaseFragment {
    public String TAG = "BaseETCFragment";

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning null means the fragment shows no view unless a subclass overrides this.
        return null;
    }


    @Override
    protected void initData() {
    }

    public <T> void doRequest(final String url, Map<String, String> map, final String tag, final Class<T> t) {
        // When there is no network, OnHttpNetWork gets the tag and no request is sent, so neither
        // of the other two hooks runs.
        if (!NetWorkUtil.checkNet(getContext())) {
            OnHttpNetWork(tag);
            return;
        }
        // Tagging the call with this fragment lets onStop cancel every request it started with a
        // single cancelTag call.
        PostFormBuilder requestCall = (PostFormBuilder) OkHttpUtils.post().url(BaseETCWS.getWholeUrl(url)).tag(this);
        requestCall = requestCall.headers(getHeader(map));
        requestCall.params(map)
                .build().execute(new BaseCallBack<String>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.d(TAG, "onError: \r\ntag:" + tag + "\r\nerrorMessage" + e.getMessage());
                OnHttpFailure(tag, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.d(TAG, "onSuccess: \r\ntag:" + tag + "\r\nresult:" + response);
                try {
                    // The completion key is the tag, or the relative url when the tag is null or
                    // empty, so callers that pass no tag can tell responses apart by endpoint.
                    if (!TextUtils.isEmpty(tag)) {
                        OnHttpTaskComplete(new Gson().fromJson(response, t), tag);
                    } else {
                        OnHttpTaskComplete(new Gson().fromJson(response, t), url);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    OnHttpFailure(tag, e.getMessage());
                }
            }
        });
    }

    /**
     * 直接访问外链接口
     *
     * @param url
     * @param map
     * @param tag
     * @param t
     * @param <T>
     */
    public <T> void doAllUrlRequest(final String url, Map<String, String> map, final String tag, final Class<T> t) {
        if (!NetWorkUtil.checkNet(getContext())) {
            OnHttpNetWork(tag);
            return;
        }
        LogUtils.i(TAG, "接口请求参数: \r\ntag:" + tag + "\r\n参数：" + map.toString());
        PostFormBuilder requestCall = (PostFormBuilder) OkHttpUtils.post().url(url).tag(this);
        requestCall = requestCall.headers(getHeader(map));
        requestCall.params(map)
                .build().execute(new BaseCallBack<String>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(TAG, "接口请求失败: \r\ntag:" + tag + "\r\n错误信息" + e.getMessage());
                OnHttpFailure(tag, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(TAG, "接口请求成功: \r\ntag:" + tag + "\r\n请求结果:" + response);
                try {
                    if (!TextUtils.isEmpty(tag)) {
                        OnHttpTaskComplete(new Gson().fromJson(response, t), tag);
                    } else {
                        OnHttpTaskComplete(new Gson().fromJson(response, t), url);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    OnHttpFailure(tag, e.getMessage());
                }
            }
        });
    }

    /**
     * The three returned headers are also mixed into the signed string. A caller parameter that
     * uses one of their names is overwritten before signing. The map must be non-null, because
     * putAll would throw on null.
     */
    public Map<String, String> getHeader(Map<String, String> map) {
        String time = System.currentTimeMillis() / 1000 + "";
        String token = "";
        // With no stored token, a fresh 32-character UUID without dashes is used. It is not saved,
        // so each call without a login gets a different token.
        if (TextUtils.isEmpty((String) SPUtils.get(getContext(), "token", ""))) {
            token = UUID.randomUUID().toString().trim().replaceAll("-", "");
        } else {
            token = (String) SPUtils.get(getContext(), "token", "");
        }
        String sign = null;
        Map<String, String> map_sign = new HashMap<String, String>();
        map_sign.putAll(map);
        map_sign.put("XH-Timestamp", time);
        map_sign.put("XH-Token", token);
        map_sign.put("XH-Device-Type", "android");
        // Keys are sorted by String.compareTo, which is case-sensitive, so upper-case keys come
        // first. For parameters {a=1}, time T and token K, the string is
        // XH-Device-Type=android&XH-Timestamp=T&XH-Token=K&a=1. A null value is written as "null".
        List<Map.Entry<String, String>> infoIds =
                new ArrayList<Map.Entry<String, String>>(map_sign.entrySet());
        //排序
        Collections.sort(infoIds, new Comparator<Map.Entry<String, String>>() {
            public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
                return (o1.getKey()).toString().compareTo(o2.getKey());
            }
        });
        for (Map.Entry<String, String> mapping : infoIds) {
            if (sign == null) {
                sign = mapping.getKey() + "=" + mapping.getValue();
            } else {
                sign += "&" + mapping.getKey() + "=" + mapping.getValue();
            }
        }
        String key = "YOUR_SIGN_KEY";
        // The key is appended after the sorted pairs and is not sent as a header. The whole string
        // is then MD5-hashed and upper-cased to make XH-Sign.
        sign += "&key=" + key;
        sign = EncryptionByMD5.getMD5(sign.getBytes()).toUpperCase();
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("XH-Timestamp", time);
        maps.put("XH-Token", token);
        maps.put("XH-Device-Type", "android");
        maps.put("XH-Sign", sign);
        return maps;
    }

    public void OnHttpFailure(String tag, String erroMessage) {
    }

    public <T> void OnHttpTaskComplete(T t, String tag) {
    }

    public void OnHttpNetWork(String tag) {
    }

    public String getToken() {
        return (String) SPUtils.get(getContext(), "token", "");
    }

    public String getUserId() {
        return (String) SPUtils.get(getContext(), "id", "");
    }

    public void dismissLoading() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            ((BaseActivity) getActivity()).dismissLoading();
        }
    }

    public void showLoading() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            ((BaseActivity) getActivity()).showLoading();
        }
    }

    public void showToast(String msg) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            ((BaseActivity) getActivity()).showToast(msg);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pending requests are cancelled only when the activity is gone or finishing. A plain
        // stop, such as going to the background, lets them finish.
        if (getActivity() == null || getActivity().isFinishing()) {
            if (OkHttpUtils.getInstance() != null)
                OkHttpUtils.getInstance().cancelTag(this);
        }
    }
}
