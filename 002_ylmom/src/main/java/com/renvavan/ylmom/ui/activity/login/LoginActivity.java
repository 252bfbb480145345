/*
 * Logs the user in with phone and password, or with the uid returned by WeChat or Alipay
 * authorisation through UMShareAPI. Every route goes through login, which remembers the type, key
 * and value, builds the request map and hands it to the presenter behind a progress dialog. On
 * success loadingSuccessForData writes those three values and the returned profile to the
 * "module_login_data" preferences, opens MainActivity and finishes. Errors only show a toast.
 */
package com.renvavan.ylmom.ui.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.bean.LoginRegister.LoginBean;
import com.renvavan.ylmom.bean.LoginRegister.LoginMoneyBean;
import com.renvavan.ylmom.bean.me.MeGetWenZhouBean;
import com.renvavan.ylmom.bean.me.MeSendHeadImageBean;
import com.renvavan.ylmom.contract.loginARegister.LoginPresenter;
import com.renvavan.ylmom.presenter.impl.LoginRegister.LoginPresenterImpl;
import com.renvavan.ylmom.ui.activity.MainActivity;
import com.renvavan.ylmom.ui.activity.base.LoadingBaseActivity;
import com.renvavan.ylmom.view.CustomProgressDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 登录：手机号+密码，或微信、支付宝授权；成功后保存登录方式和用户资料（MainActivity据此自动登录）
 */
public class LoginActivity extends LoadingBaseActivity<LoginPresenterImpl> implements LoginPresenter.View {

    @BindView(R.id.yl_login_phone)
    EditText ylLoginPhone;
    @BindView(R.id.yl_login_pwd)
    EditText ylLoginPwd;
    @BindView(R.id.yl_login_btn)
    TextView ylLoginBtn;
    @BindView(R.id.yl_login_forget)
    TextView ylLoginForget;

    /**
     * Credentials of the attempt in progress; the success callback does not carry them, so they
     * are kept here until loadingSuccessForData saves them.
     */
    private String loginType;
    private String loginKey;
    private String loginValue;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected LoginPresenterImpl setPresenter() {
        return new LoginPresenterImpl();
    }

    @OnClick({R.id.yl_login_btn, R.id.yl_login_forget, R.id.yl_login_register, R.id.yl_login_weixin,
            R.id.yl_login_zfb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.yl_login_btn:
                String phone = ylLoginPhone.getText().toString().trim();
                String pwd = ylLoginPwd.getText().toString().trim();
                // The phone is checked before the password, so a bad number is reported even when
                // the password is also empty.
                if (!RegexUtils.isMobileExact(phone)) {
                    ToastUtils.showShort("请正确输入手机号码！");
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.showShort("请输入密码！");
                    return;
                }
                login("pwd", phone, pwd);
                break;
            case R.id.yl_login_forget:
                Bundle bundle = new Bundle();
                // LoginForgetActivity receives an enable flag and its title through this bundle.
                bundle.putBoolean("isCanEable", true);
                bundle.putString("title", "忘记密码");
                goToActivity(LoginForgetActivity.class, bundle);
                break;
            case R.id.yl_login_register:
                goToActivity(LoginRegisterActivity.class, null);
                break;
            case R.id.yl_login_weixin:
                // The authorisation result arrives in authListener.
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.yl_login_zfb:
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.ALIPAY, authListener);
                break;
            default:
                break;
        }
    }

    /**
     * 微信、支付宝授权后用平台用户id登录
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Any platform other than WeChat is recorded as "zfb", which fits because only WEIXIN
            // and ALIPAY are requested; platform logins carry an empty value.
            login(platform == SHARE_MEDIA.WEIXIN ? "weixin" : "zfb", data.get("uid"), "");
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtils.showShort("授权失败：" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {

        }
    };

    /**
     * 与MainActivity自动登录相同的参数
     */
    private void login(String type, String key, String value) {
        loginType = type;
        loginKey = key;
        loginValue = value;
        Map<String, String> map = new HashMap<>();
        // Password logins send username and password with loginway "0"; platform logins send the
        // uid as wchatid or zfbid with loginway "1".
        if (type.equals("pwd")) {
            map.put("username", key);
            map.put("password", value);
            map.put("loginway", "0");
        } else {
            map.put(type.equals("weixin") ? "wchatid" : "zfbid", key);
            map.put("loginway", "1");
        }
        // Location and push token are read from the module_location and UM_push_deviec_token
        // preferences; the "" + turns each value into a string.
        map.put("longitude", "" + SPUtils.getInstance("module_location").getString("lon"));
        map.put("latitude", "" + SPUtils.getInstance("module_location").getString("lat"));
        map.put("pushid", "" + SPUtils.getInstance("UM_push_deviec_token").getString("device_token"));
        map.put("pushtype", "2");
        // Dismissed again through hideLoginProgress.
        CustomProgressDialog.showDialog(this);
        mPresenter.getLoginData(map);
    }

    @Override
    public void hideLoginProgress() {
        CustomProgressDialog.dismissDialog();
    }

    @Override
    public void loadingSuccessForData(LoginBean.DataBean mData) {
        SPUtils sp = SPUtils.getInstance("module_login_data");
        // The three credential values are saved next to the profile fields returned by the server.
        sp.put("loginType", loginType);
        sp.put("loginKey", loginKey);
        sp.put("loginValue", loginValue);
        sp.put("userid", mData.getUserid());
        sp.put("username", mData.getUsername());
        sp.put("tel", mData.getTel());
        sp.put("role", mData.getRole());
        sp.put("inviter", mData.getInviter());
        sp.put("nickname", mData.getNickname());
        sp.put("photourl", mData.getPhotourl());
        sp.put("city", mData.getCity());
        goToActivity(MainActivity.class, null);
        finish();
    }

    @Override
    public void setLoginErrorToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void getActionCoupon(CommonBean data) {

    }

    @Override
    public void getUsetOrderNumSuccess(LoginMoneyBean.DataBean data) {

    }

    @Override
    public void getUsetOrderNumFail(String msg) {

    }

    @Override
    public void getActionCouponViewInfoSuccess(MeGetWenZhouBean data) {

    }

    @Override
    public void getActionCouponViewInfoFail() {

    }

    @Override
    public void getImageIdSuccess(MeSendHeadImageBean data) {

    }

    @Override
    public void updateUserinfoSuccess(String msg) {

    }
}
