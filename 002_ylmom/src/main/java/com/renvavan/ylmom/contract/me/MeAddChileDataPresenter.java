/*
 * Declares a contract that fetches data for a user ID and hands it to a view typed with
 * MeMoneyResidueBean.DataBean.
 */
package com.renvavan.ylmom.contract.me;

import com.renvavan.ylmom.bean.me.MeMoneyResidueBean;
import com.renvavan.ylmom.presenter.BaseView;

public interface MeAddChileDataPresenter {

    interface Presenter {
        void getMeMoneyResidueData(String user_id);
    }
    interface View extends BaseView<MeMoneyResidueBean.DataBean> {
    }
}
