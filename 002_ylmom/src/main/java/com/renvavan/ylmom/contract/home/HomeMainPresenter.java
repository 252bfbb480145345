/*
 * Defines a banner load with a list result and a binding request that takes a user id and a
 * proportion string. The binding request's success callback has no payload.
 */
package com.renvavan.ylmom.contract.home;

import com.renvavan.ylmom.bean.home.HomeMainBannerBean;
import com.renvavan.ylmom.presenter.BaseView;

import java.util.List;

public interface HomeMainPresenter {
    interface View extends BaseView<List<HomeMainBannerBean.DataBean>> {
        void bindingOrderSuccess();
    }

    interface Presenter {
        void getHomeBanner();

        void bindingOrder(String userId, String proportion);
    }
}
