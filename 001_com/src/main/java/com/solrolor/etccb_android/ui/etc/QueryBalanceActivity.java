/*
 * Shows the ETC balance screen, with a toolbar title chosen by the "from" extra, and its
 * go_recharge button opens RechargeActivity.
 */
package com.solrolor.etccb_android.ui.etc;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrolor.etccb_android.BaseActivity;
import com.solrolor.etccb_android.R;

/**
 * 查询ETC余额
 */
public class QueryBalanceActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_balance);
        ButterKnife.bind(this);
        // from has to be read before the title check below. "user" selects the card string
        // resource, and any other value, including a missing extra (null), uses the query-balance
        // title.
        getIntentValues();
        if ("user".equals(from)) {
            initToolBar(toolbar, true, R.string.jt_card);
        }else {
            initToolBar(toolbar, true, "查询余额");
        }

    }

    @OnClick(R.id.go_recharge)
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.go_recharge:
                startActivity(new Intent(this, RechargeActivity.class));
                break;
            default:
                break;
        }
    }

    private void getIntentValues () {
        Intent intent = getIntent();
        from = intent.getStringExtra("from");
    }
}
