/*
 * Declares a paged money-detail contract whose single presenter call takes all request fields in
 * one string map. The view gets load-more pages, an empty notice, a failure message and progress
 * callbacks.
 */
package com.renvavan.ylmom.contract.me;

import com.renvavan.ylmom.bean.me.MeMoneyDetailBean;
import com.renvavan.ylmom.presenter.BaseView;

import java.util.List;
import java.util.Map;

public interface MeMoneyDetailPresenter {

        interface Presenter {
            void getMeMoneyDetail(Map<String, String> map );
        }
        interface View extends BaseView<List<MeMoneyDetailBean.DataBean>> {
            void  finishRefreshHideProgress();
            void  finishLoadMoreHideProgress();
            void  getMeMoneyDetailLoadMoreSuccess(List<MeMoneyDetailBean.DataBean> dataBeen);

            void  getMeMoneyDetailIsEmpty();

            void getMeMoneyDetailFail(String msg);
        }


}
