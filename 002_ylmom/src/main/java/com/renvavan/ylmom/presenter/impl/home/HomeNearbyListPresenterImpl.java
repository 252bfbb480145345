/*
 * Fetches the nearby list from HomeService and passes its data to the view.
 */
package com.renvavan.ylmom.presenter.impl.home;

import com.renvavan.ylmom.bean.home.HomeNearbyListBean;
import com.renvavan.ylmom.contract.home.HomeNearbyListPresenter;
import com.renvavan.ylmom.http.service.HomeService;
import com.renvavan.ylmom.http.utils.Callback;
import com.renvavan.ylmom.presenter.BasePresenter;

public class HomeNearbyListPresenterImpl extends BasePresenter<HomeNearbyListPresenter.View>
        implements HomeNearbyListPresenter.Presenter {
    private HomeService mHomeService = setRetrofitService(HomeService.class);

    @Override
    public void getList() {

        invoke(mHomeService.getNearby(), new Callback<HomeNearbyListBean>() {
            @Override
            public void onResponse(HomeNearbyListBean data) {
                // No status check is made: every reply that reaches onResponse goes to
                // loadingSuccessForData, whether it succeeded or not.
                mView.loadingSuccessForData(data.getData());
            }
        });
    }
}
