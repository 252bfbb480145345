/*
 * Contract pairing a presenter that loads NewsSubBean items for a user and a state string with a
 * view that handles them.
 */
package com.renvavan.ylmom.contract.news;

import com.renvavan.ylmom.bean.news.NewsSubBean;
import com.renvavan.ylmom.presenter.BaseView;

import java.util.List;

public interface NewsSubPresenter {
    interface Presenter{
        void getNewsSub(String userId, String state);
    }
    /**
     * Refresh and load-more results come through separate callbacks, each with its own
     * progress-finish call, plus distinct failure and empty-list signals.
     */
    interface View extends BaseView<List<NewsSubBean.DataBean>> {
        void getRefreshSuccess(List<NewsSubBean.DataBean> dataBeans);
        void getLoadMoreSuccess(List<NewsSubBean.DataBean> dataBeans);
        void getNewsSubFail(String message);
        void finishRefreshHideProgress();
        void finishLoadMoreHideProgress();
        void getNewsSubIsEmpty();
    }
}
