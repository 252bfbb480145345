/*
 * Declares a paged bill-list contract fetched by user ID and page string. The view is typed with a
 * list of MeTiXinBillBean.DataBean and has load-more, empty, failure and progress callbacks.
 */
package com.renvavan.ylmom.contract.me;

import com.renvavan.ylmom.bean.me.MeTiXinBillBean;
import com.renvavan.ylmom.presenter.BaseView;

import java.util.List;

public interface MeMoneyTiXinBillPresenter {

    interface Presenter {
        void getMoneyTiXinBillData(String user_id,String page);
    }
    interface View extends BaseView<List<MeTiXinBillBean.DataBean>> {
        void  finishRefreshHideProgress();

        void  finishLoadMoreHideProgress();

        void  getMeMoneyTiXinBillLoadMoreSuccess(List<MeTiXinBillBean.DataBean> dataBeen);

        void  getMeMoneyTiXinBillIsEmpty();

        void  getMeMoneyTiXinBillFail(String msg);
    }
}
