/*
 * Defines a card-order payment contract. The abstract presenter, bound to this View through
 * BasePresenter, loads order info and pages sale cards for an order amount. It also starts payment
 * through wchatPay or aliPay, checks payment state, and finishes or ends the order. Each payment
 * call and the finish call has a success and a failure callback on the view, and the sale-card
 * list has a success callback and an empty callback.
 */
package com.renvavan.ylmom.contract.home;

import com.renvavan.ylmom.bean.home.CardOrderInfoBean;
import com.renvavan.ylmom.bean.home.HomeWChatBean;
import com.renvavan.ylmom.bean.me.MeSaleCardBean;
import com.renvavan.ylmom.presenter.BasePresenter;
import com.renvavan.ylmom.presenter.BaseView;

import java.util.List;
import java.util.Map;

public interface DiscountCardPayContract {

    interface View extends BaseView<CardOrderInfoBean.DataBean> {

        void getOrderApplySuccess(List<MeSaleCardBean.DataBean> data);

        void getSaleCardIsEmpty();

        void wchatPaySuccess(HomeWChatBean.DataBean data);

        void wchatPayFail(String msg);

        void aliPaySuccess(String data);

        void aliPayFail(String msg);

        void finishOrderSuccess();

        void finishOrderFail(String msg);

    }


    abstract class Presenter extends BasePresenter<View> {


        public abstract void getCardOrderInfo(String userId, String orderId);

        /**
         * Takes a raw Map, while the payment calls take Map<String, String>, so the keys and
         * values here are unchecked.
         */
        public abstract void checkPayState(Map map);

        public abstract void endOrder(String userId, String orderId);

        /**
         * All three arguments are strings, including the amount, so formatting numbers is left to
         * callers.
         */
        public abstract void getSaleCard(String pageNum, String pageSize, String orderAmount);

        public abstract void wchatPay(Map<String, String> map);

        public abstract void aliPay(Map<String, String> map);

        public abstract void finishOrder(Map<String, String> map);

    }
}
