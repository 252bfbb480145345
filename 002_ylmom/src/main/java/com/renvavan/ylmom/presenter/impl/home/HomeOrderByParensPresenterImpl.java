/*
 * Presenter for the order-by-parents screen. Each method sends one MeService request through the
 * base class's invoke, and its onResponse routes the reply to the View by status string. "Y"
 * reports success and "N" reports failure with the server message. Any other status calls neither
 * View method. The two requests share only the service field and need no set order.
 */
package com.renvavan.ylmom.presenter.impl.home;

import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.bean.LoginRegister.RegisterBean;
import com.renvavan.ylmom.contract.home.HomeOrderByParensPresenter;
import com.renvavan.ylmom.http.service.MeService;
import com.renvavan.ylmom.http.utils.Callback;
import com.renvavan.ylmom.presenter.BasePresenter;

import java.util.Map;

public class HomeOrderByParensPresenterImpl extends BasePresenter<HomeOrderByParensPresenter.View> implements HomeOrderByParensPresenter.Presenter {

    /**
     * Built once per presenter by the base class's setRetrofitService, and shared by both
     * requests.
     */
    private MeService mService = setRetrofitService(MeService.class);

    @Override
    public void generateOrderByParents(String pid,String mid) {
        invoke(mService.generateOrderByParents(pid,mid), new Callback<RegisterBean>() {
            @Override
            public void onResponse(RegisterBean rspBean) {
                // On success the whole RegisterBean is passed to the View, not just a data part.
                if (rspBean.getStatus().equals("Y")) {
                    mView.loadingSuccessForData(rspBean);
                }else if(rspBean.getStatus().equals("N")){
                    mView.generateOrderByParentsFail(rspBean.getMessage());
                }
            }

        });
    }

    @Override
    public void editPtrip(Map<String, String> map) {
        invoke(mService.jiaZhangEditPtrip(map), new Callback<CommonBean>() {
            @Override
            public void onResponse(CommonBean commonBean) {
                if (commonBean.getStatus().equals("Y")) {
                    mView.editPtripSuccess();
                }else if(commonBean.getStatus().equals("N")){
                    mView.editPtripFail(commonBean.getMessage());
                }
            }
        });
    }
}
