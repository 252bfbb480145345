/*
 * Serves as a base fragment that combines a four-state page frame, NFC lifecycle forwarding and
 * signed HTTP requests. onCreate inflates base_fragment_layout once and keeps it in view. It then
 * finds four stacked containers: loading, failure, no-data, and base_content, which holds the
 * subclass page. The setLoading, setEndLoading, setLoadFail and setLoadingNOdata methods each show
 * exactly one of these containers. The request methods check the network, sign the parameters with
 * getHeader, post with OkHttpUtils tagged by this fragment, and report through OnHttpTaskComplete,
 * OnHttpFailure or OnHttpNetWork. The NfcManager is created in onCreate, driven by onResume and
 * onPause, and released in onDestroy.
 */
package com.solrolor.etccb_android.ui.etc;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.utilslib.EncryptionByMD5;
import com.example.utilslib.SPUtils;
import com.google.gson.Gson;
import com.belrero.nfc.NfcManager;
import com.solrolor.etccb_android.BaseActivity;
import com.solrolor.etccb_android.BaseFragment;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.utils.BaseCallBack;
import com.solrolor.etccb_android.utils.LogUtils;
import com.solrolor.etccb_android.utils.NetWorkUtil;
import com.solrolor.etccb_android.webservice.BaseETCWS;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.cookie.store.PersistentCookieStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class BaseETCNewFragment extends BaseFragment {
    /**
     * These views are all looked up in onCreate. Before that they are null, which is why the state
     * setters catch exceptions.
     */
    private LinearLayout base_view_load_fail, base_viewloading, base_view_load_nodata;
    private Button btnBaseBaoliao;
    private ImageView base_ivloadingfail;
    private TextView base_txt_neterr;
    protected View view;
    private FrameLayout base_content;

    /**
     * nfc功能必备
     */
    private NfcManager mNfc;
    public static final int REQ_NFC_OPEN = 0x9000;//请求开启NFC的操作码
    private boolean mIsWidthLifeCycle = true;

    /**
     * These listeners are set from outside and stored for subclasses. This class never calls them
     * itself.
     */
    protected IFragmentRefreshInterface refreshInterface;

    protected IFragmentOnItemClickInterface itemClickInterface;

    private PersistentCookieStore cookiesstore;

    public void setRefreshInterface(IFragmentRefreshInterface refreshInterface) {
        this.refreshInterface = refreshInterface;
    }

    public void setItemClickInterface(IFragmentOnItemClickInterface itemClickInterface) {
        this.itemClickInterface = itemClickInterface;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        // The root view is created once in onCreate and outlives each view recreation. It is
        // detached from its old parent here so it can be added again later. If it has no parent,
        // the resulting exception is ignored.
        try {
            ((ViewGroup) view.getParent()).removeView(view);
        } catch (Exception e) {
        }
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated in onCreate with no parent, not in onCreateView. So view and its
        // child fields exist before any view callback and are reused each time the view is
        // recreated.
        view = getLayoutInflater(savedInstanceState).inflate(R.layout.base_fragment_layout, null);
        base_content = (FrameLayout) view.findViewById(R.id.base_content);
        base_view_load_fail = (LinearLayout) view.findViewById(R.id.base_view_load_fail);
        base_viewloading = (LinearLayout) view.findViewById(R.id.base_viewloading);
        base_view_load_nodata = (LinearLayout) view.findViewById(R.id.base_view_load_nodata);
        // The image, message text and button are found inside the no-data container, not the whole
        // layout. Only the no-data state shows them.
        base_ivloadingfail = (ImageView) base_view_load_nodata.findViewById(R.id.base_ivloadingfail);
        base_txt_neterr = (TextView) base_view_load_nodata.findViewById(R.id.base_txt_neterr);
        btnBaseBaoliao = (Button) base_view_load_nodata.findViewById(R.id.btnBaseBaoliao);
        cookiesstore = new PersistentCookieStore(getActivity());
        // 这里初始化nfc功能
        initNfc();
    }

    private void initNfc() {
        mNfc = new NfcManager(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwarding happens only while the flag is true. mNfc already exists at this point
        // because onCreate runs before onResume.
        if (mIsWidthLifeCycle)
            mNfc.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mIsWidthLifeCycle)
            mNfc.onPause();
    }

    /**
     * nfc是否被应用支持
     *
     * @return
     */
    public boolean isNfcSupport() {
        // Any status other than -1 counts as supported. A missing or finishing activity always
        // gives false, whatever the NFC status is.
        int nfcStatus = mNfc.getStatus();
        if (getActivity() != null && !getActivity().isFinishing()) {
            return nfcStatus != -1;
        }
        return  false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mNfc.destory();
    }

    public final NfcManager getNfc() {
        return mNfc;
    }


    /**
     * Like the other state setters, this shows exactly one of the four containers. Any exception,
     * such as a call before onCreate, is swallowed and leaves the views unchanged.
     */
    public void setLoading() {
        try {
            base_viewloading.setVisibility(View.VISIBLE);
            base_view_load_fail.setVisibility(View.GONE);
            base_content.setVisibility(View.GONE);
            base_view_load_nodata.setVisibility(View.GONE);
        } catch (Exception e) {

        }

    }

    public void setEndLoading() {
        try {
            base_viewloading.setVisibility(View.GONE);
            base_view_load_fail.setVisibility(View.GONE);
            base_content.setVisibility(View.VISIBLE);
            base_view_load_nodata.setVisibility(View.GONE);
        } catch (Exception e) {

        }
    }

    /**
     * Here the click listener goes on the whole no-data container, and the button's visibility is
     * left as it was. An empty txtNet leaves the earlier text and its visibility unchanged.
     */
    public void setLoadingNOdata(int ivId, String txtNet, final View.OnClickListener onClickListener) {
        try {
            base_viewloading.setVisibility(View.GONE);
            base_view_load_fail.setVisibility(View.GONE);
            base_view_load_nodata.setVisibility(View.VISIBLE);
            base_content.setVisibility(View.GONE);
            base_ivloadingfail.setImageResource(ivId);
            if (!TextUtils.isEmpty(txtNet)) {
                base_txt_neterr.setText(txtNet);
                base_txt_neterr.setVisibility(View.VISIBLE);
            }
            if (onClickListener != null) {
                base_view_load_nodata.setOnClickListener(onClickListener);
            }
        } catch (Exception e) {
        }

    }

    /**
     * This variant always shows the button whatever the boolean argument is. The listener goes on
     * the button, not on the container.
     */
    public void setLoadingNOdata(int ivId, String txtNet, final View.OnClickListener onClickListener, boolean button) {
        try {
            base_viewloading.setVisibility(View.GONE);
            base_view_load_fail.setVisibility(View.GONE);
            base_view_load_nodata.setVisibility(View.VISIBLE);
            base_content.setVisibility(View.GONE);
            base_ivloadingfail.setImageResource(ivId);
            if (!TextUtils.isEmpty(txtNet)) {
                base_txt_neterr.setText(txtNet);
                base_txt_neterr.setVisibility(View.VISIBLE);
            }
            btnBaseBaoliao.setVisibility(View.VISIBLE);
            if (onClickListener != null) {
                btnBaseBaoliao.setOnClickListener(onClickListener);
            }
        } catch (Exception e) {
        }

    }

    /**
     * The button and its text are shown only when a listener is given. Otherwise the button is
     * hidden, so a null listener with button text shows no button.
     */
    public void setLoadingNOdata(int ivId, String txtNet, final View.OnClickListener onClickListener, String buttonText) {
        try {
            base_viewloading.setVisibility(View.GONE);
            base_view_load_fail.setVisibility(View.GONE);
            base_view_load_nodata.setVisibility(View.VISIBLE);
            base_content.setVisibility(View.GONE);
            base_ivloadingfail.setImageResource(ivId);
            if (!TextUtils.isEmpty(txtNet)) {
                base_txt_neterr.setText(txtNet);
                base_txt_neterr.setVisibility(View.VISIBLE);
            }
            if (onClickListener != null) {
                btnBaseBaoliao.setVisibility(View.VISIBLE);
                btnBaseBaoliao.setOnClickListener(onClickListener);
                btnBaseBaoliao.setText(buttonText);
            } else {
                btnBaseBaoliao.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

    }

    /**
     * This shows the no-data container as it is, keeping whatever image, text and button an
     * earlier setLoadingNOdata call set.
     */
    public void setLoadingNOdata() {
        try {
            base_viewloading.setVisibility(View.GONE);
            base_view_load_fail.setVisibility(View.GONE);
            base_view_load_nodata.setVisibility(View.VISIBLE);
            base_content.setVisibility(View.GONE);
        } catch (Exception e) {
        }

    }

    public void setWhiteBG() {
        base_content.setBackgroundColor(0xffffffff);
    }

    public void setLoadFail() {
        try {
            base_viewloading.setVisibility(View.GONE);
            base_view_load_fail.setVisibility(View.VISIBLE);
            base_content.setVisibility(View.GONE);
            base_view_load_nodata.setVisibility(View.GONE);
        } catch (Exception e) {

        }

    }

    /**
     * This returns the fragment's root view, not the inflated child, so a subclass can return the
     * result straight from initView. Because the layout is inflated with a null parent, the
     * layout_ attributes on its root are not applied.
     */
    public View setBaseContentLayout(int layoutXML) {
        base_content.removeAllViews();
        LayoutInflater factory = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = factory.inflate(layoutXML, null);
        base_content.addView(view);
        return this.view;
    }

    protected void setBlackBG() {
        base_content.setBackgroundColor(0xff000000);
    }

    public View setBaseContentView(View view) {
        base_content.removeAllViews();
        base_content.addView(view);
        return this.view;
    }

    /**
     * The flow matches the base fragment's: network check, then header signing, then a Gson parse.
     * Parse errors and exceptions from the completion hook go to OnHttpFailure, and an empty tag
     * is replaced by the relative url only on success.
     */
    public <T> void doRequest(final String url, Map<String, String> map, final String tag, final Class<T> t) {
        if (!NetWorkUtil.checkNet(getContext())) {
            OnHttpNetWork(tag);
            return;
        }
        PostFormBuilder requestCall = (PostFormBuilder) OkHttpUtils.post().url(BaseETCWS.getWholeUrl(url)).tag(this);
        requestCall = requestCall.headers(getHeader(map));
        requestCall.params(map)
                .build().execute(new BaseCallBack<String>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Logs here use EventBus.TAG as the log tag, since this class has no TAG field of
                // its own.
                LogUtils.d(EventBus.TAG, "onError: \r\ntag:" + tag + "\r\nerrorMessage" + e.getMessage());
                OnHttpFailure(tag, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.d(EventBus.TAG, "onSuccess: \r\ntag:" + tag + "\r\nresult:" + response);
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
     * 直接访问外链接口
     *
     * @param url
     * @param map
     * @param tag
     * @param t
     * @param <T>
     */
    public <T> void doAllUrlRequest(final String url, Map<String, String> map, final String tag, final Class<T> t) {
        // The url is posted exactly as given, without getWholeUrl. The map must be non-null
        // because map.toString() is called before any request.
        if (!NetWorkUtil.checkNet(getContext())) {
            OnHttpNetWork(tag);
            return;
        }
        LogUtils.i(EventBus.TAG, "接口请求参数: \r\ntag:" + tag + "\r\n参数：" + map.toString());
        PostFormBuilder requestCall = (PostFormBuilder) OkHttpUtils.post().url(url).tag(this);
        requestCall = requestCall.headers(getHeader(map));
        requestCall.params(map)
                .build().execute(new BaseCallBack<String>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(EventBus.TAG, "接口请求失败: \r\ntag:" + tag + "\r\n错误信息" + e.getMessage());
                OnHttpFailure(tag, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(EventBus.TAG, "接口请求成功: \r\ntag:" + tag + "\r\n请求结果:" + response);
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
     * 直接访问外链接口
     *
     * @param url
     * @param map
     * @param tag
     * @param <T>
     */
    public <T> void doAllUrlRequest(final String url, Map<String, String> map, final String tag) {
        // Without a target class, the raw response string is passed on unparsed.
        if (!NetWorkUtil.checkNet(getContext())) {
            OnHttpNetWork(tag);
            return;
        }
        LogUtils.i(EventBus.TAG, "接口请求参数: \r\ntag:" + tag + "\r\n参数：" + map.toString());
        PostFormBuilder requestCall = (PostFormBuilder) OkHttpUtils.post().url(url).tag(this);
        requestCall = requestCall.headers(getHeader(map));
        requestCall.params(map)
                .build().execute(new BaseCallBack<String>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(EventBus.TAG, "接口请求失败: \r\ntag:" + tag + "\r\n错误信息" + e.getMessage());
                OnHttpFailure(tag, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(EventBus.TAG, "接口请求成功: \r\ntag:" + tag + "\r\n请求结果:" + response);
                // There is no try here, so an exception thrown by OnHttpTaskComplete is not turned
                // into an OnHttpFailure call.
                if (!TextUtils.isEmpty(tag)) {
                    OnHttpTaskComplete(response, tag);
                } else {
                    OnHttpTaskComplete(response, url);

                }
            }
        });
    }

    /**
     * The result has the same form as the base fragment's signing. The caller parameters plus the
     * three XH headers are sorted by case-sensitive key and joined as k=v with &. The key is
     * appended, and the string is MD5-hashed and upper-cased. For {a=1} with time T and token K,
     * the signed text begins XH-Device-Type=android&XH-Timestamp=T&XH-Token=K&a=1.
     */
    public Map<String, String> getHeader(Map<String, String> map) {
        String time = System.currentTimeMillis() / 1000 + "";
        String token = "";
        if (TextUtils.isEmpty((String) SPUtils.get(getContext(), "token", ""))) {
            // When no token is stored, a new 32-character dashless UUID is made on each call and
            // never saved.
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

    /**
     * These helpers do nothing once the activity is gone or finishing. Otherwise they cast to
     * BaseActivity, so any other host activity would throw.
     */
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
        // Only a finishing or missing activity cancels requests tagged with this fragment. An
        // ordinary stop leaves them running, and their callbacks may still reach the hooks.
        if (getActivity() == null || getActivity().isFinishing()) {
            if (OkHttpUtils.getInstance() != null)
                OkHttpUtils.getInstance().cancelTag(this);
        }
    }

    /**
     * load receives a page number. The interface is stored through setRefreshInterface and called
     * only by code outside this class.
     */
    public interface IFragmentRefreshInterface {
        void load(int page);
    }

    public interface IFragmentOnItemClickInterface {
        /**
         * This adds an extra Object argument to the AdapterView item-click parameters. It is
         * stored through setItemClickInterface.
         */
        void onItemClick(AdapterView<?> adapterView, View view, int position, long id, Object obj);
    }

}
