/*
 * Defines a view and a presenter for a paged list. The first page reaches the view through the
 * BaseView type argument and later pages through getLoadMoreSuccess. Separate callbacks end the
 * refresh progress, end the load-more progress and mark that loading more has ended.
 */
package com.renvavan.ylmom.contract.circle;

import com.renvavan.ylmom.bean.circle.CircleAllEvaluateBean;
import com.renvavan.ylmom.presenter.BaseView;

import java.util.List;

public interface CircleAllEvaluatePresenter {
    interface View extends BaseView<List<CircleAllEvaluateBean.DataBean>> {
        void getCircleAllEvaluateFail(String msg);

        void getCircleAllEvaluateIsEmpty();

        void getLoadMoreSuccess(List<CircleAllEvaluateBean.DataBean> list);

        void finishRefreshHideProgress();

        void finishLoadMoreHideProgress();

        void finishLoadMoreEnd();
    }

    interface Presenter {
        void getCircleAllEvaluate(String userId, String id, String pageNum);
    }
}
