/*
 * Lets a user either create an account or reset a password on one screen, chosen by the "type"
 * extra: "1" means register and any other value means reset. The user first asks for an SMS code
 * for the entered phone number, then enters the password twice plus the code. onClick checks these
 * fields locally, MD5-hashes both passwords and posts them to the register or reset endpoint. The
 * stored type also sets the toolbar title, the button label, the target URL and whether a
 * successful reply writes login data through SPUtils. On success the activity returns RESULT_OK
 * and closes.
 */
package com.solrolor.etccb_android.ui.my;

import android.content.Intent;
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

import com.example.utilslib.EncryptionByMD5;
import com.example.utilslib.SPUtils;
import com.solrolor.etccb_android.BaseActivity;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.bean.LoginBean;
import com.solrolor.etccb_android.bean.ResultBean;
import com.solrolor.etccb_android.utils.BaseCallBack;
import com.solrolor.etccb_android.widget.CountDownTimerUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_captcha)
    Button btnCaptcha;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_again_password)
    EditText etAgainPassword;
    @BindView(R.id.btn_finish)
    Button btnFinish;
    @BindView(R.id.et_captcha)
    EditText etCaptcha;
    /**
     * Read once in onCreate and compared with type.equals in initView, both request paths and
     * onClick, so the launching Intent must supply a non-null "type" extra.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        initView();
    }

    //type为1是注册，否则是重置密码
    private void initView() {
        if (type.equals("1")) {
            initToolBar(toolbar, true, "注册");
            btnFinish.setText("注册");
        } else {
            initToolBar(toolbar, true, "重置密码");
            btnFinish.setText("完成");
        }

    }

    //发送短信验证码
    private void httpSendSmsRequest(String url) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        // The number is only trimmed here; the captcha button checks only that the field is
        // non-empty, so the stricter phone pattern in onClick has not been applied to it yet.
        map.put("mobile", etUsername.getText().toString().trim());
        // The same type value that picks register or reset is sent along with the phone number.
        map.put("type", type);
        PostFormBuilder post = OkHttpUtils.post().url(url).tag(this);
        // getHeader is handed the finished parameter map, so every param must be put into the map
        // before this call or getHeader will not see it.
        post.headers(getHeader(map));
        post.params(map);
        // Both callbacks first dismiss the loading indicator shown above, so it closes whether the
        // request fails or returns.
        post.build().execute(new BaseCallBack<ResultBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                showToast("网络请求失败");
                Log.d(TAG, "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(ResultBean response, int id) {
                dismissLoading();
                // Code 0 counts as success; any other code shows the server's message and no
                // countdown is started.
                if (response.getCode() == 0) {
                    showToast("已为你发送验证码");
                    // The countdown on the captcha button begins only after the server accepts the
                    // send, not when the button is tapped.
                    CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(btnCaptcha, 60000, 1000);
                    countDownTimerUtils.start();

                } else {
                    showToast(response.getMsg());
                }
            }
        });
    }

    private void httpRequest(String url, String psw1, String psw2) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("username", etUsername.getText().toString().trim());
        // psw1 and psw2 arrive already MD5-hashed from onClick, which has checked that the plain
        // texts match, so both fields carry the same hash.
        map.put("password", psw1);
        map.put("confirm_password", psw2);
        map.put("verification_code", etCaptcha.getText().toString().trim());
        map.put("device_type", "android");
        PostFormBuilder post = OkHttpUtils.post().url(url).tag(this);
        post.headers(getHeader(map));
        post.params(map);
        // The reply is parsed as LoginBean; its data is read as a key-value map only in the
        // register case, while reset uses only code and msg.
        post.build().execute(new BaseCallBack<LoginBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                showToast("网络请求失败");
                Log.d(TAG, "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(LoginBean response, int id) {
                dismissLoading();
                if (response.getCode() == 0) {
                    if (type.equals("1")) {
                        showToast("注册成功");
                        // Login data is saved only when the reply holds a non-empty token; a
                        // registration that returns no token still reports success and closes but
                        // writes nothing to SPUtils.
                        if (!TextUtils.isEmpty((CharSequence) response.getData().get("token"))) {
                            SPUtils.put(RegisterActivity.this, "token", response.getData().get("token"));
                            SPUtils.put(RegisterActivity.this, "id", response.getData().get("id"));
                            SPUtils.put(RegisterActivity.this, "phone", response.getData().get("mobile"));
                            SPUtils.put(RegisterActivity.this, "name", response.getData().get("user_nickname"));
                            SPUtils.put(RegisterActivity.this, "headurl", response.getData().get("user_url"));
                            SPUtils.put(RegisterActivity.this, "is_login", true);
                        }
                    } else {
                        showToast("重置成功");
                    }
                    // RESULT_OK is set for both register and reset, so the caller cannot tell the
                    // two flows apart from the result code alone.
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
                if (TextUtils.isEmpty(etUsername.getText().toString())) {
                    showToast("请输入手机号码");
                    return;
                }
                httpSendSmsRequest("http://api.example/api/user/public/GetSmsCode");
                break;
            // Checks run in order and stop at the first failure: phone pattern, password pattern,
            // match of the two passwords, then a non-empty code. The phone must be 11 digits
            // starting with one of the allowed prefixes, e.g. "13812345678" passes while
            // "12812345678" fails.
            case R.id.btn_finish:
                //校验手机号
                if (!etUsername.getText().toString().trim()
                        .matches("^((13[0-9])|(15[^4,\\D])|(19[0,0-9])|(17[0,0-9])|(18[0,0-9]))\\d{8}$")) {
                    showToast("请输入正确的手机号!");
                    return;
                }
                //检验密码
                if (!etNewPassword.getText().toString().trim().matches("^[a-zA-Z0-9]{6,20}+$")) {
                    showToast("密码需由字母与数字组成，长度6〜20位!");
                    return;
                }
                // Compares the trimmed plain texts. Since the first has already passed the 6 to 20
                // letters-or-digits pattern, a match means the second passes too; e.g. "abc123" is
                // accepted, while "abc12" was rejected above at five characters.
                if (!etNewPassword.getText().toString().trim().equals(etAgainPassword.getText().toString().trim())) {
                    showToast("两次密码输入不一致!");
                    return;
                }
                if (TextUtils.isEmpty(etCaptcha.getText().toString().trim())) {
                    showToast("请输入验证码!");
                    return;
                }
                // Each password is hashed from its own trimmed text, so the request map holds only
                // these hashes and never the plain passwords.
                String psw1 = EncryptionByMD5.getMD5(etNewPassword.getText().toString().trim().getBytes());
                String psw2 = EncryptionByMD5.getMD5(etAgainPassword.getText().toString().trim().getBytes());
                // Any type other than "1" goes to the reset endpoint.
                if (type.equals("1")) {
                    //注册
                    httpRequest("http://api.example/api/user/public/register", psw1, psw2);
                } else {
                    //重置密码
                    httpRequest("http://api.example/api/user/public/passwordReset", psw1, psw2);
                }
                break;
            default:
        }
    }

    /**
     * Only forwards to the base class; this screen starts no activity for a result itself.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

}
