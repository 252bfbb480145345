/*
 * Defines a no-argument getNum on both the view and the presenter, with data typed as
 * HomeListNumBean.DataBean.
 */
package com.renvavan.ylmom.contract.home;

import com.renvavan.ylmom.bean.home.HomeListNumBean;
import com.renvavan.ylmom.presenter.BaseView;

/**
 * 获取首页列表数字
 */
public interface HomeListNumPresenter {
    interface View extends BaseView<HomeListNumBean.DataBean> {
        void getNum();
    }

    interface Presenter {
        void getNum();
    }
}
