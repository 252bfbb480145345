/*
 * Defines a no-argument list request and a view that adds nothing beyond BaseView over
 * HomeNearbyListBean.DataBean.
 */
package com.renvavan.ylmom.contract.home;

import com.renvavan.ylmom.bean.home.HomeNearbyListBean;
import com.renvavan.ylmom.presenter.BaseView;

public interface HomeNearbyListPresenter {

    interface View extends BaseView<HomeNearbyListBean.DataBean> {

    }

    interface Presenter {
        void getList();
    }
}
