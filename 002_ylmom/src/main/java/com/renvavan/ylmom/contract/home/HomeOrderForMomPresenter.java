/*
 * Defines two requests keyed by order id. getPtripByUser reports HomeOrderForMomBean.DataBean.
 * generateOrderByRobOfFriends also takes a user id and reports a RegisterBean on success. Each
 * request has a failure callback with a message.
 */
package com.renvavan.ylmom.contract.home;

import com.renvavan.ylmom.bean.LoginRegister.RegisterBean;
import com.renvavan.ylmom.bean.home.HomeOrderForMomBean;
import com.renvavan.ylmom.presenter.BaseView;

/**
 * 下单(定制)   乘客
 */
public interface HomeOrderForMomPresenter {

    interface View extends BaseView<HomeOrderForMomBean> {
        void getPtripByUserSuccess(HomeOrderForMomBean.DataBean data);

        void getPtripByUserFail(String msg);

        void generateOrderByRobOfFriendsSuccess(RegisterBean data);

        void generateOrderByRobOfFriendsFail(String msg);

    }

    interface Presenter {
        void generateOrderByRobOfFriends(String userId, String orderId);

        void getPtripByUser(String orderId);

    }
}
