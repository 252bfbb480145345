/*
 * Shows a purchase receipt: initData reads five strings from a Bundle stored under the "data"
 * extra of the launching Intent and puts them into bound text views. The click handler then routes
 * three taps: back closes the screen, contact opens a dialog, and go-home starts MainActivity and
 * closes this screen.
 */
package com.renvavan.ylmom.bean.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvavan.ylmom.R;
import com.renvavan.ylmom.ui.activity.MainActivity;
import com.renvavan.ylmom.ui.activity.base.NoLodingBaseActivity;
import com.renvavan.ylmom.utils.DialogUtils;

/**
 * 购买成功
 */
public class BuyCardSuccessActivity extends NoLodingBaseActivity {

    /**
     * ButterKnife fills these from the views with the matching ids once binding has run.
     */
    @BindView(R.id.com_title_tv)
    TextView comTitleTv;
    @BindView(R.id.tv_card_name)
    TextView tvCardName;
    @BindView(R.id.tv_card_order_num)
    TextView tvCardOrderNum;
    @BindView(R.id.tv_payment_way)
    TextView tvPaymentWay;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    private static final String SUCCESS_INFO = "successInfo";

    @Override
    protected void initTitle() {
        comTitleTv.setText("购买成功");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The launcher must supply a Bundle under "data"; if it is absent, getBundleExtra returns
        // null and the next line throws NullPointerException.
        Bundle successInfo = intent.getBundleExtra("data");
        tvCardName.setText(successInfo.getString("cardName"));
        tvCardOrderNum.setText(successInfo.getString("cardOrderNum"));
        tvPaymentWay.setText(successInfo.getString("paymentWay"));
        tvPayMoney.setText(successInfo.getString("payMoney"));
        tvPayTime.setText(successInfo.getString("payTime"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_card_success;
    }

    /**
     * One handler serves all three ids listed in the annotation; the switch picks the action by
     * the clicked view's id.
     */
    @OnClick({R.id.tv_contact_service, R.id.com_title_back, R.id.btn_go_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.com_title_back:
                finish();
                break;
            case R.id.tv_contact_service:
                DialogUtils.showContactDialog(this);
                break;
            case R.id.btn_go_home:
                // Finishing after the start removes this receipt from the back stack, so pressing
                // back on the home screen does not return here.
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            default:
                break;
        }
    }
}
