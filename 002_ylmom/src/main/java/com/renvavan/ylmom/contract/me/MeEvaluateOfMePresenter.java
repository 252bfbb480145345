/*
 * Declares a paged evaluation-list contract: one presenter call fetches a page, and the view
 * routes refresh results, load-more results, empty pages, failures and the two progress indicators
 * to distinct callbacks.
 */
package com.renvavan.ylmom.contract.me;

import com.renvavan.ylmom.bean.me.MeEvaluateBean;
import com.renvavan.ylmom.presenter.BaseView;

import java.util.List;

public interface MeEvaluateOfMePresenter {

    interface Presenter {
        void getMeEvaluateOfMeData(String user_id,String page,String member_evaluation_id);
    }
    interface View extends BaseView<List<MeEvaluateBean.DataBean>> {

        void getLoadMoreSuccess(List<MeEvaluateBean.DataBean> dataBeen);

        void getRefreshSuccess(List<MeEvaluateBean.DataBean> dataBeen);

        void finishLoadMoreHideProgress();

        void finishRefreshHideProgress();

        void getEvaluateOfMeIsEmpty();

        void getEvaluateOfMeFail(String msg);
    }
}
