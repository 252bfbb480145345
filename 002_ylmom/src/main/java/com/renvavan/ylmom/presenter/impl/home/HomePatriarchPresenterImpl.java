/*
 * Presenter for the home screen, using HomeService for money, trips and city checks and MeService
 * for the child list. Each method sends one request through the base class's invoke and checks
 * status "Y" in onResponse. Failures of getHomeMoney, sendMoneyMtrip and isOpenAndMoney show short
 * toasts, while getParentsTrip and getChildListData stay silent. Only isOpenAndMoney hides a
 * progress indicator, and it does so on every response.
 */
package com.renvavan.ylmom.presenter.impl.home;

import com.blankj.utilcode.util.ToastUtils;
import com.renvavan.ylmom.bean.LoginRegister.RegisterBean;
import com.renvavan.ylmom.bean.home.HomeJiaZhangXingChengBean;
import com.renvavan.ylmom.bean.home.HomeMoneyIsOpenBean;
import com.renvavan.ylmom.bean.home.HomePatriarchMoneyBean;
import com.renvavan.ylmom.bean.me.MeGetChildListBean;
import com.renvavan.ylmom.contract.home.HomePatriarchPresenter;
import com.renvavan.ylmom.http.service.HomeService;
import com.renvavan.ylmom.http.service.MeService;
import com.renvavan.ylmom.http.utils.Callback;
import com.renvavan.ylmom.presenter.BasePresenter;

import java.util.Map;

public class HomePatriarchPresenterImpl extends BasePresenter<HomePatriarchPresenter.View> implements HomePatriarchPresenter.Presenter {
    /**
     * Two services are held because the child list comes from MeService while the other requests
     * go to HomeService.
     */
    private HomeService mHomeService = setRetrofitService(HomeService.class);
    private MeService meService = setRetrofitService(MeService.class);
    @Override
    public void getHomeMoney(String city) {
        invoke(mHomeService.getHomeMoney(city), new Callback<HomePatriarchMoneyBean>() {
            @Override
            public void onResponse(HomePatriarchMoneyBean rspBean) {
                if (rspBean.getStatus().equals("Y")) {
                    mView.getHomeMoneySuccess(rspBean.getData());
                }else {
                    ToastUtils.showShort(rspBean.getMessage());
                }
            }

        });
    }

    @Override
    public void getParentsTrip(String userid) {
        invoke(mHomeService.getParentsTrip(userid), new Callback<HomeJiaZhangXingChengBean>() {
            @Override
            public void onResponse(HomeJiaZhangXingChengBean bean) {
                if (bean.getStatus().equals("Y")) {
                    // A "Y" reply with no trips goes to getParentsTripIsEmpty instead of passing
                    // an empty list. A reply that is not "Y" calls neither method.
                    if (bean.getData().size()>0){
                        mView.getParentsTripSuccess(bean.getData());
                    }else {
                        mView.getParentsTripIsEmpty();
                    }
                }
            }
        });
    }

    @Override
    public void sendMoneyMtrip(Map<String, String> map) {
        invoke(mHomeService.sendMoneyMtrip(map), new Callback<RegisterBean>() {
            @Override
            public void onResponse(RegisterBean registerBean) {
                if (registerBean.getStatus().equals("Y")) {
                    mView.sendMoneyMtripSuccess(registerBean);
                }else {
                    ToastUtils.showShort(registerBean.getMessage());
                }
            }
        });
    }

    @Override
    public void isOpenAndMoney(Map<String, String> map) {
        // The presenter method is named isOpenAndMoney, but the request is HomeService.isOpenCity
        // with the caller's map.
        invoke(mHomeService.isOpenCity(map), new Callback<HomeMoneyIsOpenBean>() {
            @Override
            public void onResponse(HomeMoneyIsOpenBean rspBean) {
                if (rspBean.getStatus().equals("Y")) {
                    mView.isOpenAndMoneySuccess(rspBean.getData());
                }else {
                    ToastUtils.showShort(rspBean.getMessage());
                }
                // This runs after both branches, so the progress is hidden whether the status was
                // "Y" or not.
                mView.hideIsOpenAndMoneyProgress();
            }
        });
    }

    @Override
    public void getChildListData(String userid,String offset,String limit) {
        invoke(meService.getChildListData(userid,offset,limit), new Callback<MeGetChildListBean>() {
            @Override
            public void onResponse(MeGetChildListBean rspBean) {
                if (rspBean.getStatus().equals("Y")) {
                    // An empty child list and a status other than "Y" are both ignored, so the
                    // View is told only when at least one child came back. Offset and limit are
                    // passed through as strings.
                    if (rspBean.getData().size()>0) {
                        mView.getChildListDataSuccess(rspBean);
                    }
                }
            }

        });
    }
}
