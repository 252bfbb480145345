/*
 * Presenter backed by MeService with two independent calls. getPtripByUser loads a trip for a pid
 * and hands only the bean's debt field to the View. generateOrderByRobOfFriends creates an order
 * from a user id and pid, then reports success with the full RegisterBean or failure with the
 * server message.
 */
package com.renvavan.ylmom.presenter.impl.home;

import com.renvavan.ylmom.bean.LoginRegister.RegisterBean;
import com.renvavan.ylmom.bean.home.HomeOrderForMomBean;
import com.renvavan.ylmom.contract.home.HomeOrderForMomPresenter;
import com.renvavan.ylmom.http.service.MeService;
import com.renvavan.ylmom.http.utils.Callback;
import com.renvavan.ylmom.presenter.BasePresenter;

public class HomeOrderForMomPresenterImpl extends BasePresenter<HomeOrderForMomPresenter.View> implements HomeOrderForMomPresenter.Presenter {
    private MeService mService = setRetrofitService(MeService.class);
    @Override
    public void getPtripByUser(String pid) {
        invoke(mService.getPtripByUser(pid), new Callback<HomeOrderForMomBean>() {
            @Override
            public void onResponse(HomeOrderForMomBean rspBean) {
                // Only "Y" is handled here. Any other status leaves the View without a callback.
                if (rspBean.getStatus().equals("Y")) {
                    mView.getPtripByUserSuccess(rspBean.getDebt());
                }
            }

        });
    }

    @Override
    public void generateOrderByRobOfFriends(String userid, String pid) {
        invoke(mService.generateOrderByRobOfFriends(userid,pid), new Callback<RegisterBean>() {
            @Override
            public void onResponse(RegisterBean rspBean) {
                if (rspBean.getStatus().equals("Y")) {
                    mView.generateOrderByRobOfFriendsSuccess(rspBean);
                }else {
                    mView.generateOrderByRobOfFriendsFail(rspBean.getMessage());
                }
            }
        });
    }

}
