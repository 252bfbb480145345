/*
 * Declares the same payment callbacks as DiscountCardPayContract, but as plain interfaces, with
 * success data typed as HomeOrderApplyBean.DataBean. The presenter pages sale cards for an order
 * amount, starts wchatPay or aliPay, and finishes, checks or ends an order.
 */
package com.renvavan.ylmom.contract.home;

import com.renvavan.ylmom.bean.home.HomeOrderApplyBean;
import com.renvavan.ylmom.bean.home.HomeWChatBean;
import com.renvavan.ylmom.bean.me.MeSaleCardBean;
import com.renvavan.ylmom.presenter.BaseView;

import java.util.List;
import java.util.Map;

public interface HomeOrderApplyPresenter {
    interface View extends BaseView<HomeOrderApplyBean.DataBean> {

        void getOrderApplySuccess(List<MeSaleCardBean.DataBean> data);

        void getSaleCardIsEmpty();

        void wchatPaySuccess(HomeWChatBean.DataBean data);

        void wchatPayFail(String msg);

        void aliPaySuccess(String data);

        void aliPayFail(String msg);

        void finishOrderSuccess();

        void finishOrderFail(String msg);

    }

    interface Presenter {
        /**
         * Takes a user id where DiscountCardPayContract.getSaleCard takes a page size.
         */
        void getSaleCard(String userId, String pageNum, String orderAmount);

        void wchatPay(Map<String, String> map);

        void aliPay(Map<String, String> map);

        void finishOrder(Map<String, String> map);

        /**
         * Takes a raw Map, while the other map-based calls take Map<String, String>.
         */
        void checkPayState(Map map);

        void endOrder(String userId, String orderId);
    }
}
