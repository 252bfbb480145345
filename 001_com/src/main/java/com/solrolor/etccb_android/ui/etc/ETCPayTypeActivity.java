/*
 * Lets the user choose between card-reading top-up, no-card top-up and a usage guide page,
 * forwarding an NFC tag and a card number to the next screen. The tag is taken from the launch
 * intent in initData and replaced whenever a new intent arrives through onNewIntent. Each time it
 * is also handed to getNfc(), and getNfc()'s stored tag is what the read-card option forwards. The
 * card number is read once from the launch extras and forwarded to the no-card screen.
 */
package com.solrolor.etccb_android.ui.etc;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrolor.etccb_android.BaseNfcActivity;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.WebViewActivity;
import com.solrolor.etccb_android.common.GlobalData;
import com.solrolor.etccb_android.utils.LogUtils;

public class ETCPayTypeActivity extends BaseNfcActivity {


    private Toolbar toolbar;
    private LinearLayout llReadCardPay;
    private LinearLayout llNoCardPay;
    private TextView tvTrips;
    private Tag tag;
    private String cardno;
    private TextView tvNetPoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_etcpay_type);

        // initView must run first, because initToolBar and initListener use the toolbar and click
        // targets that it looks up.
        initView();
        initToolBar(toolbar,true,"吉通卡充值");
        initListener();
        initData();
    }

    private void initData() {
        // The tag is looked up under GlobalData.EXTRA_NFC_TAG first, and under
        // NfcAdapter.EXTRA_TAG only if that yields nothing, so an explicitly forwarded tag wins
        // over one from NFC dispatch. If both are absent, getNfc() is left untouched.
        Bundle extras =getIntent().getExtras();
        if (extras!=null){
            tag=extras.getParcelable(GlobalData.EXTRA_NFC_TAG);
        }
        if (tag == null) {
            tag = getIntent().getParcelableExtra(NfcAdapter.EXTRA_TAG);
        }
        if (tag!=null){
            getNfc().setTag(tag);
        }

    }

    private void initView() {
        toolbar=findViewById(R.id.toolbar);
        llReadCardPay=findViewById(R.id.llReadCardPay);
        llNoCardPay=findViewById(R.id.llNoCardPay);
        tvTrips=findViewById(R.id.tvTrips);
        tvNetPoint=findViewById(R.id.tvNetPoint);
        Bundle bd = getIntent().getExtras();
        if (bd!=null){
            cardno = bd.getString("cardno");
        }
    }

    private void initListener() {
        //进入读卡充值页面
        llReadCardPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bd=new Bundle();
                bd.putString("type","charge");
                // When isNfcSupport() is false the click does nothing here. The null check is on
                // this screen's tag field, but the value forwarded is the one held by getNfc().
                if (isNfcSupport()){
                    if (tag!=null){
                        bd.putParcelable("NFC_TAG", getNfc().getTag());
                    }
                    openActivity(ETCNFCScanActivity.class,bd);
                }
            }
        });
        //进入无卡充值页面
        llNoCardPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bd=new Bundle();
                // An empty or missing card number is left out of the bundle rather than sent as an
                // empty string.
                if (!TextUtils.isEmpty(cardno)){
                    bd.putString("cardno",cardno);
                }
                openActivity(ETCNoCardInfoActivity.class,bd);
            }
        });
        //吉通使用指引
        tvTrips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "使用指引");
                bundle.putString("url", GlobalData.ETC_trip);
                openActivity(WebViewActivity.class, bundle);
            }
        });


    }

    @Override
    public boolean isOpenNfc() {
        return true;
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        LogUtils.i("","onNewIntent Thread ID:"+Thread.currentThread().getId());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                    // The field is overwritten even when the new intent carries no tag, so
                    // getNfc() may be given null.
                    tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
                getNfc().setTag(tag);
            }
        });
    }
}
