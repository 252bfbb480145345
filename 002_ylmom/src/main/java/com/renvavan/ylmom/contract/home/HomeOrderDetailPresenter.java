/*
 * Defines a detail load that is offered two ways, by a single string or by a Map of string
 * parameters. It also defines three updates: marking a child on an order, editing an order mark
 * and scoring an order through a Map. Each update has its own view callbacks, and the mark edit
 * returns a CommonBean.
 */
package com.renvavan.ylmom.contract.home;

import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.bean.home.HomeOrderDetailBean;
import com.renvavan.ylmom.presenter.BaseView;

import java.util.Map;

/**
 * 订单详情
 */
public interface HomeOrderDetailPresenter {
    interface View extends BaseView<HomeOrderDetailBean.DataBean> {
        void editOrderChildIsHaveSuccess();


        void changeOrderMarkSuccess(CommonBean bean);

        void changeOrderMarkFail(String msg);

        void scoreOrderFSuccess();

        void scoreOrderFail(String msg);
    }

    interface Presenter {
        void editOrderChildIsHave(String orderId, String childrenId);

        void getOrderDetail(String usename);

        void editOrderMark(String userId, String orderMark);

        void getOrderDetailMap(Map<String, String> map);

        void scoreOrder(Map<String, String> map);
    }
}
