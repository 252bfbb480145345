/*
 * Contract pairing a presenter that loads NewsSystemBean items for a user and a page number,
 * passed as a string, with a view.
 */
package com.renvavan.ylmom.contract.news;

import com.renvavan.ylmom.bean.news.NewsSystemBean;
import com.renvavan.ylmom.presenter.BaseView;

import java.util.List;

public interface NewsSystemPresenter {
    interface Presenter{
        void getNewsSystem(String userId, String page);
    }
    /**
     * Refresh and load-more lists arrive separately, each with its own progress-finish callback,
     * alongside failure-message and empty-result signals.
     */
    interface View extends BaseView<NewsSystemBean> {
        void getRefreshSuccess(List<NewsSystemBean.DataBean> dataBeans);
        void getLoadMoreSuccess(List<NewsSystemBean.DataBean> dataBeans);
        void getNewsSystemFail(String message);
        void finishRefreshHideProgress();
        void finishLoadMoreHideProgress();
        void getNewsSystemIsEmpty();
    }
}
