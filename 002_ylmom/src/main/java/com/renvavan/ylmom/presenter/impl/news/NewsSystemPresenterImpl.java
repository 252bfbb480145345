/*
 * Loads paged system news for a user, with offset "0" meaning refresh and any other offset meaning
 * load more. There is no branch for a non-"Y" status, so the server message is ignored and no
 * toast or fail callback fires. The only visible result is the indicator closing.
 */
package com.renvavan.ylmom.presenter.impl.news;

import com.renvavan.ylmom.bean.news.NewsSystemBean;
import com.renvavan.ylmom.contract.news.NewsSystemPresenter;
import com.renvavan.ylmom.http.service.NewsService;
import com.renvavan.ylmom.http.utils.Callback;
import com.renvavan.ylmom.presenter.BasePresenter;

public class NewsSystemPresenterImpl extends BasePresenter<NewsSystemPresenter.View> implements NewsSystemPresenter.Presenter {

    private NewsService mService = setRetrofitService(NewsService.class);

    @Override
    public void getNewsSystem(String userid, String offset) {
        invoke(mService.getNewsSystem(userid, offset), new Callback<NewsSystemBean>() {
            @Override
            public void onResponse(NewsSystemBean data) {
                if (data.getStatus().equals("Y")) {
                    if (data.getData().size() > 0) {
                        if (Integer.parseInt(offset)==0) {
                            mView.getRefreshSuccess(data.getData());
                        }else {
                            mView.getLoadMoreSuccess(data.getData());
                        }
                    }else {
                        // An empty first page shows the empty state, while an empty later page
                        // leaves earlier pages in place with no data callback.
                        if (Integer.parseInt(offset)==0) {
                            mView.getNewsSystemIsEmpty();
                        }
                    }
                }
                // This runs whatever the status, so the refresh or load-more indicator closes even
                // when the request is rejected.
                if (Integer.parseInt(offset)==0) {
                    mView.finishRefreshHideProgress();
                }else {
                    mView.finishLoadMoreHideProgress();
                }
            }
        });
    }
}
