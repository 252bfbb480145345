/*
 * Declares a contract with two string-map calls, one adding and one updating, and a view typed
 * with CommonBean that also receives a failure message.
 */
package com.renvavan.ylmom.contract.me;

import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.presenter.BaseView;

import java.util.Map;

public interface MePathAddAdressPresenter {

    interface Presenter {

        void addPathAdress(Map<String, String> map);
        void updateUsedRoute(Map<String, String> map);

    }

    interface View extends BaseView<CommonBean>  {
        void addPathAdressFail(String msg);
    }
}
