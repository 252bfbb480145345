/*
 * Runs two independent NewsService requests for the news main screen: one for an image tied to a
 * user and an inviter, and one for a new-message count. Each sends the inner data to its own
 * success callback when the status is "Y". Otherwise it calls a fail callback that takes no
 * message, and neither request depends on the other's result.
 */
package com.renvavan.ylmom.presenter.impl.news;

import com.renvavan.ylmom.bean.news.NewsHandBean;
import com.renvavan.ylmom.bean.news.NewsNewNumBean;
import com.renvavan.ylmom.contract.news.NewsMainPresenter;
import com.renvavan.ylmom.http.service.NewsService;
import com.renvavan.ylmom.http.utils.Callback;
import com.renvavan.ylmom.presenter.BasePresenter;

public class NewsMainPresenterImpl extends BasePresenter<NewsMainPresenter.View> implements NewsMainPresenter.Presenter {

    private NewsService mService = setRetrofitService(NewsService.class);

    @Override
    public void getHandImage(String userid, String inviter) {
        // The service method is named setHandImage, but here it is called to fetch the image data
        // for getHandImage.
        invoke(mService.setHandImage(userid, inviter), new Callback<NewsHandBean>() {
            @Override
            public void onResponse(NewsHandBean data) {
                if (data.getStatus().equals("Y")) {
                    mView.getHandImageSuccess(data.getData());
                }else {
                    mView.getHandImageFail();
                }
            }
        });
    }

    @Override
    public void getNewsCount(String userid) {
        invoke(mService.getNewsCount(userid), new Callback<NewsNewNumBean>() {
            @Override
            public void onResponse(NewsNewNumBean data) {
                if (data.getStatus().equals("Y")) {
                    // The count goes to the generic loadingSuccessForData, while the image has its
                    // own getHandImageSuccess callback.
                    mView.loadingSuccessForData(data.getData());
                }else {
                    mView.getgetNewsCountFail();
                }
            }
        });
    }

}
