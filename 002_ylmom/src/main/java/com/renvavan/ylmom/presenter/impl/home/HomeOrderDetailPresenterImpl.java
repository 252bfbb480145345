/*
 * Presenter for the order detail screen, backed by MeService. It loads an order either by id or by
 * a parameter map; both pass only the data part of HomeOrderDetailBean to loadingSuccessForData.
 * It also updates an order's mark, its child entry and its score. Each reply is split on status
 * "Y" versus anything else. Failures go to a View fail method or, for two requests, straight to a
 * short toast.
 */
package com.renvavan.ylmom.presenter.impl.home;

import com.blankj.utilcode.util.ToastUtils;
import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.bean.home.HomeOrderDetailBean;
import com.renvavan.ylmom.contract.home.HomeOrderDetailPresenter;
import com.renvavan.ylmom.http.service.MeService;
import com.renvavan.ylmom.http.utils.Callback;
import com.renvavan.ylmom.presenter.BasePresenter;

import java.util.Map;

public class HomeOrderDetailPresenterImpl extends BasePresenter<HomeOrderDetailPresenter.View> implements HomeOrderDetailPresenter.Presenter {
    private MeService mService = setRetrofitService(MeService.class);
    @Override
    public void getOrderDetail(String orderid) {
        invoke(mService.getOrderDetail(orderid), new Callback<HomeOrderDetailBean>() {
            @Override
            public void onResponse(HomeOrderDetailBean rspBean) {
                if (rspBean.getStatus().equals("Y")) {
                    mView.loadingSuccessForData(rspBean.getData());
                }else {
                    // A failed load bypasses the View and shows the server message as a short
                    // toast via ToastUtils.
                    ToastUtils.showShort(rspBean.getMessage());
                }
            }

        });
    }

    @Override
    public void editOrderMark(String orderid, String mark) {
        invoke(mService.editOrderMark(orderid,mark), new Callback<CommonBean>() {
            @Override
            public void onResponse(CommonBean rspBean) {
                if (rspBean.getStatus().equals("Y")) {
                    mView.changeOrderMarkSuccess(rspBean);
                }else {
                    mView.changeOrderMarkFail(rspBean.getMessage());
                }
            }

        });
    }

    @Override
    public void editOrderChildIsHave(String orderid, String cid) {
        invoke(mService.editOrderChildIsHave(orderid,cid), new Callback<CommonBean>() {
            @Override
            public void onResponse(CommonBean rspBean) {
                if (rspBean.getStatus().equals("Y")) {
                    mView.editOrderChildIsHaveSuccess();
                }else {
                    // As with getOrderDetail, the failure message goes to a toast, not to the
                    // View.
                    ToastUtils.showShort(rspBean.getMessage());
                }
            }

        });
    }

    @Override
    public void scoreOrder(Map<String,String> map) {
        invoke(mService.scoreOrder(map), new Callback<CommonBean>() {
            @Override
            public void onResponse(CommonBean rspBean) {
                if (rspBean.getStatus().equals("Y")) {
                    mView.scoreOrderFSuccess();
                }else {
                    mView.scoreOrderFail(rspBean.getMessage());
                }
            }

        });
    }

    /**
     * Same reply handling as getOrderDetail on success, but the caller's map is passed as is to
     * MeService.getOrderDetailMap.
     */
    @Override
    public void getOrderDetailMap(Map<String, String> map) {
        invoke(mService.getOrderDetailMap(map), new Callback<HomeOrderDetailBean>() {
            @Override
            public void onResponse(HomeOrderDetailBean rspBean) {
                if (rspBean.getStatus().equals("Y")) {
                    mView.loadingSuccessForData(rspBean.getData());
                }else {
                    // A failed detail load by map is reported through scoreOrderFail, the same
                    // View method used by scoreOrder. The View therefore cannot tell from this
                    // callback alone which request failed.
                    mView.scoreOrderFail(rspBean.getMessage());
                }
            }

        });
    }

}
