/*
 * Base activity that turns payment-result broadcasts into payResult calls and offers form POST
 * helpers through OkHttpUtils. The receiver is registered in onCreate and unregistered in
 * onDestroy. Each request is tagged with the activity, so onStop can cancel them together once the
 * activity is finishing. Results reach subclasses through two families of empty hooks. doRequest
 * and doAllUrlRequest call OnHttpTaskComplete, OnHttpFailure and OnHttpNetWork, while sendRequest
 * calls onResponse, onRequestFailed and onRequestError.
 */
package com.solrolor.etccb_android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.solrolor.etccb_android.utils.BaseCallBack;
import com.solrolor.etccb_android.utils.LogUtils;
import com.solrolor.etccb_android.utils.NetWorkUtil;
import com.solrolor.etccb_android.webservice.BaseETCWS;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.Map;

import okhttp3.Call;

public class BaseETCActivity extends BaseActivity {
    /**
     * Codes handed to payResult: 1 for success, 2 for cancel and 3 for error.
     */
    public static final int PAY_SUCCESS = 0x0001;
    public static final int PAY_CANCEL = 0x0002;
    public static final int PAY_ERROR = 0x0003;

    /**
     * The receiver is registered right after super.onCreate, before any subclass code that follows
     * its super call.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initReceiver();
    }

    /**
     * This is registered on the application context, so it keeps receiving until onDestroy
     * unregisters it.
     */
    BroadcastReceiver	receiver	= new BroadcastReceiver() {

                                        @Override
                                        public void onReceive(Context context, Intent intent) {
                                            // Matching ignores case, and each of the three actions
                                            // maps to one result code.
                                            if (intent.getAction().equalsIgnoreCase("pay_success")) {
                                                //支付成功
                                                payResult(PAY_SUCCESS);
                                            } else if (intent.getAction().equalsIgnoreCase("pay_error")) {
                                                //支付失败
                                                payResult(PAY_ERROR);
                                            } else if (intent.getAction().equalsIgnoreCase("pay_cancel")) {
                                                //支付取消
                                                payResult(PAY_CANCEL);
                                            }
                                        }
                                    };

    /**
     * Empty hook for subclasses, called once for each matching broadcast while the receiver is
     * registered.
     */
    public void payResult(int payResult) {
    }

    private void initReceiver() {
        // The filter holds exactly the three actions that onReceive checks.
        IntentFilter filter = new IntentFilter();
        filter.addAction("pay_success");
        filter.addAction("pay_error");
        filter.addAction("pay_cancel");
        // From API 33 on, the receiver is registered as not exported; before that, a sender must hold
        // the app's own signature permission. Either way other apps cannot deliver these actions to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getApplication().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getApplication().registerReceiver(receiver, filter, "com.solrolor.etccb_android.permission.PAY_RESULT", null);
        }
    }

    //Activity切换
    public void openActivity(Class<?> pClass){
        Intent intent = new Intent();
        intent.setClass(this, pClass);
        startActivity(intent);
    }
    //Activity切换携带参数
    public void openActivity(Class<?> pClass, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, pClass);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /** 网络执行完成的处理方法 */
    public <T> void OnHttpTaskComplete(T result, String url) {

    }

    /** 网络请求失败的处理方法 */
    public void OnHttpFailure(String url, String errorMsg) {
    }

    /** 没有网络时的处理方法 */
    public void OnHttpNetWork(String url) {

    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, pairing with the registration made in onCreate.
        getApplication().unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * 请求相对地址，执行结果通过Gson转换成clazz实体
     */
    public <T> void doRequest(String aURL, Map<String, String> params, String tag, final Class<T> clazz) {
        // Without a network no request is sent, and only OnHttpNetWork runs, with the tag.
        if (!NetWorkUtil.checkNet(this)) {
            OnHttpNetWork(tag);
            return;
        }
        // BaseETCWS.getWholeUrl turns the relative path into the full URL. The activity itself is
        // the request tag that onStop cancels by.
        OkHttpUtils.post().url(BaseETCWS.getWholeUrl(aURL)).tag(this).headers(getHeader(params)).params(params).build().execute(new
                BaseCallBack<String>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // In this method only the error path dismisses the loading indicator; on success
                // that is left to the subclass hook.
                dismissLoading();
                LogUtils.d(TAG, "onError: \r\ntag:" + tag + "\r\nerrorMessage" + e.getMessage());
                OnHttpFailure(tag, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.d(TAG, "onSuccess: \r\ntag:" + tag + "\r\nresult:" + response);
                try {
                    // The hook gets the tag as its key, or the relative URL when the tag is empty.
                    // A Gson failure goes to OnHttpFailure with the tag instead.
                    if (!TextUtils.isEmpty(tag)) {
                        OnHttpTaskComplete(new Gson().fromJson(response, clazz), tag);
                    } else {
                        OnHttpTaskComplete(new Gson().fromJson(response, clazz), aURL);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    OnHttpFailure(tag, e.getMessage());
                }
            }
        });
    }

    /**
     * Same flow as doRequest, but the URL is used as given and the loading indicator is dismissed
     * on both outcomes. params must not be null, since it is logged with toString before the
     * request is sent.
     */
    public <T> void doAllUrlRequest(String url, Map<String, String> params, String tag, final Class<T> clazz) {
        if (!NetWorkUtil.checkNet(this)) {
            OnHttpNetWork(tag);
            return;
        }
        LogUtils.i(TAG, "接口请求参数: \r\ntag:" + tag + "\r\n参数" + params.toString());
        final String finalTag = tag;
        OkHttpUtils.post().url(url).tag(this).headers(getHeader(params)).params(params).build().execute(new
                BaseCallBack<String>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                LogUtils.i(TAG, "接口请求失败: \r\ntag:" + tag + "\r\n错误信息" + e.getMessage());
                OnHttpFailure(finalTag, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                dismissLoading();
                LogUtils.i(TAG, "接口请求成功: \r\ntag:" + tag + "\r\n请求结果:" + response);
                try {
                    if (!TextUtils.isEmpty(finalTag)) {
                        OnHttpTaskComplete(new Gson().fromJson(response, clazz), finalTag);
                    } else {
                        OnHttpTaskComplete(new Gson().fromJson(response, clazz), url);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    OnHttpFailure(finalTag, e.getMessage());
                }
            }
        });
    }

    /**
     * Variant without a target class: the raw response string is passed to OnHttpTaskComplete
     * unparsed, so no parse failure is reported here.
     */
    public <T> void doAllUrlRequest(String url, Map<String, String> params, String tag) {
        if (!NetWorkUtil.checkNet(this)) {
            OnHttpNetWork(tag);
            return;
        }
        LogUtils.i(TAG, "接口请求参数: \r\ntag:" + tag + "\r\n参数" + params.toString());
        final String finalTag = tag;
        OkHttpUtils.post().url(url).tag(this).headers(getHeader(params)).params(params).build().execute(new
                BaseCallBack<String>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                LogUtils.i(TAG, "接口请求失败: \r\ntag:" + tag + "\r\n错误信息" + e.getMessage());
                OnHttpFailure(finalTag, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                dismissLoading();
                LogUtils.i(TAG, "接口请求成功: \r\ntag:" + tag + "\r\n请求结果:" + response);
                if (!TextUtils.isEmpty(finalTag)) {
                    OnHttpTaskComplete(response, finalTag);
                } else {
                    OnHttpTaskComplete(response, url);
                }
            }
        });
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Requests are cancelled only when the activity is finishing. A plain stop keeps
        // pending requests alive, so their results still arrive.
        if (isFinishing()) {
            if (OkHttpUtils.getInstance() != null) {
                OkHttpUtils.getInstance().cancelTag(this);
            }
        }
    }
    // 旧版接口：sendRequest 的结果由 onResponse 返回，解析失败由 onRequestFailed，请求出错由 onRequestError
    public void initToolbar(Toolbar toolbar, boolean homeAsUpEnabled, String title) {
        initToolBar(toolbar, homeAsUpEnabled, title);
    }

    public void hideLoading() {
        dismissLoading();
    }

    /**
     * 请求相对地址，执行结果通过Gson转换成clazz实体，交给 onResponse
     */
    public <T> void sendRequest(String aURL, Map<String, String> params, final String tag, final Class<T> clazz) {
        // A missing network is reported through onRequestError with a fixed message, after the
        // loading indicator is hidden.
        if (!NetWorkUtil.checkNet(this)) {
            hideLoading();
            onRequestError(tag, "网络异常，请检查网络连接！");
            return;
        }
        OkHttpUtils.post().url(BaseETCWS.getWholeUrl(aURL)).tag(this).headers(getHeader(params)).params(params).build().execute(new
                BaseCallBack<String>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
                onRequestError(tag, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                T result;
                try {
                    // A body that Gson cannot parse goes to onRequestFailed with the raw text. The
                    // indicator is hidden only on this path and on errors, not on success.
                    result = new Gson().fromJson(response, clazz);
                } catch (Exception e) {
                    hideLoading();
                    onRequestFailed(response);
                    return;
                }
                // Qualified with BaseETCActivity.this because, inside the callback, the bare name
                // would resolve to the callback's own onResponse(String, int).
                BaseETCActivity.this.onResponse(result, tag);
            }
        });
    }

    /**
     * Success hook for sendRequest; requestTag is the tag passed there.
     */
    public <T> void onResponse(T response, String requestTag) {
    }

    public void onRequestFailed(String response) {
    }

    public void onRequestError(String method, String error) {
    }
}
