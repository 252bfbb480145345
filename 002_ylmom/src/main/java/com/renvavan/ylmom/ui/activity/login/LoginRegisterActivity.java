/*
 * Registers an account with phone, SMS code, password and an optional invite code. Sending a code
 * needs a valid mobile number. setSendSuccess keeps the code and phone the server returns and
 * starts a 60-second countdown driven by the handler. Registration goes ahead only when the typed
 * phone and code equal those kept values and the password has at least six characters; success
 * shows a toast and finishes back to the previous screen.
 */
package com.renvavan.ylmom.ui.activity.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.LoginRegister.RegisterBean;
import com.renvavan.ylmom.bean.LoginRegister.RegisterPhoneCodeBean;
import com.renvavan.ylmom.contract.loginARegister.RegisterPresenter;
import com.renvavan.ylmom.presenter.impl.LoginRegister.RegisterPresenterImpl;
import com.renvavan.ylmom.ui.activity.base.LoadingBaseActivity;
import com.renvavan.ylmom.view.CustomProgressDialog;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 注册：手机号+短信验证码+密码（验证码在本地与服务器返回的比对，同找回密码）；成功后回到登录页
 */
public class LoginRegisterActivity extends LoadingBaseActivity<RegisterPresenterImpl> implements RegisterPresenter.View {

    @BindView(R.id.com_title_back)
    RelativeLayout comTitleBack;
    @BindView(R.id.com_title_tv)
    TextView comTitleTv;
    @BindView(R.id.yl_login_register_phone)
    EditText ylLoginRegisterPhone;
    @BindView(R.id.yl_login_register_sms)
    EditText ylLoginRegisterSms;
    @BindView(R.id.yl_login_register_sms_send)
    TextView ylLoginRegisterSmsSend;
    @BindView(R.id.yl_login_register_pwd)
    EditText ylLoginRegisterPwd;
    @BindView(R.id.yl_login_register_invite)
    EditText ylLoginRegisterInvite;
    private String gainPhoneNum; //发送验证码后获取到的手机号
    private String gainPhoneCode;//获取短信验证码
    private int recLen = 60;//s
    /**
     * Each message lowers recLen by one and reschedules itself a second later. Starting from 60,
     * the label shows 59s down to 1s; the next tick reaches 0, re-enables the button, restores its
     * text and resets recLen to 60, about 60 seconds after the send.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            recLen--;
            if (recLen > 0) {
                ylLoginRegisterSmsSend.setText(recLen + "s");
                ylLoginRegisterSmsSend.setEnabled(false);
                handler.sendEmptyMessageDelayed(1, 1000);
            } else {
                ylLoginRegisterSmsSend.setText("发送验证码");
                ylLoginRegisterSmsSend.setEnabled(true);
                recLen = 60;//复原时间
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_register;
    }

    @Override
    protected void initTitle() {
        titleSetBackClickListener(comTitleBack);
        comTitleTv.setText("注册");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected RegisterPresenterImpl setPresenter() {
        return new RegisterPresenterImpl();
    }

    @OnClick({R.id.yl_login_register_sms_send, R.id.yl_login_register_btn})
    public void onViewClicked(View view) {
        String phone = ylLoginRegisterPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.yl_login_register_sms_send://获取验证码
                if (RegexUtils.isMobileExact(phone)) {
                    mPresenter.getPhoneCode(phone, "0", "YOUR_SMS_CODE_KEY");
                } else {
                    ToastUtils.showShort("请正确输入手机号码！");
                }
                break;
            case R.id.yl_login_register_btn://注册
                String pwd = ylLoginRegisterPwd.getText().toString().trim();
                // Before any successful send gainPhoneNum is null, so equals fails and
                // registration is refused until a code has been sent to this same number.
                if (!phone.equals(gainPhoneNum)) {
                    ToastUtils.showShort("请检查手机号码是否正确！");
                } else if (!ylLoginRegisterSms.getText().toString().trim().equals(gainPhoneCode)) {
                    ToastUtils.showShort("验证码有误！");
                } else if (pwd.length() < 6) {
                    ToastUtils.showShort("密码长度必须大于6位！");
                } else {
                    CustomProgressDialog.showDialog(this);
                    mPresenter.fetRegisterData(phone, pwd, ylLoginRegisterInvite.getText().toString().trim());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setSendSuccess(RegisterPhoneCodeBean.DataBean data) {
        gainPhoneCode = data.getCode();
        gainPhoneNum = data.getUsername();
        // Clears any pending tick so two chains never run the countdown at double speed.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    public void setCodeSendErrorToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void RegisterSucceed(RegisterBean data) {
        ToastUtils.showShort("注册成功");
        finish();
    }

    @Override
    public void hideRegisterProgress() {
        CustomProgressDialog.dismissDialog();
    }

    @Override
    public void setRegisterErrorToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void loadingSuccessForData(RegisterPhoneCodeBean.DataBean data) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so the handler does not touch views after the screen is gone.
        handler.removeCallbacksAndMessages(null);
    }
}
