/*
 * Contract for the news main screen: the presenter requests a head image by user and company and a
 * new-news count by user, and the view handles results and failures.
 */
package com.renvavan.ylmom.contract.news;

import com.renvavan.ylmom.bean.news.NewsHandBean;
import com.renvavan.ylmom.bean.news.NewsNewNumBean;
import com.renvavan.ylmom.presenter.BaseView;

public interface NewsMainPresenter {
    interface Presenter{
        void getHandImage(String userId,String companyId);
        void getNewsCount(String userId);

    }
    /**
     * The view is typed with NewsNewNumBean.DataBean, while head-image results arrive through
     * their own success callback.
     */
    interface View extends BaseView<NewsNewNumBean.DataBean> {
        void getgetNewsCountFail();
        void getHandImageSuccess(NewsHandBean.DataBean dataBean);
        void getHandImageFail();
    }
}
