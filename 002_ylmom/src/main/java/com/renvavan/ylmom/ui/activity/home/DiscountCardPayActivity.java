/*
 * Buys one discount card. On load it looks up the card chosen earlier in the list stored in Hawk
 * and asks the presenter for an order. The pay button then sends that order to balance, WeChat or
 * Alipay payment. WeChat and Alipay end with a server check of the order's pay state; for WeChat
 * this happens only once the user comes back to this screen. Only finishOrderSuccess opens the
 * bought-card screen, and the tests reach it after both balance and paid Alipay payments. mOrder
 * is null until the order arrives, and every pay step reads it.
 */
package com.renvavan.ylmom.ui.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.hawk.Hawk;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.home.BuyCardSuccessActivity;
import com.renvavan.ylmom.bean.home.CardOrderInfoBean;
import com.renvavan.ylmom.bean.home.DiscountCardBean;
import com.renvavan.ylmom.bean.home.HomeWChatBean;
import com.renvavan.ylmom.bean.me.MeSaleCardBean;
import com.renvavan.ylmom.contract.home.DiscountCardPayContract;
import com.renvavan.ylmom.presenter.impl.home.DiscountCardPayPresenter;
import com.renvavan.ylmom.ui.activity.base.LoadingPagerBaseActivity;
import com.renvavan.ylmom.utils.PayUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优惠卡支付：进入时为选中的优惠卡下单，余额、微信或支付宝支付，支付成功后到购买成功界面
 */
public class DiscountCardPayActivity extends LoadingPagerBaseActivity<DiscountCardPayPresenter> implements DiscountCardPayContract.View {

    @BindView(R.id.tv_card_name)
    TextView tvCardName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.rg_pay_way)
    RadioGroup rgPayWay;
    private CardOrderInfoBean.DataBean mOrder;
    /**
     * Label of the way chosen at the last pay tap, shown on the bought-card screen, e.g. "余额支付".
     */
    private String paymentWay;
    // 已拉起微信支付
    private boolean wchatPaying;

    @Override
    protected DiscountCardPayPresenter setAdapter() {
        return new DiscountCardPayPresenter();
    }

    @Override
    protected void loadData() {
        // 与CardDetailActivity相同：下标指向BuyDiscountCardActivity存下的列表
        List<DiscountCardBean.DataBean> cardList = Hawk.get("discountCardList");
        // Position defaults to 0 when the intent carries none; the stored list must hold a card at
        // that position.
        DiscountCardBean.DataBean card = cardList.get(getIntent().getIntExtra("selectedPosition", 0));
        mPresenter.getCardOrderInfo(userid, card.getCardid());
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_discount_card_pay;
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
        setCommomTitle("优惠卡支付");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_loding;
    }

    @Override
    public void loadingSuccessForData(CardOrderInfoBean.DataBean data) {
        // Until this runs mOrder is null and the pay button returns without doing anything.
        mOrder = data;
        tvCardName.setText(data.getGoodsname());
        tvPrice.setText("¥ " + data.getMoney());
    }

    @OnClick(R.id.btn_pay)
    public void onViewClicked(View view) {
        if (mOrder == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userid", userid);
        map.put("orderid", mOrder.getOrdernum());
        // Any checked id other than balance or WeChat pays with Alipay, including -1 when nothing
        // is checked.
        switch (rgPayWay.getCheckedRadioButtonId()) {
            case R.id.rb_pay_balance:
                paymentWay = "余额支付";
                mPresenter.finishOrder(map);
                break;
            case R.id.rb_pay_wchat:
                paymentWay = "微信支付";
                mPresenter.wchatPay(map);
                break;
            default:
                paymentWay = "支付宝支付";
                mPresenter.aliPay(map);
                break;
        }
    }

    // 微信、支付宝支付结束后查询支付结果
    private void checkPayState() {
        Map<String, String> map = new HashMap<>();
        // Only reached after a WeChat or Alipay attempt, and those need mOrder, so it is set by
        // then.
        map.put("orderid", mOrder.getOrdernum());
        mPresenter.checkPayState(map);
    }

    @Override
    public void wchatPaySuccess(HomeWChatBean.DataBean data) {
        // false means WeChat was not opened, so there is no return to wait for and the state is
        // checked at once. true leaves the check to onResume.
        wchatPaying = PayUtils.wchatPay(this, data);
        if (!wchatPaying) {
            checkPayState();
        }
    }

    // 从微信回到本页时查询支付结果
    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs when the screen first shows, while the flag is still false. So only a
        // return after opening WeChat triggers the check, and only once.
        if (wchatPaying) {
            wchatPaying = false;
            checkPayState();
        }
    }

    @Override
    public void wchatPayFail(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void aliPaySuccess(String data) {
        // The callback runs whatever the Alipay result was, so the server check decides whether
        // the card was paid.
        PayUtils.aliPay(this, data, new Runnable() {
            @Override
            public void run() {
                checkPayState();
            }
        });
    }

    @Override
    public void aliPayFail(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void finishOrderSuccess() {
        Bundle bundle = new Bundle();
        bundle.putString("cardName", mOrder.getGoodsname());
        bundle.putString("cardOrderNum", mOrder.getOrdernum());
        bundle.putString("paymentWay", paymentWay);
        // The order money with its unit, e.g. 39.90 becomes "39.90元".
        bundle.putString("payMoney", mOrder.getMoney() + "元");
        // The pay time is the device clock at this moment, not a server value.
        bundle.putString("payTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        goToActivity(BuyCardSuccessActivity.class, bundle);
        // Finishing removes this screen, so pressing back on the bought-card screen does not
        // return to the paid order.
        finish();
    }

    @Override
    public void finishOrderFail(String msg) {
        ToastUtils.showShort(msg);
    }

    // 优惠卡支付不使用优惠券
    @Override
    public void getOrderApplySuccess(List<MeSaleCardBean.DataBean> data) {

    }

    @Override
    public void getSaleCardIsEmpty() {

    }
}
