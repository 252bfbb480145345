/*
 * Binds a phone number to the current user. Tapping send asks the presenter for an SMS code, and
 * sendMePhoneCodeSuccess stores the returned bean (phone and code) and starts a 60-second
 * countdown on the send button. On confirm, doSaveData compares the typed phone and code with that
 * bean, and only on a match calls bindingUser with the inherited userid. loadingSuccessForData
 * then writes the phone and a login flag to the "module_login_data" preferences and opens
 * MainActivity. The handler holds the countdown state: it is cleared before each new request and
 * on destroy.
 */
package com.renvavan.ylmom.ui.activity.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.bean.LoginRegister.RegisterPhoneCodeBean;
import com.renvavan.ylmom.contract.me.MeSetDataAountPresenter;
import com.renvavan.ylmom.presenter.impl.me.MeSetDataAccountPresenterImpl;
import com.renvavan.ylmom.ui.activity.MainActivity;
import com.renvavan.ylmom.ui.activity.base.LoadingBaseActivity;
import com.renvavan.ylmom.utils.LogUtil;
import com.renvavan.ylmom.utils.UIUtils;
import com.renvavan.ylmom.view.CustomProgressDialog;

import java.util.HashMap;
import java.util.Map;

public class LoginDataBundleActivity extends LoadingBaseActivity<MeSetDataAccountPresenterImpl> implements MeSetDataAountPresenter.View {


    @BindView(R.id.com_title_back)
    RelativeLayout comTitleBack;
    @BindView(R.id.com_title_tv)
    TextView comTitleTv;
    @BindView(R.id.com_title_setting_iv)
    ImageView comTitleSettingIv;
    @BindView(R.id.com_title_setting_tv)
    TextView comTitleSettingTv;
    @BindView(R.id.yl_login_data_phone)
    EditText ylLoginDataPhone;
    @BindView(R.id.yl_login_data_code_et)
    EditText ylLoginDataCodeEt;
    @BindView(R.id.yl_login_data_code_send)
    Button ylLoginDataCodeSend;
    @BindView(R.id.yl_login_data_bt)
    Button ylLoginDataBt;
    /**
     * Stays null until the first successful code request. While it is null, confirming does
     * nothing at all, not even a toast. loadingSuccessForData reads the phone from it.
     */
    private RegisterPhoneCodeBean phoneCodeBean;//验证码信息bean


    /**
     * Seconds left in the resend countdown. Each tick decrements it, and it is reset to 60 when it
     * reaches zero.
     */
    int recLen = 60;//s
    /**
     * Each message with what 1 is one tick: it decrements, updates the label and reschedules
     * itself one second later until recLen hits zero. For example, the first tick shows "59s后" and
     * the sixtieth restores the button.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Decrementing before display means the label starts at 59, not 60.
                    recLen--;
                    ylLoginDataCodeSend.setText(recLen + "s后");
                    if (recLen > 0) {
                        Message message = handler.obtainMessage(1);
                        handler.sendMessageDelayed(message, 1000);
                        ylLoginDataCodeSend.setEnabled(false);
                        ylLoginDataCodeSend.setBackgroundColor(UIUtils.getColor(R.color.module_text_grey));//不可点击
                    } else {
                        ylLoginDataCodeSend.setText("发送验证码");
                        ylLoginDataCodeSend.setEnabled(true);//重新获得点击
                        ylLoginDataCodeSend.setBackgroundColor(UIUtils.getColor(R.color.module_title_background));//普通
                        recLen = 60;//复原时间
                        // No new tick was scheduled in this branch, so this only drops any stray
                        // pending message.
                        handler.removeCallbacksAndMessages(null);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void initTitle() {
        comTitleTv.setText("手机绑定");
        // Back opens LoginActivity before closing, rather than just finishing.
        comTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToActivity(LoginActivity.class, null);
                finish();
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected MeSetDataAccountPresenterImpl setPresenter() {
        return new MeSetDataAccountPresenterImpl();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_data_bundle;
    }

    @OnClick({R.id.yl_login_data_bt, R.id.yl_login_data_code_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.yl_login_data_bt://确认绑定
                doSaveData();
                break;
            case R.id.yl_login_data_code_send://获取验证码
                sendCodeNum();
                break;
            default:
                break;
        }
    }

    /**
     * 保存手机号
     */
    private void doSaveData() {
        String phoneEt = ylLoginDataPhone.getText().toString().trim();
        String codeEt = ylLoginDataCodeEt.getText().toString().trim();
        if (phoneCodeBean != null) {
            // The typed phone must equal the number the code was sent to. Editing the number after
            // sending gives the "手机号码不正确" toast even when the code is right.
            if (!TextUtils.isEmpty(phoneEt) && phoneCodeBean.getData().getUsername().equals(phoneEt)) {//输入的手机号与获取验证码的手机号一致
                if (phoneCodeBean.getData().getCode().equals(codeEt)) {//验证码校验通过
                    Map<String, String> map = new HashMap<>();
                    map.put("userid", userid);
                    map.put("username", phoneEt);
                    mPresenter.bindingUser(map);
                    // The dialog is dismissed in loadingSuccessForData.
                    CustomProgressDialog.showDialog(this);
                } else {
                    ToastUtils.showShort("短信验证码不正确");
                }
            } else {
                ToastUtils.showShort("手机号码不正确");
            }
        }


    }

    /**
     * 发送验证码
     */
    private void sendCodeNum() {
        String phoneEt = ylLoginDataPhone.getText().toString().trim();
        // The phone must pass RegexUtils.isMobileExact, so an empty or malformed number only shows
        // a toast and sends no request.
        if (!TextUtils.isEmpty(phoneEt) && RegexUtils.isMobileExact(phoneEt)) {
            // Drops any pending countdown tick before issuing a new request.
            handler.removeCallbacksAndMessages(null);
            mPresenter.sendMePhoneCode(phoneEt, "0", "YOUR_SMS_CODE_KEY");
        } else {
            ToastUtils.showShort("请正确输入手机号码！");
        }
    }

    @Override
    public void loadingSuccessForData(CommonBean mData) {
        ToastUtils.showShort("绑定成功");
        CustomProgressDialog.dismissDialog();
        // The bean's phone equals the typed one, because doSaveData required that, so both keys
        // get the same number.
        SPUtils.getInstance("module_login_data").put("username", phoneCodeBean.getData().getUsername());
        SPUtils.getInstance("module_login_data").put("tel", phoneCodeBean.getData().getUsername());
        goToActivity(MainActivity.class, null);
        // The login flag is written after MainActivity is started but before this screen finishes.
        SPUtils.getInstance("module_login_data").put("loginStatus", true);
        finish();
    }

    @Override
    public void sendMePhoneCodeSuccess(RegisterPhoneCodeBean registerPhoneCodeBean) {
        // The countdown starts only after a successful send, with its first tick one second later.
        Message message = handler.obtainMessage(1);
        handler.sendMessageDelayed(message, 1000);
        phoneCodeBean = registerPhoneCodeBean;
        LogUtil.i("phoneCodeBean======" + phoneCodeBean.getData().getUsername());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing queued ticks stops the handler from touching views after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
