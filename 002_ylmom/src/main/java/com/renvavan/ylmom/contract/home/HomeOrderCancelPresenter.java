/*
 * Defines one request taking a user id, an order id and reason text. The view adds no callbacks
 * beyond BaseView over CommonBean.
 */
package com.renvavan.ylmom.contract.home;

import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.presenter.BaseView;

/**
 * 订单取消(取消订单)
 */
public interface HomeOrderCancelPresenter {
    interface View extends BaseView<CommonBean> {

    }

    interface Presenter {
        void closeOrder(String userId, String orderid, String orderreason);
    }
}
