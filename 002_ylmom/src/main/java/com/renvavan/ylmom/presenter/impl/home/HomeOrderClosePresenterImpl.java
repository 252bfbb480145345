/*
 * Presenter for two order actions on MeService, closeOrder and controversy, each taking an order
 * id, a close id and a text argument. Every reply with status "Y" goes to the View's success
 * method. Every other status goes to the matching fail method with the server message.
 */
package com.renvavan.ylmom.presenter.impl.home;

import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.contract.home.HomeOrderClosePresenter;
import com.renvavan.ylmom.http.service.MeService;
import com.renvavan.ylmom.http.utils.Callback;
import com.renvavan.ylmom.presenter.BasePresenter;

public class HomeOrderClosePresenterImpl extends BasePresenter<HomeOrderClosePresenter.View> implements HomeOrderClosePresenter.Presenter {
    private MeService mService = setRetrofitService(MeService.class);

    @Override
    public void closeOrder(String orderid, String closeid, String rson) {
        invoke(mService.closeOrder(orderid,closeid,rson), new Callback<CommonBean>() {
            @Override
            public void onResponse(CommonBean rspBean) {
                if (rspBean.getStatus().equals("Y")) {
                    mView.loadingSuccessForData(rspBean);
                }else {
                    mView.orderCloseFail(rspBean.getMessage());
                }
            }

        });
    }

    @Override
    public void controversy(String orderid, String closeid, String reason) {
        invoke(mService.controversy(orderid,closeid,reason), new Callback<CommonBean>() {
            @Override
            public void onResponse(CommonBean rspBean) {
                // controversySuccess takes no argument, so the reply body is dropped on success.
                if (rspBean.getStatus().equals("Y")) {
                    mView.controversySuccess();
                }else {
                    mView.controversyFail(rspBean.getMessage());
                }
            }
        });
    }
}
