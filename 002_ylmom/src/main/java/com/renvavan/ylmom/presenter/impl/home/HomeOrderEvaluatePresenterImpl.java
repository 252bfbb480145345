/*
 * Presenter that submits an order score. The caller's map goes unchanged to MeService.scoreOrder,
 * and the reply is routed by status.
 */
package com.renvavan.ylmom.presenter.impl.home;

import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.contract.home.HomeOrderEvaluatePresenter;
import com.renvavan.ylmom.http.service.MeService;
import com.renvavan.ylmom.http.utils.Callback;
import com.renvavan.ylmom.presenter.BasePresenter;

import java.util.Map;

public class HomeOrderEvaluatePresenterImpl extends BasePresenter<HomeOrderEvaluatePresenter.View> implements HomeOrderEvaluatePresenter.Presenter {
    private MeService mService = setRetrofitService(MeService.class);
    @Override
    public void scoreOrder(Map<String,String> map) {
        invoke(mService.scoreOrder(map), new Callback<CommonBean>() {
            @Override
            public void onResponse(CommonBean rspBean) {
                // "Y" passes the whole CommonBean to loadingSuccessForData and "N" passes the
                // server message to scoreOrderFail. Any other status reaches neither method.
                if (rspBean.getStatus().equals("Y")) {
                    mView.loadingSuccessForData(rspBean);
                }else if(rspBean.getStatus().equals("N")){
                    mView.scoreOrderFail(rspBean.getMessage());
                }
            }

        });
    }
}
