/*
 * Lets the user set a payment password after SMS verification of the phone number stored at login.
 * initData reads that number from the "module_login_data" preferences and shows it masked. The
 * send-code button asks the presenter for a code and starts a 45-second countdown on the handler,
 * and sendPhoneCodeSuccess keeps the returned code. The submit button compares the typed code with
 * it and opens the password dialog, which collects the password twice. A match sends it through
 * the presenter, and on success a hash of it is saved locally before the screen closes.
 */
package com.renvavan.ylmom.ui.activity.me;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.renvavan.ylmom.contract.me.MeSetZFPwdPresenter;
import com.renvavan.ylmom.presenter.impl.me.MeSetPwdZFPresenterImpl;
import com.renvavan.ylmom.ui.activity.base.LoadingBaseActivity;
import com.renvavan.ylmom.utils.UIUtils;
import com.renvavan.ylmom.view.CustomProgressDialog;
import com.renvavan.ylmom.view.pwdinputlibrary.InputPwdUtil;
import com.renvavan.ylmom.view.pwdinputlibrary.InputPwdView;
import com.renvavan.ylmom.view.ratingbar.Md5Utils;

// 设置支付密码
public class MeSetPwdZfbActivity extends LoadingBaseActivity<MeSetPwdZFPresenterImpl>
        implements MeSetZFPwdPresenter.View {
    @BindView(R.id.com_title_back)
    RelativeLayout comTitleBack;
    @BindView(R.id.com_title_tv)
    TextView comTitleTv;
    @BindView(R.id.com_title_setting_tv)
    TextView comTitleSettingTv;
    @BindView(R.id.com_title_setting_iv)
    ImageView comTitleSettingIv;

    @BindView(R.id.yl_me_set_pwd_zfb_phone)
    TextView ylMeSetPwdZfbPhone;
    @BindView(R.id.yl_me_set_pwd_zfb_code)
    EditText ylMeSetPwdZfbCode;
    @BindView(R.id.yl_me_set_pwd_zfb_send_code)
    TextView ylMeSetPwdZfbSendCode;
    @BindView(R.id.yl_me_set_pwd_zfb_bt)
    TextView ylMeSetPwdZfbBt;

    /**
     * First dialog entry; the confirmation entry below is compared against it.
     */
    private String firstSetPwd;
    /**
     * Confirmation entry, read again in loadingSuccessForData to derive the stored hash, so it
     * must still hold the submitted password when that callback arrives.
     */
    private String secondSetPwd;
    /**
     * Flips to false after the first entry and is not set back in this class, so after a mismatch
     * every later entry is compared against the original first entry.
     */
    private boolean isSetPwdFirst = true;//判断是否第一次输入密码
    private InputPwdUtil mSetPwd;

    private String phone;
    /**
     * Code returned by the server; it stays null until sendPhoneCodeSuccess runs, and submit then
     * shows the error toast.
     */
    private String phoneCode;

    @Override
    protected void initTitle() {
        titleSetBackClickListener(comTitleBack);
        comTitleTv.setText("支付密码设置");
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected MeSetPwdZFPresenterImpl setPresenter() {
        return new MeSetPwdZFPresenterImpl();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setInputPwdUtil();
        phone = SPUtils.getInstance("module_login_data").getString("username");
        if (!TextUtils.isEmpty(phone)){
            // Keeps the first three and last four characters, e.g. 13812345678 becomes
            // 138****5678.
            ylMeSetPwdZfbPhone.setText(phone.substring(0,3)+"****"+phone
                    .substring(phone.length()-4,phone.length()));
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_set_pwd_zfb;
    }


    @OnClick({R.id.yl_me_set_pwd_zfb_bt, R.id.yl_me_set_pwd_zfb_send_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.yl_me_set_pwd_zfb_bt:
                if (!TextUtils.isEmpty(phone)) {
                    if (!TextUtils.isEmpty(phoneCode)) {
                        // The typed code is trimmed before the exact string comparison with the
                        // server's code.
                        if (phoneCode.equals(ylMeSetPwdZfbCode.getText()
                                .toString().trim())) {
                            mSetPwd.show();
                        } else {
                            ToastUtils.showShort("验证码有误");
                        }
                    } else {
                        ToastUtils.showShort("验证码有误");
                    }

                } else {
                    ToastUtils.showShort("请先绑定手机号码");
                }
                break;
            case R.id.yl_me_set_pwd_zfb_send_code:
                if (!TextUtils.isEmpty(phone)) {
                    // The outcome arrives asynchronously in sendPhoneCodeSuccess or
                    // sendPhoneCodeFail.
                    mPresenter.getPhoneCode(phone, "1", "YOUR_SMS_API_KEY");
                    // Drops any pending tick so repeated taps don't run two countdown chains that
                    // each decrement recLen.
                    handler.removeCallbacksAndMessages(null);
                    Message message = handler.obtainMessage(1);
                    // The first tick comes after one second, and the button is disabled only at
                    // that tick, so taps in that first second land here again.
                    handler.sendMessageDelayed(message, 1000);// 延时执行
                } else {
                    ToastUtils.showShort("请先绑定手机号码");
                }
                break;
        }
    }


    /**
     * 设置支付密码弹出输入密码框
     **/
    private void setInputPwdUtil() {
        // Built once and reused for both the first entry and the confirmation.
        mSetPwd = new InputPwdUtil(this);
        mSetPwd.hideForgetPwd();
        mSetPwd.getMyInputDialogBuilder()
                .setAnimStyle(R.style.dialog_anim);// 弹出输入密码动画
        mSetPwd.setListener(new InputPwdView.InputPwdListener() {

            @Override
            public void finishPwd(String pwd) {
                if (isSetPwdFirst) {
                    firstSetPwd = pwd;
                    // The dialog is hidden and shown again so the confirmation starts with the new
                    // title.
                    mSetPwd.hide();
                    mSetPwd.hideForgetPwd();
                    mSetPwd.setInputTitle("请验证新的支付密码");
                    mSetPwd.show();
                    isSetPwdFirst = false;
                } else {
                    secondSetPwd = pwd;
                    if (firstSetPwd.equals(secondSetPwd)) {
                        // The progress dialog is dismissed by loadingSuccessForData or
                        // setZFPwdFail.
                        CustomProgressDialog.showDialog(MeSetPwdZfbActivity.this);
                        mPresenter.setZFPwdWord(phone, secondSetPwd);
                    } else {
                        ToastUtils.showShort("密码与确认密码不一致");
                    }
                }

            }

            @Override
            public void hide() {
                mSetPwd.hide();
            }

            @Override
            public void forgetPwd() {

            }

        });

    }

    @Override
    public void loadingSuccessForData(CommonBean mData) {
        CustomProgressDialog.dismissDialog();
        // Stored value is md5(md5(md5(pwd + "Y") + "L") + "MM"); any check of the payment password
        // against "payPassword" must rebuild the same three-step chain.
        String md51=Md5Utils.getMd5Value(secondSetPwd+"Y");
        String md52=Md5Utils.getMd5Value(md51+"L");
        String endPassword=Md5Utils.getMd5Value(md52+"MM");
        SPUtils.getInstance("module_login_data").put("payPassword",endPassword);
        ToastUtils.showShort("设置成功");
        finish();
    }

    @Override
    public void setZFPwdFail(String msg) {
        CustomProgressDialog.dismissDialog();
        ToastUtils.showShort(msg);
    }

    @Override
    public void sendPhoneCodeFail(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void sendPhoneCodeSuccess(RegisterPhoneCodeBean registerPhoneCodeBean) {
        phoneCode = registerPhoneCodeBean.getData().getCode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears pending ticks so the handler does not update views of a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    /**********--------------点击验证码获取倒计时，请用下面的handler-------------************/
    private int recLen = 45;
    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the activity.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Decrements before showing, so a fresh countdown first shows "44s后" and ends
                    // when recLen reaches 0.
                    recLen--;
                    ylMeSetPwdZfbSendCode.setText(recLen + "s后");
                    if (recLen > 0) {
                        Message message = handler.obtainMessage(1);
                        handler.sendMessageDelayed(message, 1000);// send message
                        // The button stays disabled and grey on every tick while the count is
                        // above zero.
                        ylMeSetPwdZfbSendCode.setEnabled(false);
                        ylMeSetPwdZfbSendCode.setBackgroundColor(UIUtils.getColor(R.color.module_text_grey));
                    } else {
                        ylMeSetPwdZfbSendCode.setText("获取验证码");
                        ylMeSetPwdZfbSendCode.setEnabled(true);
                        ylMeSetPwdZfbSendCode.setBackgroundColor(UIUtils.getColor(R.color.module_title_background));
                        // Resets the counter so the next tap counts down from 45 again.
                        recLen = 45;
                        handler.removeCallbacksAndMessages(null);
                    }
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /***********------------点击验证码获取倒计时，请用上面的handler-------************/
}
