/*
 * Defines a paged list load and a separate count request. List results arrive as a list of
 * CircleListBean.DataBean. The count comes back through getNewsCountSuccess, and no failure
 * callback is declared for it.
 */
package com.renvavan.ylmom.contract.circle;

import com.renvavan.ylmom.bean.circle.CircleListBean;
import com.renvavan.ylmom.bean.news.NewsNewNumBean;
import com.renvavan.ylmom.presenter.BaseView;

import java.util.List;

/**
 * 朋友圈首页(好友)
 */
public interface CircleListPresenter {
    interface View extends BaseView<List<CircleListBean.DataBean>> {
        void getCircleListFail(String msg);

        void getCircleListIsEmpty();

        void getNewsCountSuccess(NewsNewNumBean data);
    }

    interface Presenter {
        void getCircleList(String userId, String pageNum);

        void getNewsCount(String userId);
    }
}
