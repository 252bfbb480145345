/*
 * Fetches the list of bank names for a selection screen and passes it to the view. On status "Y"
 * only the bean's data payload reaches loadingSuccessForData, not the wrapper. Otherwise the
 * server message goes to getBankNameFail. The request takes no parameters.
 */
package com.renvavan.ylmom.presenter.impl.me;

import com.renvavan.ylmom.bean.me.MeBankAddSelectBankNameBean;
import com.renvavan.ylmom.contract.me.MeBankAddSelectBankNamePresenter;
import com.renvavan.ylmom.http.service.MeService;
import com.renvavan.ylmom.http.utils.Callback;
import com.renvavan.ylmom.presenter.BasePresenter;

public class MeBankAddSelectBankNamePresenterImpl extends BasePresenter<MeBankAddSelectBankNamePresenter.View> implements MeBankAddSelectBankNamePresenter.Presenter {
    private MeService meService;

    public MeBankAddSelectBankNamePresenterImpl() {
        meService = setRetrofitService(MeService.class);
    }

    @Override
    public void getBankNameListData() {
        invoke(meService.getBankNameData(), new Callback<MeBankAddSelectBankNameBean>() {
            @Override
            public void onResponse(MeBankAddSelectBankNameBean data) {
                if (data.getStatus().equals("Y")) {
                    mView.loadingSuccessForData(data.getData());
                } else {
                    mView.getBankNameFail(data.getMessage());
                }
            }
        });
    }
}
