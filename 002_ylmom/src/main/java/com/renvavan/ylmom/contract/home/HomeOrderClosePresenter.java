/*
 * Defines closeOrder, with the same parameters as in HomeOrderCancelPresenter, and controversy,
 * which takes content text. Closing declares only a failure callback here, while controversy has
 * both success and failure.
 */
package com.renvavan.ylmom.contract.home;

import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.presenter.BaseView;

/**
 * 订单关闭(关闭订单)
 */
public interface HomeOrderClosePresenter {
    interface View extends BaseView<CommonBean> {
        void orderCloseFail(String msg);

        void controversySuccess();

        void controversyFail(String msg);

    }

    interface Presenter {
        void closeOrder(String userId, String orderid, String orderreason);

        void controversy(String userId, String orderid, String content);
    }
}
