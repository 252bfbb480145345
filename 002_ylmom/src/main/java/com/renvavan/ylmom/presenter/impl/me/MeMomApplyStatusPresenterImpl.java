/*
 * Asks the server, through momApplyStatus, for the apply status of a user id. On status "Y" only
 * the bean's data payload goes to the view. Any other status calls momApplyStatusFail with no
 * message, so the server's message is not passed on.
 */
package com.renvavan.ylmom.presenter.impl.me;

import com.renvavan.ylmom.bean.me.MeApplyStatusBean;
import com.renvavan.ylmom.contract.me.MeMomApplyStatusPresenter;
import com.renvavan.ylmom.http.service.MeService;
import com.renvavan.ylmom.http.utils.Callback;
import com.renvavan.ylmom.presenter.BasePresenter;

public class MeMomApplyStatusPresenterImpl extends BasePresenter<MeMomApplyStatusPresenter.View> implements MeMomApplyStatusPresenter.Presenter {
    private MeService meService;

    public MeMomApplyStatusPresenterImpl() {
        meService = setRetrofitService(MeService.class);
    }

    @Override
    public void momApplyStatus(String userid) {
        invoke(meService.momApplyStatus(userid), new Callback<MeApplyStatusBean>() {
            @Override
            public void onResponse(MeApplyStatusBean data) {
                if (data.getStatus().equals("Y")) {
                    mView.loadingSuccessForData(data.getData());
                } else {
                    mView.momApplyStatusFail();
                }
            }
        });
    }

}
