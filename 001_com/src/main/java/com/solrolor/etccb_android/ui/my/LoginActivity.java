/*
 * Signs a user in with a username and password and stores the returned profile locally. Tapping
 * login checks both fields and hashes the trimmed password with MD5. It then posts the username,
 * the hash and a device type as a form, with headers from getHeader. On success with a token, it
 * saves the profile fields through SPUtils, posts a RefreshEvent so subscribers reload, and
 * closes. Registration and password recovery both open RegisterActivity, with type "1" or "2".
 * Only a registration that returns RESULT_OK also refreshes and closes this screen.
 */
package com.solrolor.etccb_android.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.utilslib.EncryptionByMD5;
import com.example.utilslib.SPUtils;
import com.solrolor.etccb_android.BaseActivity;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.bean.LoginBean;
import com.solrolor.etccb_android.bean.RefreshEvent;
import com.solrolor.etccb_android.utils.BaseCallBack;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.tv_forget)
    TextView tvForget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initToolBar(toolbar, false, "登录");
        initView();
    }

    /**
     * Adds a close label to the left edge of the toolbar, sized to its text. Tapping it only
     * finishes the activity: nothing is stored and no RefreshEvent is posted, so the login state
     * stays as it was.
     */
    private void initView() {
        TextView toolbar_edit = new TextView(LoginActivity.this);
        toolbar_edit.setTextSize(16);
        toolbar_edit.setTextColor(getResources().getColor(R.color.green_button_all));
        toolbar_edit.setText("关闭");
        Toolbar.LayoutParams layoutParam = new Toolbar.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParam.gravity = Gravity.LEFT;
        toolbar.addView(toolbar_edit, layoutParam);
        toolbar_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * The password argument is already an MD5 hex digest from the caller, while the username is
     * read from its field again here. getHeader receives the params map after all three entries
     * are in it. The request is tagged with this activity so it can be found by tag later.
     */
    private void httpRequest(String url, String password) {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("username", etUsername.getText().toString().trim());
        params.put("password", password);
        params.put("device_type", "android");
        PostFormBuilder builder = OkHttpUtils.post().url(url).tag(this);
        builder.headers(getHeader(params));
        builder.params(params)
                .build().execute(new BaseCallBack<LoginBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                showToast("网络请求失败");
                Log.d(TAG, "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(LoginBean bean, int id) {
                dismissLoading();
                // Code 0 always shows the server message, but the screen closes only when the data
                // map holds a non-empty token. A code 0 reply with an empty token leaves the user
                // on this screen with nothing saved.
                if (bean.getCode() == 0) {
                    showToast(bean.getMsg());
                    if (!TextUtils.isEmpty(bean.getData().get("token"))) {
                        // Every value is a string from the data map, saved under the key the rest
                        // of the app reads. MyFragment, for example, checks "token" to decide
                        // whether a user is logged in.
                        SPUtils.put(LoginActivity.this, "token", bean.getData().get("token"));
                        SPUtils.put(LoginActivity.this, "id", bean.getData().get("id"));
                        SPUtils.put(LoginActivity.this, "phone", bean.getData().get("mobile"));
                        SPUtils.put(LoginActivity.this, "name", bean.getData().get("user_nickname"));
                        SPUtils.put(LoginActivity.this, "headurl", bean.getData().get("user_url"));
                        // is_login is the only value stored as a boolean rather than a string from
                        // the response.
                        SPUtils.put(LoginActivity.this, "is_login", true);
                        // The event is posted before finish() so MyFragment's Event subscriber
                        // reads the new token from SPUtils and reloads the profile.
                        EventBus.getDefault().post(new RefreshEvent());
                        finish();
                    }
                } else {
                    showToast(bean.getMsg());
                }
            }
        });
    }

    @OnClick({R.id.btn_login, R.id.btn_register, R.id.tv_forget})
    void onClick(View view) {
        switch (view.getId()) {
            //登录
            case R.id.btn_login:
                // Username is checked before password, and both are trimmed first. The same
                // trimmed password is hashed, so an entry of " abc " is sent as the digest of
                // "abc".
                if (TextUtils.isEmpty(etUsername.getText().toString().trim())) {
                    showToast("请输入账号");
                } else if (TextUtils.isEmpty(etPassword.getText().toString().trim())) {
                    showToast("请输入密码");
                } else {
                    httpRequest("http://app.example/api/user/public/login", EncryptionByMD5.getMD5(etPassword.getText().toString().trim().getBytes()));
                }
                break;

            //注册
            case R.id.btn_register:
                // Request code 0 is the only one onActivityResult acts on, so a successful
                // registration closes this screen too.
                Intent intent = new Intent(this, RegisterActivity.class);
                intent.putExtra("type", "1");
                startActivityForResult(intent, 0);
                break;

            // 忘记
            case R.id.tv_forget:
                // The recovery flow is started without a result, so coming back from it leaves the
                // login screen open.
                Intent intent1 = new Intent(this, RegisterActivity.class);
                intent1.putExtra("type", "2");
                startActivity(intent1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match. A cancelled registration, or any other
        // request, leaves the screen open and posts no event.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            EventBus.getDefault().post(new RefreshEvent());
            finish();
        }
    }
}
