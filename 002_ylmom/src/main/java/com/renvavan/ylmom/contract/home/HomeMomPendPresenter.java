/*
 * Defines two requests. editMtrip takes a Map of string fields, and generateOrderByRob takes a
 * trip id, another id and a money value, all as strings. Each request has a failure callback that
 * carries a message.
 */
package com.renvavan.ylmom.contract.home;

import com.renvavan.ylmom.bean.LoginRegister.RegisterBean;
import com.renvavan.ylmom.presenter.BaseView;

import java.util.Map;

public interface HomeMomPendPresenter {
    interface View extends BaseView<RegisterBean> {
        void editMtripSuccess();

        void editMtripFail(String msg);

        void generateOrderByRobFail(String msg);
    }

    interface Presenter {
        void editMtrip(Map<String, String> map);

        void generateOrderByRob(String mytripid, String momId, String money);
    }
}
