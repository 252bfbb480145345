/*
 * Fetches the residue data for a user id and, on status "Y", passes the bean's data to
 * loadingSuccessForData. Any other status is ignored. In that case the view gets no callback and
 * no message.
 */
package com.renvavan.ylmom.presenter.impl.me;

import com.renvavan.ylmom.bean.me.MeMoneyResidueBean;
import com.renvavan.ylmom.contract.me.MeMoneyResiduePresenter;
import com.renvavan.ylmom.http.service.MeService;
import com.renvavan.ylmom.http.utils.Callback;
import com.renvavan.ylmom.presenter.BasePresenter;

public class MeMoneyPresenterImpl extends BasePresenter<MeMoneyResiduePresenter.MeMoneyResidueView> implements MeMoneyResiduePresenter.Presenter {
    private MeService meService = setRetrofitService(MeService.class);

    @Override
    public void getMeMoneyResidueData(String userid) {
        invoke(meService.getMeMoneyResidueData(userid), new Callback<MeMoneyResidueBean>() {
            @Override
            public void onResponse(MeMoneyResidueBean data) {
                if (data.getStatus().equals("Y")) {
                    mView.loadingSuccessForData(data.getData());
                }
            }
        });
    }
}
