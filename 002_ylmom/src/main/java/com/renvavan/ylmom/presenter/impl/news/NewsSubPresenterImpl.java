/*
 * Loads paged NewsSub entries for a user and uses the offset to choose the view callback. An
 * offset of "0" refreshes the list or signals that it is empty, and any other offset appends
 * through getLoadMoreSuccess. A non-"Y" status only toasts the server message. The matching
 * refresh or load-more indicator is always closed at the end.
 */
package com.renvavan.ylmom.presenter.impl.news;

import com.blankj.utilcode.util.ToastUtils;
import com.renvavan.ylmom.bean.news.NewsSubBean;
import com.renvavan.ylmom.contract.news.NewsSubPresenter;
import com.renvavan.ylmom.http.service.NewsService;
import com.renvavan.ylmom.http.utils.Callback;
import com.renvavan.ylmom.presenter.BasePresenter;

public class NewsSubPresenterImpl extends BasePresenter<NewsSubPresenter.View> implements NewsSubPresenter.Presenter {

    private NewsService mService = setRetrofitService(NewsService.class);

    @Override
    public void getNewsSub(String userid, String offset) {
        invoke(mService.getNewsSub(userid, offset), new Callback<NewsSubBean>() {
            @Override
            public void onResponse(NewsSubBean data) {
                if (data.getStatus().equals("Y")) {
                    if (data.getData().size() > 0) {
                        // offset must parse as an integer, and any value other than zero,
                        // including a negative one, takes the load-more path.
                        if (Integer.parseInt(offset)==0) {
                            mView.getRefreshSuccess(data.getData());
                        }else {
                            mView.getLoadMoreSuccess(data.getData());
                        }
                    }else {
                        if (Integer.parseInt(offset)==0) {
                            mView.getNewsSubIsEmpty();
                        }
                    }
                }else {
                    ToastUtils.showShort(data.getMessage());
                }
                // This runs after both branches, so for example offset "10" with status "N" first
                // shows the toast and then calls finishLoadMoreHideProgress.
                if (Integer.parseInt(offset)==0) {
                    mView.finishRefreshHideProgress();
                }else {
                    mView.finishLoadMoreHideProgress();
                }
            }
        });
    }
}
