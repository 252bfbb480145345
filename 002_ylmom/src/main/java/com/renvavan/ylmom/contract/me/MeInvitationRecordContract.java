/*
 * Declares an invitation-record contract in which Presenter is an abstract BasePresenter over this
 * View. Implementations extend it and supply getRecordInfo.
 */
package com.renvavan.ylmom.contract.me;

import com.renvavan.ylmom.bean.me.MeInvitationRecordInfoBean;
import com.renvavan.ylmom.presenter.BasePresenter;
import com.renvavan.ylmom.presenter.BaseView;

import java.util.List;

public interface MeInvitationRecordContract {

    interface View extends BaseView<List<MeInvitationRecordInfoBean.DataBean>> {

    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getRecordInfo(String user_id, String page);

    }
}
