/*
 * Declares a paged card-list contract plus an order check that takes a coupon ID and an order ID.
 * The view is typed with a single MeSaleCardBean.DataBean, while pages arrive as lists of it.
 */
package com.renvavan.ylmom.contract.me;

import com.renvavan.ylmom.bean.me.MeChackWenZhouBean;
import com.renvavan.ylmom.bean.me.MeSaleCardBean;
import com.renvavan.ylmom.presenter.BaseView;

import java.util.List;

public interface MeSaleCardPresenter {

    interface Presenter {
        void getSaleCard(String user_id,String page);
        /**
         * Its result arrives through checkOrderCouponSuccess as MeChackWenZhouBean, or through the
         * failure callback, which carries no message.
         */
        void checkOrderCoupon(String coupon_id,String order_id);

    }

    interface View extends BaseView<MeSaleCardBean.DataBean> {
        void  getRefreshSuccess(List<MeSaleCardBean.DataBean> dataBeen);
        void  getLoadMoreSuccess(List<MeSaleCardBean.DataBean> dataBeen);
        void  finishRefreshHideProgress();
        void  finishLoadMoreHideProgress();
        void  getSaleCardIsEmpty();
        void checkOrderCouponSuccess(MeChackWenZhouBean data);
        void checkOrderCouponFail();
        void  checkOrderCouponHideProgress();
    }
}
