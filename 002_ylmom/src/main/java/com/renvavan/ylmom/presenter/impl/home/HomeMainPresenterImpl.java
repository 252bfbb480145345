/*
 * Loads the home banner through HomeService and binds an order number to a user, reporting each
 * result to the view.
 */
package com.renvavan.ylmom.presenter.impl.home;

import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.bean.home.HomeMainBannerBean;
import com.renvavan.ylmom.contract.home.HomeMainPresenter;
import com.renvavan.ylmom.http.service.HomeService;
import com.renvavan.ylmom.http.utils.Callback;
import com.renvavan.ylmom.presenter.BasePresenter;

public class HomeMainPresenterImpl extends BasePresenter<HomeMainPresenter.View>
        implements HomeMainPresenter.Presenter {
    private HomeService mHomeService = setRetrofitService(HomeService.class);


    @Override
    public void getHomeBanner() {
        invoke(mHomeService.getHomeBanner(), new Callback<HomeMainBannerBean>() {
            @Override
            public void onResponse(HomeMainBannerBean data) {
                // A reply that is not "Y" is ignored with no toast and no view call, so the view
                // keeps whatever it showed before.
                if (data.getStatus().equals("Y")) {
                    mView.loadingSuccessForData(data.getData());
                }
            }
        });
    }

    @Override
    public void bindingOrder(String ordernum, String userid) {
        invoke(mHomeService.bindingOrder(ordernum, userid), new Callback<CommonBean>() {
            @Override
            public void onResponse(CommonBean data) {
                // bindingOrderSuccess runs for every reply that reaches onResponse, whatever its
                // status, because the reply is not inspected.
                mView.bindingOrderSuccess();
            }
        });
    }
}
