/*
 * Submits a bank card from userid, bank, name and card through MeService. The reply goes to the
 * view: the full bean on status "Y", and addMeMoneyBankCardFail for any other status.
 */
package com.renvavan.ylmom.presenter.impl.me;

import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.contract.me.MeMoneyBankCardAddPresenter;
import com.renvavan.ylmom.http.service.MeService;
import com.renvavan.ylmom.http.utils.Callback;
import com.renvavan.ylmom.presenter.BasePresenter;

public class MeMoneyAddBankCardPresenterImpl extends BasePresenter<MeMoneyBankCardAddPresenter.View> implements MeMoneyBankCardAddPresenter.Presenter {
    private MeService meService = setRetrofitService(MeService.class);

    @Override
    public void addMeMoneyBankCard(String userid, String bank, String name, String card) {
        invoke(meService.addMeMoneyBankCard(userid, bank, name, card), new Callback<CommonBean>() {
            @Override
            public void onResponse(CommonBean data) {
                if (data.getStatus().equals("Y")) {
                    mView.loadingSuccessForData(data);
                } else {
                    mView.addMeMoneyBankCardFail();
                }
                // This runs after either branch, so the view always receives the server message,
                // on success as well as on failure.
                mView.addMeMoneyBankCardMsg(data.getMessage());
            }
        });
    }
}
