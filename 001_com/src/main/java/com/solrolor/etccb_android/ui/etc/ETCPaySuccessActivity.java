/*
 * Shows the result of a top-up. On creation it fills the amount, card number and balance from the
 * "chargeMoney", "cardNo" and "cardMoney" extras, each defaulting to empty text. http_myinfo can
 * fetch card info as a MyInfoBean. On recode "000000" it stores the card bean and posts message 0,
 * and handler then redraws a masked card number and the balance. Each HTTP callback hides the
 * loading indicator that http_myinfo shows, and failures show the server's message as a toast.
 */
package com.solrolor.etccb_android.ui.etc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrolor.etccb_android.BaseETCActivity;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.bean.JdCardBean;
import com.solrolor.etccb_android.bean.MyInfoBean;

import java.util.HashMap;

/**
 * 充值成功界面
 */
public class ETCPaySuccessActivity extends BaseETCActivity {
    private String TAG = "ETCPaySucccessActivity";
    private Button btn_to_load;
    private LinearLayout ll_back;
    private TextView tv_cardno,tv_pay_money,tv_balance;
    private Context context;
    private JdCardBean jdCardbean;

    /**
     * The handler is created on the activity's thread, so message 0 redraws the views on the UI
     * thread after OnHttpTaskComplete stores jdCardbean.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    String cardNo = jdCardbean.getJdCardNo();
                    // Keeps the first and last four characters, for example "1234567890123456"
                    // becomes "1234 **** **** **** 3456". substring throws if the number has fewer
                    // than four characters.
                    cardNo = cardNo.substring(0,4)+" **** **** **** "+cardNo.substring(cardNo.length()-4);
                    tv_cardno.setText("卡号: "+ cardNo);
                    tv_balance.setText("卡内余额: ￥"+ jdCardbean.getBalance());
                    break;
            }
            // Returning false lets the message continue to the Handler's own handleMessage, which
            // does nothing here.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_etc_pay_success);
        context = this;

        initView();
        getData();
    }

    private void getData() {
    }

    private void initView() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        String chargeMoney = "";
        String cardNo = "";
        String cardMoney = "";
        if (bundle != null) {
            chargeMoney = bundle.getString("chargeMoney","");
            cardNo = bundle.getString("cardNo","");
            cardMoney = bundle.getString("cardMoney","");
        }
        ll_back = (LinearLayout) findViewById(R.id.ll_back);

        tv_cardno = (TextView) findViewById(R.id.tv_cardno);
        tv_pay_money = (TextView) findViewById(R.id.tv_pay_money);
        tv_balance = (TextView) findViewById(R.id.tv_balance);
        btn_to_load = (Button) findViewById(R.id.btn_to_load);

        tv_pay_money.setText("￥"+chargeMoney);
        tv_cardno.setText("卡号："+cardNo);
        tv_balance.setText("卡内余额: ￥"+cardMoney);

        btn_to_load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the card-load selection screen and closes this one, so back does not
                // return to the success page.
                openActivity(QuancunTypeSelectActivirty.class);
                finish();
            }
        });
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void http_myinfo(String url_str) {
        showLoading();
        HashMap<String, String> map = new HashMap<>();
        doAllUrlRequest(url_str, map, "getCardInfo", MyInfoBean.class);
    }

    @Override
    public <T> void OnHttpTaskComplete(T result, String requestUrl) {
        super.OnHttpTaskComplete(result, requestUrl);
        dismissLoading();
        // The cast relies on every completed request on this screen being the MyInfoBean request
        // made by http_myinfo.
        MyInfoBean myInfoBean = (MyInfoBean) result;
        Log.v(TAG, "返回结果: " + result.toString());
        // equals is called on getRecode, so a null recode would throw here.
        if (myInfoBean.getRecode().equals("000000")) {
            jdCardbean = myInfoBean.getData().getJdCard();
            handler.sendEmptyMessage(0);
        } else {
            Log.d(TAG, "onResponse 请求失败:" + myInfoBean.getRecode() + myInfoBean.getMessage());
            showToast(myInfoBean.getMessage());
        }
    }

    @Override
    public void OnHttpFailure(String requestUrl, String message) {
        super.OnHttpFailure(requestUrl, message);
        dismissLoading();
        Log.d(TAG, "onResponse 请求失败:" + message);
        showToast(message);
    }

    @Override
    public void OnHttpNetWork(String requestUrl) {
        // A network problem only hides the loading indicator and shows no message.
        super.OnHttpNetWork(requestUrl);
        dismissLoading();
    }

}
