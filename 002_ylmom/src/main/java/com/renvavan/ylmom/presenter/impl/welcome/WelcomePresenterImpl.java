/*
 * Handles three server calls for the startup screen, each through the shared invoke helper with an
 * anonymous callback that checks for status "Y". Welcome data counts as a success only when its
 * list is non-empty; otherwise the view gets a failure with the server message. The first-install
 * report and the update-version check notify the view only on success and stay silent otherwise.
 * The three calls do not depend on each other and can be made in any order.
 */
package com.renvavan.ylmom.presenter.impl.welcome;

import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.bean.home.WelcomeBean;
import com.renvavan.ylmom.bean.me.MeUpdateBean;
import com.renvavan.ylmom.contract.welcome.WelcomePresenter;
import com.renvavan.ylmom.http.service.MeService;
import com.renvavan.ylmom.http.utils.Callback;
import com.renvavan.ylmom.presenter.BasePresenter;

public class WelcomePresenterImpl extends BasePresenter<WelcomePresenter.View> implements WelcomePresenter.Presenter {

    private MeService meService = setRetrofitService(MeService.class);

    @Override
    public void getWelcomeData() {
        invoke(meService.getWelcomeData(), new Callback<WelcomeBean>() {
            @Override
            public void onResponse(WelcomeBean data) {
                if (data.getStatus().equals("Y")) {
                    // An accepted reply with an empty list is treated like a rejected one, so
                    // loadingSuccessForData is never given an empty list.
                    if(data.getData().size()>0){
                        mView.loadingSuccessForData(data.getData());
                    }else{
                        mView.getWelcomeFail(data.getMessage());
                    }
                } else {
                    mView.getWelcomeFail(data.getMessage());
                }

            }
        });
    }

    @Override
    public void installFirst(String type, String city) {
        invoke(meService.installFirst(type,city), new Callback<CommonBean>() {
            @Override
            public void onResponse(CommonBean data) {
                if (data.getStatus().equals("Y")) {
                   mView.installFirstSuccess();
                }
            }
        });
    }

    @Override
    public void getUpdateVersion() {
        invoke(meService.getUpdateVersion(), new Callback<MeUpdateBean>() {
            @Override
            public void onResponse(MeUpdateBean data) {
                if (data.getStatus().equals("Y")) {
                    mView.getUpdateVersionSuccess(data);
                }
            }
        });
    }


}
