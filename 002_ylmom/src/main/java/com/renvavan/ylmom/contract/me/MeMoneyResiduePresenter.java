/*
 * Declares a lookup by user ID whose view, named MeMoneyResidueView here, is typed with
 * MeMoneyResidueBean.DataBean.
 */
package com.renvavan.ylmom.contract.me;

import com.renvavan.ylmom.bean.me.MeMoneyResidueBean;
import com.renvavan.ylmom.presenter.BaseView;

public interface MeMoneyResiduePresenter {

    interface  Presenter{
        void getMeMoneyResidueData(String user_id);
    }
    interface MeMoneyResidueView extends BaseView<MeMoneyResidueBean.DataBean> {

    }
}
