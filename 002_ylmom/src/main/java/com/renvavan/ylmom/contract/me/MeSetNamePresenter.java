/*
 * Declares a paged list contract with removal by child_id and member_id. The view is typed with a
 * list of MeSetNameBean.DataBean and has load-more, empty, failure, removal and progress
 * callbacks.
 */
package com.renvavan.ylmom.contract.me;

import com.renvavan.ylmom.bean.me.MeSetNameBean;
import com.renvavan.ylmom.presenter.BaseView;

import java.util.List;

public interface MeSetNamePresenter {

    interface Presenter {
        void getSetNameData(String user_id,String page);
        void removeNameData(String child_id,String member_id);
    }

    interface View extends BaseView<List<MeSetNameBean.DataBean>> {
        void  getSetNameLoadMoreSuccess( List<MeSetNameBean.DataBean> dataBeen);
        void  finishRefreshHideProgress();
        void  finishLoadMoreHideProgress();
        void getSetNameIsEmpty();
        void getSetNameFail(String msg);
        void  removeNameDataSuccess();
    }
}
