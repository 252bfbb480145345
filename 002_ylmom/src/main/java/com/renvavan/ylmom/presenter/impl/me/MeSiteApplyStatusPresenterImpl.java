/*
 * Fetches the site application status for one user id. On a "Y" status the view gets only the
 * inner data object, not the wrapping bean. On any other status siteApplyStatusFail is called with
 * no message, so the server's reason is not passed on and the view must supply its own text.
 */
package com.renvavan.ylmom.presenter.impl.me;

import com.renvavan.ylmom.bean.me.MeApplyStatusBean;
import com.renvavan.ylmom.contract.me.MeSiteApplyStatusPresenter;
import com.renvavan.ylmom.http.service.MeService;
import com.renvavan.ylmom.http.utils.Callback;
import com.renvavan.ylmom.presenter.BasePresenter;

public class MeSiteApplyStatusPresenterImpl extends BasePresenter<MeSiteApplyStatusPresenter.View> implements MeSiteApplyStatusPresenter.Presenter {

    private MeService meService = setRetrofitService(MeService.class);

    @Override
    public void siteApplyStatus(String userid) {
        invoke(meService.siteApplyStatus(userid), new Callback<MeApplyStatusBean>() {
            @Override
            public void onResponse(MeApplyStatusBean data) {
                if (data.getStatus().equals("Y")) {
                    mView.loadingSuccessForData(data.getData());
                }else {
                    mView.siteApplyStatusFail();
                }
            }
        });
    }
}
