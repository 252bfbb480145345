/*
 * Contract for binding an order number to a user; the view receives CommonBean results or a
 * failure message.
 */
package com.renvavan.ylmom.contract.site;

import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.presenter.BaseView;

public interface SiteBundPresenter {
    interface Presenter{
        void bindingOrder(String orderNum,String userId);
    }
    interface View extends BaseView<CommonBean> {
        void bindingOrderFail(String message);
    }
}
