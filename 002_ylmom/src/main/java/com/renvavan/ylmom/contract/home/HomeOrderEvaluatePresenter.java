/*
 * Defines one scoring request that takes a Map of string fields. Success is typed as CommonBean
 * through BaseView, and failure carries a message.
 */
package com.renvavan.ylmom.contract.home;

import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.presenter.BaseView;

import java.util.Map;

/**
 * 订单评价
 */
public interface HomeOrderEvaluatePresenter {

    interface View extends BaseView<CommonBean> {
        void scoreOrderFail(String msg);

    }
    interface Presenter {
        void scoreOrder(Map<String, String> map);

    }
}
