/*
 * Sends free-text feedback. The submit button posts the text as feedback_content, and a server
 * code of 0 shows the server's message and closes the screen.
 */
package com.solrolor.etccb_android.ui.my;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrolor.etccb_android.BaseActivity;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.bean.ResultBean;
import com.solrolor.etccb_android.utils.BaseCallBack;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_feeddback)
    EditText etFeeddback;
    @BindView(R.id.btn_feed)
    Button btnFeed;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        initToolBar(toolbar, true, "意见反馈");

    }

    private void httpRequest(String url) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        // The text is sent untrimmed, exactly as typed.
        map.put("feedback_content", etFeeddback.getText().toString());
        OkHttpUtils.post()
                .url(url)
                .tag(this)
                .headers(getHeader(map))
                .params(map)
                .build()
                .execute(new BaseCallBack<ResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only dismisses the loading dialog and shows a toast,
                        // so the typed text stays for another try.
                        dismissLoading();
                        showToast("网络请求失败");
                        Log.d(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(ResultBean response, int id) {
                        dismissLoading();
                        // Any non-zero code keeps the screen open with the server's message, so
                        // the feedback can be resent.
                        if (response.getCode() == 0) {
                            showToast(response.getMsg());
                            finish();

                        } else {
                            showToast(response.getMsg());
                        }
                    }
                });
    }

    @OnClick(R.id.btn_feed)
    void onClick() {
        // TextUtils.isEmpty does not trim, so input made only of spaces passes this check and is
        // submitted.
        if (TextUtils.isEmpty(etFeeddback.getText().toString())) {
            showToast("请输入您的意见");
        } else {
            httpRequest("http://etc-app.example/api/user/public/feedback");
        }
    }
}
