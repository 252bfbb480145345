/*
 * Declares a paged child-list contract. The view, typed with MeGetChildListBean, gets refresh and
 * load-more pages as lists of its DataBean, plus an empty-data callback and two progress-hiding
 * callbacks.
 */
package com.renvavan.ylmom.contract.me;

import com.renvavan.ylmom.bean.me.MeGetChildListBean;
import com.renvavan.ylmom.presenter.BaseView;

import java.util.List;

public interface MeGetChildListPresenter {

    interface  Presenter {
        void getChildListData(String user_id,String page,String member_id);
    }

    interface View extends  BaseView<MeGetChildListBean> {


        void getRefreshSuccess(List<MeGetChildListBean.DataBean> dataBeen);

        void getLoadMoreSuccess(List<MeGetChildListBean.DataBean> dataBeen);

        void finishRefreshHideProgress();

        void finishLoadMoreHideProgress();

        void getDataIsEmpty();
    }
}
