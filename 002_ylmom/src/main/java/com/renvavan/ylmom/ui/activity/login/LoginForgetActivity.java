/*
 * Screen for resetting a password by SMS code. The phone comes from the editable field, or, when
 * isCanEable is false, from the stored "username" preference; in that case the field shows a
 * masked number and is disabled. sendSmsCode asks the presenter for a code, and
 * sendPhoneCodeSuccess records the returned phone and code and starts a 45-second countdown.
 * doFindPhonePwd checks phone, code, password presence, length and confirmation in that order
 * before calling findPassWord. The success and failure callbacks both dismiss the progress dialog.
 */
package com.renvavan.ylmom.ui.activity.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.bean.LoginRegister.RegisterPhoneCodeBean;
import com.renvavan.ylmom.contract.loginARegister.LoginForgetPresenter;
import com.renvavan.ylmom.presenter.impl.LoginRegister.LoginForgetPresenterImpl;
import com.renvavan.ylmom.ui.activity.base.LoadingBaseActivity;
import com.renvavan.ylmom.view.CustomProgressDialog;

public class LoginForgetActivity extends LoadingBaseActivity<LoginForgetPresenterImpl> implements LoginForgetPresenter.View {


    @BindView(R.id.com_title_back)
    RelativeLayout comTitleBack;
    @BindView(R.id.com_title_tv)
    TextView comTitleTv;
    @BindView(R.id.com_title_setting_iv)
    ImageView comTitleSettingIv;
    @BindView(R.id.yl_login_forget_phone)
    EditText ylLoginForgetPhone;
    @BindView(R.id.yl_login_forget_sms)
    EditText ylLoginForgetSms;
    @BindView(R.id.yl_login_forget_new_pwd)
    EditText ylLoginForgetNewPwd;
    @BindView(R.id.yl_login_forget_confirm_pwd)
    EditText ylLoginForgetConfirmPwd;
    @BindView(R.id.yl_login_forget_btn)
    TextView ylLoginForgetBtn;
    @BindView(R.id.yl_login_forget_sms_send)
    TextView ylLoginForgetSmsSend;
    /**
     * While this is null, the phone check in doFindPhonePwd fails with "请检查手机号码是否正确！".
     */
    private String gainPhoneNum; //发送验证码后获取到的手机号
    private int pwdLength;//密码长度
    /**
     * Chooses the phone source in initData, sendSmsCode and doFindPhonePwd: the field when true,
     * preferences when false.
     */
    private boolean isCanEable;//是否可以编辑
    private String gainPhoneCode;//获取短信验证码
    private int recLen = 45;//s
    /**
     * Same one-second tick as the bind screen, but it counts down from 45 and changes only the
     * text and enabled state.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    recLen--;
                    ylLoginForgetSmsSend.setText(recLen + "s");
                    if (recLen > 0) {
                        Message message = handler.obtainMessage(1);
                        handler.sendMessageDelayed(message, 1000);
                        ylLoginForgetSmsSend.setEnabled(false);
                    } else {
                        ylLoginForgetSmsSend.setText("发送验证码");
                        ylLoginForgetSmsSend.setEnabled(true);
                        recLen = 45;//复原时间
                        handler.removeCallbacksAndMessages(null);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_forget;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected LoginForgetPresenterImpl setPresenter() {
        return new LoginForgetPresenterImpl();
    }

    @Override
    protected void initTitle() {
        titleSetBackClickListener(comTitleBack);
        comTitleTv.setText("忘记密码");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without the "data" bundle, isCanEable keeps its default false. The phone is then still
        // read from preferences, but the field stays editable and unmasked.
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null) {
            isCanEable = bundle.getBoolean("isCanEable", false);
            String title = bundle.getString("title");
            if (!TextUtils.isEmpty(title)) {
                comTitleTv.setText(title);
            }
            String phone = SPUtils.getInstance("module_login_data").getString("username");
            if (!isCanEable) {
                //获取手机号，拼接
                if (!TextUtils.isEmpty(phone))
                    ylLoginForgetPhone.setText(phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length()));
                ylLoginForgetPhone.setEnabled(false);
            }
        }
        // The length filter stops typing past 16 characters.
        ylLoginForgetNewPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        ylLoginForgetNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                pwdLength = ylLoginForgetNewPwd.getText().toString().length();
                if (pwdLength > 16) {
                    ToastUtils.showShort("密码长度只能为6-16位");

                }
            }
        });
    }


    @OnClick({R.id.yl_login_forget_sms_send, R.id.yl_login_forget_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.yl_login_forget_sms_send://获取验证码
                sendSmsCode();
                break;
            case R.id.yl_login_forget_btn://确认找回密码
                doFindPhonePwd();
                break;
            default:
                break;
        }
    }

    /**
     * 确认找回密码
     */
    private void doFindPhonePwd() {
        String phone;
        // Must resolve the phone the same way sendSmsCode did, or it cannot match gainPhoneNum.
        if (isCanEable)
            phone = ylLoginForgetPhone.getText().toString().trim();
        else
            phone = SPUtils.getInstance("module_login_data").getString("username");
        String smsEt = ylLoginForgetSms.getText().toString().trim();
        String newPwdEt = ylLoginForgetNewPwd.getText().toString().trim();
        String confirmPwdEt = ylLoginForgetConfirmPwd.getText().toString().trim();
        // Checks run in a fixed order and only the first failure is reported. For example, a right
        // code with a mismatched confirmation gives only the confirmation toast.
        if (phone.equals(gainPhoneNum)) {
            if (smsEt.equals(gainPhoneCode)) {
                if (!TextUtils.isEmpty(newPwdEt)) {
                    // The check is at least six characters, so "abcdef" passes.
                    if (newPwdEt.length() >= 6) {
                        if (newPwdEt.equals(confirmPwdEt)) {
                            CustomProgressDialog.showDialog(this);
                            mPresenter.findPassWord(phone, newPwdEt);
                        } else ToastUtils.showShort("确认密码与新密码不相同！");
                    } else
                        ToastUtils.showShort("密码长度必须大于6位！");
                } else
                    ToastUtils.showShort("请输入新密码！");
            } else ToastUtils.showShort("验证码有误！");
        } else ToastUtils.showShort("请检查手机号码是否正确！");
    }

    /**
     * 获取验证码
     */
    private void sendSmsCode() {
        String phone;
        if (isCanEable)
            phone = ylLoginForgetPhone.getText().toString().trim();
        else
            phone = SPUtils.getInstance("module_login_data").getString("username");
        // An empty stored phone on a locked field fails silently, because the toast is shown only
        // when the field is editable.
        if (!TextUtils.isEmpty(phone)) {
            mPresenter.getPhoneCode(phone, "1", "YOUR_SMS_CODE_KEY");
        } else if (isCanEable) {
            ToastUtils.showShort("请输入手机号码");
        }

    }

    @Override
    public void loadingSuccessForData(CommonBean mData) {
        // Closes the screen first, then dismisses the dialog through the static helper.
        finish();
        CustomProgressDialog.dismissDialog();
        ToastUtils.showShort("设置成功");

    }

    @Override
    public void sendPhoneCodeSuccess(RegisterPhoneCodeBean.DataBean dataBean) {
        // These server-returned values become the reference that doFindPhonePwd compares against.
        gainPhoneCode = dataBean.getCode();
        gainPhoneNum = dataBean.getUsername();
        // Clears any running countdown before scheduling a fresh first tick.
        handler.removeCallbacksAndMessages(null);
        Message message = handler.obtainMessage(1);
        handler.sendMessageDelayed(message, 1000);
    }

    @Override
    public void sendPhoneCodeFail(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void findPwdFail(String msg) {
        ToastUtils.showShort(msg);
        // Dismissing the dialog here lets the user correct input and retry.
        CustomProgressDialog.dismissDialog();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops queued ticks from updating views after destruction.
        handler.removeCallbacksAndMessages(null);
    }

}
