/*
 * Screen where the user types a reason and submits it either as an emergency order close or as an
 * order dispute, chosen by the "type" value in the intent's "data" bundle. initData reads type,
 * orderId and userid from that bundle and sets the title to match. The button handler sends the
 * trimmed reason to the presenter's closeOrder or controversy and shows a progress dialog. The
 * presenter answers through the View callbacks, and each one dismisses that dialog; the success
 * paths toast and finish, while the failure paths show the message and keep the screen open.
 */
package com.renvavan.ylmom.ui.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.contract.home.HomeOrderClosePresenter;
import com.renvavan.ylmom.presenter.impl.home.HomeOrderClosePresenterImpl;
import com.renvavan.ylmom.rx.RxBus;
import com.renvavan.ylmom.ui.activity.base.LoadingBaseActivity;
import com.renvavan.ylmom.utils.LogUtil;
import com.renvavan.ylmom.view.CustomProgressDialog;

/**
 * des:关闭订单
 */
public class OrderCloseActivity extends LoadingBaseActivity<HomeOrderClosePresenterImpl> implements HomeOrderClosePresenter.View {

    @BindView(R.id.com_title_back)
    RelativeLayout comTitleBack;
    @BindView(R.id.com_title_tv)
    TextView comTitleTv;
    @BindView(R.id.com_title_setting_iv)
    ImageView comTitleSettingIv;
    @BindView(R.id.com_title_setting_tv)
    TextView comTitleSettingTv;
    @BindView(R.id.yl_close_et)
    EditText ylCloseEt;
    @BindView(R.id.yl_close_bt)
    Button ylCloseBt;
    /**
     * Set in initData from the bundle; "close" selects the close-order path and any other value
     * selects the dispute path, both for the title and for the button handler.
     */
    private String type;
    private String orderId;
    private String userId;


    @Override
    protected void initTitle() {
        titleSetBackClickListener(comTitleBack);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle data = getIntent().getBundleExtra("data");
        // Without the bundle there is nothing to submit, so the screen closes and the three fields
        // stay null.
        if(data == null){
            finish();
        }else{
            type = data.getString("type");
            orderId = data.getString("orderId");
            userId = data.getString("userid");
            if(type.equals("close")){
                comTitleTv.setText("紧急关闭订单");
            }else{
                comTitleTv.setText("订单争议");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_close;
    }

    @Override
    protected HomeOrderClosePresenterImpl setPresenter() {
        return new HomeOrderClosePresenterImpl();
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void loadingSuccessForData(CommonBean mData) {
        // Close-success path: after the toast, it posts event code 1010 with payload 1010 on RxBus
        // so any subscriber for that code is notified, then closes the screen.
        ToastUtils.showShort("订单关闭成功");
        CustomProgressDialog.dismissDialog();
        RxBus.getDefault().post(1010, 1010);

        finish();
    }

    @Override
    public void orderCloseFail(String msg) {
        ToastUtils.showShort(msg);
        CustomProgressDialog.dismissDialog();
    }

    @Override
    public void controversyFail(String msg) {
        ToastUtils.showShort(msg);
        CustomProgressDialog.dismissDialog();
    }

    /**
     * Unlike the close-success callback, dispute success posts no RxBus event.
     */
    @Override
    public void controversySuccess() {
        ToastUtils.showShort("争议已提交，我们会尽快处理");
        CustomProgressDialog.dismissDialog();
        finish();
    }


    @OnClick(R.id.yl_close_bt)
    public void onViewClicked() {
        // The reason is trimmed, so input of only spaces counts as empty and gets the "enter a
        // reason" toast instead of a request.
        String reson = ylCloseEt.getText().toString().trim();
        if(!TextUtils.isEmpty(reson)){
            if(type.equals("close")){
                mPresenter.closeOrder(orderId,userId,reson);
            }else{
                mPresenter.controversy(orderId,userId,reson);
            }
            // The dialog stays up until one of the presenter callbacks dismisses it.
            CustomProgressDialog.showDialog(this);
        }else{
            ToastUtils.showShort("请输入原因");
        }
        // Runs on every tap, including when the reason was empty and nothing was sent.
        LogUtil.i("orderId==="+orderId+"=userid===="+userId+"==reson=="+reson);
    }
}
