/*
 * Declares a status lookup by user ID whose result is MeApplyStatusBean.DataBean and whose failure
 * callback carries no message.
 */
package com.renvavan.ylmom.contract.me;

import com.renvavan.ylmom.bean.me.MeApplyStatusBean;
import com.renvavan.ylmom.presenter.BaseView;

public interface MeMomApplyStatusPresenter {

    interface  Presenter {
        void momApplyStatus(String user_id);

    }

    interface View extends BaseView<MeApplyStatusBean.DataBean> {
        void momApplyStatusFail();
    }
}
