/*
 * Requests update version data and passes the whole MeUpdateBean to the view when the status is
 * "Y". Otherwise it passes the server's message to getUpdateVersionFail.
 */
package com.renvavan.ylmom.presenter.impl.me;

import com.renvavan.ylmom.bean.me.MeUpdateBean;
import com.renvavan.ylmom.contract.me.MeSetUpdatePresenter;
import com.renvavan.ylmom.http.service.MeService;
import com.renvavan.ylmom.http.utils.Callback;
import com.renvavan.ylmom.presenter.BasePresenter;

public class MeSetUpdatePresenterImpl extends BasePresenter<MeSetUpdatePresenter.View> implements MeSetUpdatePresenter.Presenter {

    private MeService meService = setRetrofitService(MeService.class);

    @Override
    public void getUpdateVersion() {
        // The request takes no user id or other argument.
        invoke(meService.getUpdateVersion(), new Callback<MeUpdateBean>() {
            @Override
            public void onResponse(MeUpdateBean data) {
                if (data.getStatus().equals("Y")) {
                    mView.loadingSuccessForData(data);
                }else {
                    mView.getUpdateVersionFail(data.getMessage());
                }
            }
        });
    }
}
