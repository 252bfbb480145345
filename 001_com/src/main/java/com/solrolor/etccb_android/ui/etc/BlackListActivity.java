/*
 * Looks up whether a card number is on a blacklist and shows either its entries or a not-listed
 * message. A query starts from the button, from the Enter key in the input, or on opening when a
 * card number is stored under "jdCardNo". httpRequest posts the trimmed input with OkHttpUtils. A
 * reply with code 0 is copied into mlist and handed to the Handler, which switches between the
 * message view and the list view and builds a new adapter over mlist.
 */
package com.solrolor.etccb_android.ui.etc;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.utilslib.SPUtils;
import com.solrolor.etccb_android.BaseActivity;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.bean.BlackListBean;
import com.solrolor.etccb_android.utils.BaseCallBack;
import com.solrolor.etccb_android.utils.KeyBoardUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Description: 黑名单查询
 */
public class BlackListActivity extends BaseActivity {
    private static final String TAG = "BlackListActivity";
    private List<BlackListBean.DataBean> mlist;
    private Toolbar toolbar;
    private LinearLayout llayout_blackbg, llayout_blacklist;
    private TextView tv_black;
    private RecyclerView rv_status;
    private CommonAdapter<BlackListBean.DataBean> madapter;
    private EditText et_jtcard;
    private Button btn_query;
    private int page = 1;
    private int loadstate = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_list);

        initview();
        initToolBar(toolbar, true, "黑名单查询");
    }

    private void initview() {
        toolbar = findViewById(R.id.toolbar);
        llayout_blackbg = findViewById(R.id.llayout_blackbg);
        llayout_blacklist = findViewById(R.id.llayout_blacklist);
        tv_black = findViewById(R.id.tv_black);

        rv_status = findViewById(R.id.rv_status);
        rv_status.setLayoutManager(new LinearLayoutManager(this));
        et_jtcard = findViewById(R.id.et_jtcard);
        btn_query = findViewById(R.id.btn_query);
        btn_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is closed before the empty check, so it hides even when only the
                // toast follows.
                KeyBoardUtils.closeKeybord(et_jtcard, BlackListActivity.this);
                if (et_jtcard.getText().toString().trim() != null && !et_jtcard.getText().toString().trim().equals("")) {
                    httpRequest("http://api.example/api/home/blacklist/search");
                } else {
                    showToast("请输入吉通卡号");
                }
            }
        });
        et_jtcard.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //0--按下 1--抬起
                //66--enter建
                Log.d(TAG, "onKey: " + keyCode);
                // Acting only on the down event keeps one Enter press from starting two queries,
                // since the up event also reaches this listener.
                if (keyCode == 66 && event.getAction() == 0){
                    KeyBoardUtils.closeKeybord(et_jtcard, BlackListActivity.this);
                    if (et_jtcard.getText().toString().trim() != null && !et_jtcard.getText().toString().trim().equals("")) {
                        httpRequest("http://api.example/api/home/blacklist/search");
                    } else {
                        showToast("请输入吉通卡号");
                    }
                }
                // Returning false lets the EditText still handle the key itself.
                return false;
            }
        });
        // BindingCardActivity writes this key after a successful bind of a card marked frequent.
        String mjt = SPUtils.get(this, "jdCardNo", "").toString();
        if (!("".equals(mjt))) {
            et_jtcard.setText(SPUtils.get(this, "jdCardNo", "").toString());//设置当前的吉通卡号
            httpRequest("http://api.example/api/home/blacklist/search");
        }

    }


    //请求黑名单信息
    private void httpRequest(String url) {
        showLoading();
        Map<String, String> mMap = new HashMap<>();
        mMap.put("cardno", et_jtcard.getText().toString().trim());
        // The same map is used for the headers, via getHeader, and for the post parameters, so
        // both describe the same card number.
        OkHttpUtils.post().url(url).tag(this).headers(getHeader(mMap)).params(mMap).build().execute(new BaseCallBack<BlackListBean>() {

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();

                showToast("网络请求失败");
                Log.d(TAG, "onError: "+e.getMessage());
            }

            @Override
            public void onResponse(BlackListBean response, int id) {
                dismissLoading();
                // Any nonzero code calls showErrorSir and shows the server message, leaving the
                // views from the last successful query as they were.
                if (response.getCode() == 0) {
                    // A new list for each reply keeps entries from an earlier query from piling
                    // up.
                    mlist = new ArrayList<>();
                    mlist.addAll(response.getData());
                    handler.sendEmptyMessage(0);
                } else {
                    showErrorSir();
                    showToast(response.getMsg());
                }
            }

        });
    }

    /**
     * Only message 0 is acted on, and it relies on mlist having been filled in onResponse before
     * the message was sent.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                // An empty result shows the message view with the not-listed text; any entries
                // hide it and show the list.
                if (mlist.size() == 0) {//无数据
                    llayout_blackbg.setVisibility(View.VISIBLE);
                    llayout_blacklist.setVisibility(View.GONE);
                    tv_black.setText("您未在黑名单列表");
                } else {//有数据
                    llayout_blackbg.setVisibility(View.GONE);
                    llayout_blacklist.setVisibility(View.VISIBLE);
                    // A new adapter is built for each result instead of updating the old one, so
                    // the list always shows just the latest query.
                    madapter = new CommonAdapter<BlackListBean.DataBean>(BlackListActivity.this, R.layout.item_list_black, mlist) {
                        @Override
                        protected void convert(ViewHolder holder, BlackListBean.DataBean s, int position) {
                            TextView tv_detailsj = (TextView) holder.getView(R.id.item_tvstatus_black);
                            TextView tv_detailt = (TextView) holder.getView(R.id.item_tv_time_black);
                            tv_detailt.setText(s.getCreateTime());
                            // Every status is drawn in red, whatever its text.
                            tv_detailsj.setTextColor(Color.RED);
                            tv_detailsj.setText(s.getStatus());
                        }
                    };
                    rv_status.setAdapter(madapter);
                }
            }
            return false;
        }
    });

    @Override
    protected void onStop() {
        super.onStop();
    }
}
