/*
 * Declares a status lookup by user ID that shares MeApplyStatusBean.DataBean with the other
 * apply-status contract and has a failure callback without a message.
 */
package com.renvavan.ylmom.contract.me;

import com.renvavan.ylmom.bean.me.MeApplyStatusBean;
import com.renvavan.ylmom.presenter.BaseView;

public interface MeSiteApplyStatusPresenter {

    interface Presenter {
        void siteApplyStatus(String user_id);
    }

    interface View extends BaseView<MeApplyStatusBean.DataBean>{
        void siteApplyStatusFail();
    }
}
