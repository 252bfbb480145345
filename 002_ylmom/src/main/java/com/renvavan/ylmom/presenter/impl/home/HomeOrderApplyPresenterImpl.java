/*
 * Runs the order completion and payment flow through MeService: it loads sale cards, ends an order
 * with a distance and finishes it. It also starts payment through wchatPay2 or aliPay and checks
 * the payment state, sending each reply to a matching view callback. Unlike the polling in
 * DiscountCardPayPresenter, checkPayState here makes one request and reports its result at once.
 */
package com.renvavan.ylmom.presenter.impl.home;

import com.blankj.utilcode.util.ToastUtils;
import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.bean.home.HomeOrderApplyBean;
import com.renvavan.ylmom.bean.home.HomeWChatBean;
import com.renvavan.ylmom.bean.home.HomeZFBBean;
import com.renvavan.ylmom.bean.me.MeSaleCardBean;
import com.renvavan.ylmom.contract.home.HomeOrderApplyPresenter;
import com.renvavan.ylmom.http.service.MeService;
import com.renvavan.ylmom.http.utils.Callback;
import com.renvavan.ylmom.presenter.BasePresenter;
import com.renvavan.ylmom.utils.LogUtil;

import java.util.Map;

public class HomeOrderApplyPresenterImpl extends BasePresenter<HomeOrderApplyPresenter.View>
        implements HomeOrderApplyPresenter.Presenter {
    private MeService mService = setRetrofitService(MeService.class);

    @Override
    public void getSaleCard(String userid, String mark, String limit) {
        invoke(mService.getSaleCardListData(userid, mark, limit), new Callback<MeSaleCardBean>() {
            @Override
            public void onResponse(MeSaleCardBean data) {
                // A status other than "Y" is treated as having no sale cards, and the server
                // message is dropped.
                if (data.getStatus().equals("Y")) {
                    mView.getOrderApplySuccess(data.getData());
                } else {
                    mView.getSaleCardIsEmpty();
                }
            }
        });
    }

    @Override
    public void endOrder(String orderid, String distance) {
        invoke(mService.endOrder(orderid, distance), new Callback<HomeOrderApplyBean>() {
            @Override
            public void onResponse(HomeOrderApplyBean data) {
                // Only "Y" and "N" are handled; any other status gives the view and the user no
                // feedback.
                if (data.getStatus().equals("Y")) {
                    mView.loadingSuccessForData(data.getData());
                } else if (data.getStatus().equals("N")) {
                    ToastUtils.showShort(data.getMessage());
                }
            }
        });
    }

    @Override
    public void finishOrder(Map<String, String> map) {
        // finishOrder uses MeService.finishOrder with a CommonBean reply, not finishStoreOrder, so
        // success hands no data to the view.
        invoke(mService.finishOrder(map), new Callback<CommonBean>() {
            @Override
            public void onResponse(CommonBean data) {
                if (data.getStatus().equals("Y")) {
                    mView.finishOrderSuccess();
                } else {
                    mView.finishOrderFail(data.getMessage());
                }
            }
        });
    }

    @Override
    public void wchatPay(Map<String, String> map) {
        invoke(mService.wchatPay2(map), new Callback<HomeWChatBean>() {
            @Override
            public void onResponse(HomeWChatBean data) {
                // On "Y" the wchatPay2 reply data goes to the view; on failure the message is sent
                // to the view and also logged.
                if (data.getStatus().equals("Y")) {
                    mView.wchatPaySuccess(data.getData());
                } else {
                    mView.wchatPayFail(data.getMessage());
                    LogUtil.i("data.getMessage()" + data.getMessage()
                    );
                }
            }
        });
    }

    @Override
    public void aliPay(Map<String, String> map) {
        invoke(mService.aliPay(map), new Callback<HomeZFBBean>() {
            @Override
            public void onResponse(HomeZFBBean data) {
                if (data.getStatus().equals("Y")) {
                    // aliPay mirrors wchatPay, passing the HomeZFBBean data to aliPaySuccess.
                    mView.aliPaySuccess(data.getData());
                } else {
                    mView.aliPayFail(data.getMessage());
                    LogUtil.i("data.getMessage()" + data.getMessage());
                }
            }
        });
    }

    @Override
    public void checkPayState(Map map) {
        // This is a single check: any reply that is not "Y" goes straight to finishOrderFail with
        // no retry or delay, and a "Y" reply reuses finishOrderSuccess.
        invoke(mService.checkPayState(map), new Callback<CommonBean>() {
            @Override
            public void onResponse(CommonBean data) {
                if (data.getStatus().equals("Y")) {
                    mView.finishOrderSuccess();
                } else {
                    mView.finishOrderFail(data.getMessage());
                }
            }
        });
    }
}
