/*
 * Declares a contract of three presenter calls, each taking a string map. The view gets aliPay
 * results as strings and wchatPay results as HomeWChatBean.DataBean.
 */
package com.renvavan.ylmom.contract.me;

import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.bean.home.HomeWChatBean;
import com.renvavan.ylmom.presenter.BaseView;

import java.util.Map;

public interface MeCZPresenter {

    interface Presenter {
        void aliPay(Map<String, String> map);
        void wchatPay(Map<String, String> map);
        /**
         * The view declares no callback of its own for this call.
         */
        void userTopup(Map<String, String> map);
    }

    interface View extends BaseView<CommonBean> {
        void aliPaySuccess(String str);
        void aliPayFail(String str);
        void wchatPaySuccess(HomeWChatBean.DataBean dataBean);
        void wchatPayFail(String str);

    }
}
