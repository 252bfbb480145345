/*
 * Presenter that closes an order. It sends the order id, close id and rson to
 * HomeService.closeOrder and reports a "Y" reply to the View with the full CommonBean.
 */
package com.renvavan.ylmom.presenter.impl.home;

import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.contract.home.HomeOrderCancelPresenter;
import com.renvavan.ylmom.http.service.HomeService;
import com.renvavan.ylmom.http.utils.Callback;
import com.renvavan.ylmom.presenter.BasePresenter;

public class HomeOrderCancelPresenterImpl extends BasePresenter<HomeOrderCancelPresenter.View> implements HomeOrderCancelPresenter.Presenter {
    private HomeService mHomeService = setRetrofitService(HomeService.class);
    @Override
    public void closeOrder(String orderid, String closeid, String rson) {
        invoke(mHomeService.closeOrder(orderid,closeid,rson), new Callback<CommonBean>() {
            @Override
            public void onResponse(CommonBean rspBean) {
                // Only "Y" is handled here. Any other status leaves the View uncalled, so it gets
                // no failure signal from this presenter.
                if (rspBean.getStatus().equals("Y")) {
                    mView.loadingSuccessForData(rspBean);
                }
            }

        });
    }
}
