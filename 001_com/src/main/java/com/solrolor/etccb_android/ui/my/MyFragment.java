/*
 * Drives the profile tab. It shows the avatar, nickname, phone, cache size and app version, and
 * reloads them whenever the fragment becomes visible or a RefreshEvent arrives. The visibility
 * path decides login state from MainActivity.getToken(), while the event path reads "token" from
 * SPUtils. Both paths call the same GET request, which fills the views, or on codes 1001 and 1002
 * clears all stored preferences and shows the logged-out look. The fragment registers with
 * EventBus when its view is built and unregisters when the view is destroyed. The version row asks
 * the server for its latest version and compares it segment by segment with the installed
 * versionName.
 */
package com.solrolor.etccb_android.ui.my;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.example.utilslib.DialogTool;
import com.example.utilslib.SPUtils;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.solrolor.etccb_android.BaseFragment;
import com.solrolor.etccb_android.MainActivity;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.WebViewActivity;
import com.solrolor.etccb_android.bean.GetInfoBean;
import com.solrolor.etccb_android.bean.RefreshEvent;
import com.solrolor.etccb_android.utils.BaseCallBack;
import com.solrolor.etccb_android.utils.CacheUtil;
import com.solrolor.etccb_android.utils.GlideCircleTransform;
import com.solrolor.etccb_android.utils.UpdateAppHttpUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFragment extends BaseFragment {
    private static final String TAG = "MyFragment";
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.tel)
    TextView tel;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.setting_layout)
    RelativeLayout settingLayout;
    @BindView(R.id.feedback_layout)
    RelativeLayout feedbackLayout;
    @BindView(R.id.tv_clear)
    TextView tv_clear;
    @BindView(R.id.rlayout_version)
    RelativeLayout versionLayout;
    /**
     * Returned by ButterKnife.bind in initView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Captured when the view is created; the update callbacks use it for toasts instead of calling
     * getActivity() again.
     */
    private MainActivity mActivity;


    public static MyFragment newInstance() {
        Bundle args = new Bundle();
        MyFragment fragment = new MyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my, container, false);
        // Registration happens on every view creation and is matched by the guarded unregister in
        // onDestroyView, so recreating the view does not leave the fragment registered twice.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, rootView);
        mActivity = (MainActivity) getActivity();
        return rootView;
    }

    /**
     * Left empty; loading happens in setUserVisibleHint and Event instead.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Work runs only when the hint is true, so each switch to this tab reloads the profile and
        // recomputes the cache size and version text.
        if (getUserVisibleHint()) {
            Log.d(TAG, "initData: " + ((MainActivity) getActivity()).getToken());
            if (!TextUtils.isEmpty(((MainActivity) getActivity()).getToken())) {
                httpGetInfoRequest("http://app.example/api/user/profile/userInfo");
            } else {
                // Placeholder and error are both the default head image, so the avatar shows that
                // image in the logged-out state.
                Glide.with(getActivity()).load("")
                        .placeholder(R.mipmap.ic_defult_head)
                        .error(R.mipmap.ic_defult_head)
                        .transform(new GlideCircleTransform(getActivity())).into(img);
                name.setText("点击登录");
                tel.setText("");
            }
            // A failure while measuring the cache leaves the previous text in place and only
            // prints the stack trace.
            try {
                tv_clear.setText(CacheUtil.getTotalCacheSize(getActivity()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            tv_version.setText("当前版本  " + getAppVersionName(getActivity()));
        }
    }

    /**
     * Sends a GET whose headers come from MainActivity.getHeader with an empty params map. Code 0
     * fills the three views. Codes 1001 and 1002 log the user out locally. Any other code only
     * shows the server message.
     */
    private void httpGetInfoRequest(String url) {
        ((MainActivity) getActivity()).showLoading();
        HashMap<String, String> params = new HashMap<>();
        GetBuilder builder = OkHttpUtils.get().url(url).tag(this);
        builder.headers(((MainActivity) getActivity()).getHeader(params))
                .build().execute(new BaseCallBack<GetInfoBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ((MainActivity) getActivity()).dismissLoading();
                ((MainActivity) getActivity()).showToast("网络请求失败");
                Log.d(TAG, "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(GetInfoBean bean, int id) {
                ((MainActivity) getActivity()).dismissLoading();
                if (bean.getCode() == 0) {
                    Glide.with(getActivity()).load(bean.getData().getAvatar())
                            .placeholder(R.mipmap.ic_defult_head)
                            .error(R.mipmap.ic_defult_head)
                            .transform(new GlideCircleTransform(getActivity())).into(img);
                    name.setText(bean.getData().getUser_nickname());
                    tel.setText(bean.getData().getMobile());
                } else if (bean.getCode() == 1001 || bean.getCode() == 1002) {
                    ((MainActivity) getActivity()).showToast(bean.getMsg());
                    // clear() removes every stored key, including token and is_login. After that
                    // the rlayout_user click and Event both see an empty token and treat the user
                    // as logged out.
                    SPUtils.clear(getActivity());
                    Glide.with(getActivity()).load("")
                            .placeholder(R.mipmap.ic_defult_head)
                            .error(R.mipmap.ic_defult_head)
                            .transform(new GlideCircleTransform(getActivity())).into(img);
                    name.setText("点击登录");
                    tel.setText("");
                } else {
                    ((MainActivity) getActivity()).showToast(bean.getMsg());
                }
            }
        });
    }

    /**
     * Checks the server for a newer build. parseJson turns the reply into an UpdateAppBean,
     * hasNewApp opens the library's update dialog, and noNewApp shows a toast saying the app is up
     * to date.
     */
    private void updateVersion() {
        new UpdateAppManager
                .Builder()
                .setActivity(getActivity())
                .setUpdateUrl("http://app.example/api/user/public/version")
                .setHttpManager(new UpdateAppHttpUtil())
                .build()
                .checkNewApp(new UpdateCallback() {
                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        UpdateAppBean updateAppBean = new UpdateAppBean();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            Log.d(TAG, "parseJson: " + jsonObject.toString());
                            // optString returns the value as text, so a numeric 0 and the string
                            // "0" both pass the check below.
                            String code = jsonObject.optString("code");
                            String msg = jsonObject.optString("msg");
                            if ("0".equals(code)) {
                                // Each setter reads the same data object again. Any missing key
                                // gives "" from optString, and a missing data object throws
                                // JSONException, which is caught below.
                                updateAppBean
                                        //（必须）是否更新Yes,No
                                        .setUpdate(isUpdate(jsonObject.getJSONObject("data").optString("version_code")))
                                        //（必须）新版本号，
                                        .setNewVersion(jsonObject.getJSONObject("data").optString("version_code"))
                                        //（必须）下载地址
                                        .setApkFileUrl(jsonObject.getJSONObject("data").optString("version_linkurl"))
                                        //（必须）更新内容
                                        .setUpdateLog(jsonObject.getJSONObject("data").optString("version_title"))
                                        //是否强制更新，可以不设置
                                        .setConstraint("1".equals(jsonObject.getJSONObject("data").optString("version_is_mustbeupdate")));
                            } else {
                                mActivity.showToast(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // A non-zero code or a parse failure returns the bean with none of its
                        // fields set.
                        return updateAppBean;
                    }

                    @Override
                    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                        updateAppManager.showDialogFragment();
                    }

                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void noNewApp() {
                        mActivity.showToast("当前已是最新版本");
                    }

                });
    }

    /**
     * Returns "Yes" only when the installed version is strictly lower than the server's. Equal or
     * higher versions give "No", for example installed "1.2.0" against server "1.10" gives "Yes".
     */
    private String isUpdate(String version_code) {
        String isUpdate = "No";
        if (compareVersion(getAppVersionName(getActivity()), version_code) < 0) {
            isUpdate = "Yes";
        }
        return isUpdate;
    }

    /**
     * Compares dotted versions by number without parsing to int, so long segments cannot overflow.
     * Each segment is trimmed, cut at its first non-digit and stripped of leading zeros. A missing
     * segment counts as "". A shorter digit string is smaller; equal lengths compare as text. For
     * "1.2.0" against "1.10", segment two is "2" against "10", giving length 1 - 2 = -1. For "1.0"
     * against "1", "0" becomes "" and matches the missing segment, so the result is 0. Only the
     * sign of the result matters.
     */
    private static int compareVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i].trim().replaceAll("\\D.*$", "").replaceFirst("^0+", "") : "";
            String q = i < y.length ? y[i].trim().replaceAll("\\D.*$", "").replaceFirst("^0+", "") : "";
            int c = p.length() != q.length() ? p.length() - q.length() : p.compareTo(q);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            // Flag 0 asks for basic package info, which is enough to read versionName.
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            // A null or empty versionName, or any exception from the lookup, makes the method
            // return "".
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }

    @OnClick({R.id.setting_layout, R.id.feedback_layout, R.id.rlayout_user, R.id.rlayout_about_us, R.id.rlayout_version})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_layout:
                showDialogClear();
                break;
            case R.id.feedback_layout:
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;
            case R.id.rlayout_user:
                // Login state here comes from SPUtils. With no token, LoginActivity opens; its
                // success path posts the RefreshEvent that reloads this fragment. Otherwise
                // UserInfoActivity is started with request code 0.
                if (TextUtils.isEmpty((String) SPUtils.get(getActivity(), "token", ""))) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivityForResult(new Intent(getActivity(), UserInfoActivity.class), 0);
                }
                break;
            case R.id.rlayout_about_us:
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("title", "关于我们");
                intent.putExtra("url", "http://app.example/portal/highway/aboutus");
                startActivity(intent);
                break;
            case R.id.rlayout_version:
                updateVersion();
                break;
        }
    }

    private void showDialogClear() {
        // The confirm button wipes the cache and sets the label to "0KB" directly instead of
        // measuring the cache again.
        Dialog dialog = DialogTool.createConfirmDialog(getActivity(), "提示", "是否要清除所有缓存", "确认", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CacheUtil.clearAllCache(getActivity());
                Toast.makeText(getActivity(), "缓存已清理", Toast.LENGTH_SHORT).show();
                tv_clear.setText("0KB");
            }
        }, null, -1);
        dialog.show();
    }

    //使用EventBus后会调用的Event方法   可以随便换，只要没有和系统的方法名重合就OK
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RefreshEvent event) {
        // 刷新状态完成后  重置当前状态
        if (!TextUtils.isEmpty((String) SPUtils.get(getActivity(), "token", ""))) {
            // Runs on the main thread, because the subscription uses ThreadMode.MAIN, whenever a
            // RefreshEvent is posted, such as after a login. The token is read from SPUtils, where
            // LoginActivity has just saved it.
            httpGetInfoRequest("http://app.example/api/user/profile/userInfo");
        } else {
            Glide.with(getActivity()).load("")
                    .placeholder(R.mipmap.ic_defult_head)
                    .error(R.mipmap.ic_defult_head)
                    .transform(new GlideCircleTransform(getActivity())).into(img);
            name.setText("点击登录");
            tel.setText("");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //注销EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Unbinding here releases the bound views together with the destroyed view hierarchy.
        unbinder.unbind();
    }

}
