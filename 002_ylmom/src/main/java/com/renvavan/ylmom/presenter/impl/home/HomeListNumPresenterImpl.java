/*
 * Binds a HomeListNumPresenter.View to BasePresenter and creates a HomeService through
 * setRetrofitService when each instance is constructed.
 */
package com.renvavan.ylmom.presenter.impl.home;

import com.renvavan.ylmom.contract.home.HomeListNumPresenter;
import com.renvavan.ylmom.http.service.HomeService;
import com.renvavan.ylmom.presenter.BasePresenter;

public class HomeListNumPresenterImpl extends BasePresenter<HomeListNumPresenter.View>
        implements HomeListNumPresenter.Presenter{

    private HomeService mHomeService = setRetrofitService(HomeService.class);

    @Override
    public void getNum() {

    }
}
