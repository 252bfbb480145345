/*
 * Declares a no-argument share request whose result reaches a view typed with MeShareBean.
 */
package com.renvavan.ylmom.contract.me;

import com.renvavan.ylmom.bean.me.MeShareBean;
import com.renvavan.ylmom.presenter.BaseView;

public interface MeGetSharePresenter {

    interface Presenter {
        void getShare();
    }

    interface View extends BaseView<MeShareBean> {

    }
}
