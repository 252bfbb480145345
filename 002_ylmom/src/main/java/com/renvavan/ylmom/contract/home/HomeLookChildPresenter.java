/*
 * Defines one lookup by order id. Success data is HomeLookChildBean.DataBean, and the failure
 * callback carries no message.
 */
package com.renvavan.ylmom.contract.home;

import com.renvavan.ylmom.bean.home.HomeLookChildBean;
import com.renvavan.ylmom.presenter.BaseView;

/**
 * 看孩子重新沟通
 */
public interface HomeLookChildPresenter {
    interface View extends BaseView<HomeLookChildBean.DataBean> {
        void getChildByNumFail();
    }

    interface Presenter {
        void getChildByNum(String orderId);
    }
}
