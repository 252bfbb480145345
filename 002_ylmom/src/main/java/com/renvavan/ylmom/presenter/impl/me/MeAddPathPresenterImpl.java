/*
 * Posts route address data through MeService and passes the result to a view, either when adding a
 * route or when updating a used route. Both requests share one callback shape. Status "Y" hands
 * the whole CommonBean to loadingSuccessForData, and any other status passes the server message to
 * addPathAdressFail. Neither branch touches a progress indicator, so stopping any loading state is
 * left to those view callbacks.
 */
package com.renvavan.ylmom.presenter.impl.me;

import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.contract.me.MePathAddAdressPresenter;
import com.renvavan.ylmom.http.service.MeService;
import com.renvavan.ylmom.http.utils.Callback;
import com.renvavan.ylmom.presenter.BasePresenter;

import java.util.Map;

public class MeAddPathPresenterImpl extends BasePresenter<MePathAddAdressPresenter.View> implements MePathAddAdressPresenter.Presenter {
    private MeService meService;

    public MeAddPathPresenterImpl() {
        meService = setRetrofitService(MeService.class);
    }

    @Override
    public void addPathAdress(Map<String, String> map) {
        invoke(meService.addPathAdress(map), new Callback<CommonBean>() {
            @Override
            public void onResponse(CommonBean data) {
                if (data.getStatus().equals("Y")) {
                    mView.loadingSuccessForData(data);
                } else {
                    mView.addPathAdressFail(data.getMessage());
                }
            }
        });
    }

    /**
     * Failure also goes through addPathAdressFail, so the view cannot tell from the callback alone
     * which of the two requests failed.
     */
    @Override
    public void updateUsedRoute(Map<String, String> map) {
        invoke(meService.updateUsedRoute(map), new Callback<CommonBean>() {
            @Override
            public void onResponse(CommonBean data) {
                if (data.getStatus().equals("Y")) {
                    mView.loadingSuccessForData(data);
                } else {
                    mView.addPathAdressFail(data.getMessage());
                }
            }
        });
    }

}
