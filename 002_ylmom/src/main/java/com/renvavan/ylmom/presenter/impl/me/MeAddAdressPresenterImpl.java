/*
 * Sends a new address, given as a map of form fields, through MeService and reports the outcome to
 * the attached view. The constructor creates the service with setRetrofitService. The callback
 * writes to mView, so the view is expected to be set before a response arrives.
 */
package com.renvavan.ylmom.presenter.impl.me;

import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.contract.me.MeAddressAddPresenter;
import com.renvavan.ylmom.http.service.MeService;
import com.renvavan.ylmom.http.utils.Callback;
import com.renvavan.ylmom.presenter.BasePresenter;

import java.util.Map;

public class MeAddAdressPresenterImpl extends BasePresenter<MeAddressAddPresenter.View> implements MeAddressAddPresenter.Presenter {
    private MeService meService;

    public MeAddAdressPresenterImpl() {
        meService = setRetrofitService(MeService.class);
    }

    @Override
    public void addMeAddress(Map<String, String> map) {
        invoke(meService.addMeAddress(map), new Callback<CommonBean>() {
            @Override
            public void onResponse(CommonBean data) {
                // Status "Y" marks success. Both branches hide the progress indicator, but in a
                // different order: on success it is hidden before the data is delivered, and on
                // failure it is hidden after the server message is shown.
                if (data.getStatus().equals("Y")) {
                    mView.finishRefreshHideProgress();
                    mView.loadingSuccessForData(data);
                } else {
                    mView.addMeAddressFail(data.getMessage());
                    mView.finishRefreshHideProgress();
                }
            }
        });
    }
}
