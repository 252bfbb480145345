/*
 * Shows the details of a single card order. loadData reads an order id from the launching intent's
 * "data" bundle, builds request parameters and hands them to the presenter. The presenter's
 * success callback, loadingSuccessForData, then fills the views that ButterKnife binds.
 * getLayoutId supplies the outer loading layout and getContentLayoutId the order-detail layout.
 * Two click targets open a contact dialog or go back to the main screen.
 */
package com.renvavan.ylmom.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.home.CardOrderInfoBean;
import com.renvavan.ylmom.contract.home.CarderOrderDetailContract;
import com.renvavan.ylmom.presenter.impl.home.CardOrderDetailPresenter;
import com.renvavan.ylmom.ui.activity.MainActivity;
import com.renvavan.ylmom.ui.activity.base.LoadingPagerBaseActivity;
import com.renvavan.ylmom.utils.DialogUtils;

import java.util.HashMap;
import java.util.Map;

public class CardOrderDetailActivity extends LoadingPagerBaseActivity<CardOrderDetailPresenter> implements CarderOrderDetailContract.View {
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
    @BindView(R.id.tv_card_name1)
    TextView tvCardName1;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_card_name2)
    TextView tvCardName2;
    @BindView(R.id.tv_card_type)
    TextView tvCardType;

    @Override
    protected CardOrderDetailPresenter setAdapter() {
        return new CardOrderDetailPresenter();
    }

    @Override
    protected void loadData() {
        Bundle data = this.getIntent().getBundleExtra("data");
        // If the bundle is missing or orderId is null or empty, this shows an error toast and
        // closes the screen, and the return means no request is ever sent.
        if (data == null || TextUtils.isEmpty(data.getString("orderId"))) {
            ToastUtils.showLong("该订单错误");
            finish();
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The request key is lowercase "orderid" even though the bundle key is "orderId".
        params.put("secretkey","YOUR_SECRET_KEY");
        params.put("orderid",data.getString("orderId"));
        mPresenter.getCardOrderInfo(params);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_card_order_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public int setFrameLayoutId() {
        return R.id.yl_fl_base_content;
    }

    @Override
    protected void initUI() {
        setCommomTitle("订单详情");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_loding;
    }

    @Override
    public void loadingSuccessForData(CardOrderInfoBean.DataBean mData) {
        tvCardName.setText(mData.getGoodsname());
        tvCardOrderNum.setText(mData.getOrdernum());
        tvPaymentWay.setText(mData.getPaytypeStr());
        // The same amount is shown in two formats, so a money value of 30 gives "30元" here and "¥
        // 30" below, while the goods name fills three views.
        tvPayMoney.setText(mData.getMoney()+"元");
        tvPayTime.setText(mData.getOrdertime());
        tvCardName2.setText(mData.getGoodsname());
        tvCardName1.setText(mData.getGoodsname());
        tvPrice.setText("¥ "+mData.getMoney());
        tvCardType.setText(mData.getCardtype());
        // asBitmap makes Glide decode the image path as a single static bitmap.
        Glide.with(this).load(mData.getImgpath()).asBitmap().into(imageView2);
    }

    @OnClick({R.id.tv_contact_service, R.id.btn_go_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_contact_service:
                DialogUtils.showContactDialog(this);
                break;
            case R.id.btn_go_home:
                // Finishing after starting MainActivity removes this screen, so pressing Back does
                // not return to it.
                startActivity(new Intent(this,MainActivity.class));
                finish();
                break;
        }
    }
}
