/*
 * Changes the account's mobile number in two steps. First a verification code is requested for the
 * new number. Then the old number, new number and code are posted together. The old number comes
 * from getPhone() and is shown read-only. On success the new number is stored under the "phone"
 * key through SPUtils, and RESULT_OK is returned to the caller.
 */
package com.solrolor.etccb_android.ui.my;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.utilslib.SPUtils;
import com.solrolor.etccb_android.BaseActivity;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.bean.ResultBean;
import com.solrolor.etccb_android.utils.BaseCallBack;
import com.solrolor.etccb_android.widget.CountDownTimerUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class AlterPhoneActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_new_phone)
    EditText etNewPhone;
    @BindView(R.id.et_captcha)
    EditText etCaptcha;
    @BindView(R.id.btn_captcha)
    Button btnCaptcha;
    @BindView(R.id.btn_finish)
    Button btnFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_phone);
        ButterKnife.bind(this);
        initToolBar(toolbar, true, "修改手机号");
        initView();
    }

    private void initView() {
        // Prefilled and disabled, so the old number sent later is the value getPhone() returned.
        etUsername.setText(getPhone());
        etUsername.setEnabled(false);
    }

    private void httpSendSmsRequest(String url) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", etNewPhone.getText().toString().trim());
        map.put("type", "3");
        OkHttpUtils.post()
                .url(url)
                .tag(this)
                .headers(getHeader(map))
                .params(map)
                .build()
                .execute(new BaseCallBack<ResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();
                        showToast("网络请求失败");
                        Log.d(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(ResultBean response, int id) {
                        dismissLoading();
                        if (response.getCode() == 0) {
                            showToast("已为你发送验证码");
                            // The countdown on the captcha button starts only after the server
                            // accepts the send request, with a total length of 60000 ms and a 1000
                            // ms tick.
                            new CountDownTimerUtils(btnCaptcha, 60000, 1000).start();

                        } else {
                            showToast(response.getMsg());
                        }
                    }
                });
    }

    private void httpRequest(String url) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        // The old number is read back from the disabled field that initView filled.
        map.put("oldmobile", etUsername.getText().toString().trim());
        map.put("newmobile", etNewPhone.getText().toString().trim());
        map.put("verification_code", etCaptcha.getText().toString().trim());
        OkHttpUtils.post()
                .url(url)
                .tag(this)
                .headers(getHeader(map))
                .params(map)
                .build()
                .execute(new BaseCallBack<ResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();
                        showToast("网络请求失败");
                        Log.d(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(ResultBean response, int id) {
                        dismissLoading();
                        if (response.getCode() == 0) {
                            showToast(response.getMsg());
                            // Stores the new number locally before finishing, and RESULT_OK tells
                            // the calling screen the change went through.
                            SPUtils.put(AlterPhoneActivity.this, "phone", etNewPhone.getText().toString().trim());
                            setResult(RESULT_OK);
                            finish();

                        } else {
                            showToast(response.getMsg());
                        }
                    }
                });
    }

    @OnClick({R.id.btn_captcha, R.id.btn_finish})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_captcha:
                // Accepts 11-digit numbers starting with 13, 15 (except 154), 17, 18 or 19. For
                // example, 138 followed by eight digits passes, while 154 or 120 followed by eight
                // digits fails, as does any 10-digit input.
                if (!etNewPhone.getText().toString().trim().matches("^((13[0-9])|(15[^4,\\D])|(19[0,0-9])|(17[0,0-9])|(18[0,0-9]))\\d{8}$")) {
                    showToast("请输入正确的手机号!");
                } else if (etNewPhone.getText().toString().trim().equals(etUsername.getText().toString().trim())) {
                    showToast("新手机号与原手机号一致!");
                } else {
                    httpSendSmsRequest("http://etc-app.example/api/user/public/GetSmsCode");
                }
                break;
            case R.id.btn_finish:
                // Submit checks that the code is non-empty and re-checks the number's format,
                // because the number field can still be edited after the code was sent.
                if (TextUtils.isEmpty(etCaptcha.getText().toString().trim())) {
                    showToast("请输入验证码!");
                } else if (!etNewPhone.getText().toString().trim().matches("^((13[0-9])|(15[^4,\\D])|(19[0,0-9])|(17[0,0-9])|(18[0,0-9]))\\d{8}$")) {
                    showToast("请输入正确的手机号!");
                } else {
                    httpRequest("http://etc-app.example/api/user/public/mobileModify");
                }
                break;
        }
    }
}
