/*
 * Fetches a card order's details through MeService.checkStorePayState, using caller-supplied
 * parameters, and hands the result to the view or shows the server message in a long toast.
 */
package com.renvavan.ylmom.presenter.impl.home;

import com.blankj.utilcode.util.ToastUtils;
import com.renvavan.ylmom.bean.home.CardOrderInfoBean;
import com.renvavan.ylmom.contract.home.CarderOrderDetailContract;
import com.renvavan.ylmom.http.service.MeService;
import com.renvavan.ylmom.http.utils.Callback;

import java.util.Map;

public class CardOrderDetailPresenter extends CarderOrderDetailContract.Presenter {
    private MeService mService = setRetrofitService(MeService.class);

    @Override
    public void getCardOrderInfo(Map map) {
        invoke(mService.checkStorePayState(map), new Callback<CardOrderInfoBean>() {
            @Override
            public void onResponse(CardOrderInfoBean data) {
                // The test uses OR, so a reply whose status is not "Y" still reaches the view when
                // it carries data; only a non-"Y" reply with null data shows the toast.
                if (data.getStatus().equals("Y") || data.getData()!=null) {
                    mView.loadingSuccessForData(data.getData());
                } else {
                    ToastUtils.showLong(data.getMessage());
                }
            }
        });
    }
}
