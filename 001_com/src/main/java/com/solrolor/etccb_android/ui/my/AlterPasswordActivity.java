/*
 * Changes the signed-in user's password. The form is checked locally, then MD5 digests of the old,
 * new and confirmation passwords are posted. A server code of 0 shows the server's message and
 * closes the screen.
 */
package com.solrolor.etccb_android.ui.my;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.utilslib.EncryptionByMD5;
import com.solrolor.etccb_android.BaseActivity;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.bean.ResultBean;
import com.solrolor.etccb_android.utils.BaseCallBack;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class AlterPasswordActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_again_password)
    EditText etAgainPassword;
    @BindView(R.id.btn_finish)
    Button btnFinish;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_password);
        ButterKnife.bind(this);
        initToolBar(toolbar, true, "修改密码");
    }

    /**
     * Receives values that are already hashed. The loading dialog is dismissed on both success and
     * network failure.
     */
    private void httpRequest(String url, String oldpsw, String newpsw, String apsw) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("old_password", oldpsw);
        map.put("password", newpsw);
        map.put("confirm_password", apsw);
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
                        // Code 0 shows the server message and closes the screen. Other codes show
                        // the message and keep the form open for correction.
                        if (response.getCode() == 0) {
                            showToast(response.getMsg());
                            finish();

                        } else {
                            showToast(response.getMsg());
                        }
                    }
                });
    }

    @OnClick(R.id.btn_finish)
    void onClick() {
        // After trimming, each password must be 6 to 20 ASCII letters or digits. For example,
        // "abc123" passes, while "abc12" (5 characters) and "abc_123" (underscore) fail.
        if (!etOldPassword.getText().toString().trim().matches("^[a-zA-Z0-9]{6,20}+$")) {
            showToast("密码需由字母与数字组成，长度需6〜20位!");

        } else if (!etNewPassword.getText().toString().trim().matches("^[a-zA-Z0-9]{6,20}+$")) {
            showToast("密码需由字母与数字组成，长度需6〜20位!");

        } else if (!etNewPassword.getText().toString().trim().equals(etAgainPassword.getText().toString().trim())) {
            showToast("两次密码输入不一致!");
        } else {
            // The trimmed text is what gets hashed, so leading or trailing spaces do not affect
            // the digests sent.
            httpRequest("http://etc-app.example/api/user/profile/changePassword",
                    EncryptionByMD5.getMD5(etOldPassword.getText().toString().trim().getBytes()),
                    EncryptionByMD5.getMD5(etNewPassword.getText().toString().trim().getBytes()),
                    EncryptionByMD5.getMD5(etAgainPassword.getText().toString().trim().getBytes()));
        }
    }
}
