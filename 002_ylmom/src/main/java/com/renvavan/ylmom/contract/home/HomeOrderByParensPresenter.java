/*
 * Defines an edit request that takes a Map of string fields and an order-generation request that
 * takes a user id and a trip id. Each request is paired with a failure callback that carries a
 * message.
 */
package com.renvavan.ylmom.contract.home;

import com.renvavan.ylmom.bean.LoginRegister.RegisterBean;
import com.renvavan.ylmom.presenter.BaseView;

import java.util.Map;

public interface HomeOrderByParensPresenter {
    interface View extends BaseView<RegisterBean> {
        void editPtripSuccess();

        void editPtripFail(String msg);

        void generateOrderByParentsFail(String msg);

    }

    interface Presenter {
        void editPtrip(Map<String, String> map);

        void generateOrderByParents(String userId,String mytripId);

    }
}
