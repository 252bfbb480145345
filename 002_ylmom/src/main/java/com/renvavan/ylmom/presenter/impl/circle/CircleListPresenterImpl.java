/*
 * Fetches the user's circle list and the count of new messages through MeService. getCircleList
 * reports a first page (offset parsing to 0) either as data or as empty. It reports any non-"Y"
 * status as a failure with the server message. getNewsCount forwards its bean only on a "Y"
 * status.
 */
package com.renvavan.ylmom.presenter.impl.circle;

import com.renvavan.ylmom.bean.circle.CircleListBean;
import com.renvavan.ylmom.bean.news.NewsNewNumBean;
import com.renvavan.ylmom.contract.circle.CircleListPresenter;
import com.renvavan.ylmom.http.service.MeService;
import com.renvavan.ylmom.http.utils.Callback;
import com.renvavan.ylmom.presenter.BasePresenter;

public class CircleListPresenterImpl extends BasePresenter<CircleListPresenter.View> implements CircleListPresenter.Presenter {

    private MeService meService = setRetrofitService(MeService.class);
    @Override
    public void getCircleList(String userid,String offset) {
        invoke(meService.getCircleList(userid,offset,"9999"), new Callback<CircleListBean>() {
            @Override
            public void onResponse(CircleListBean data) {
                if (data.getStatus().equals("Y")) {
                    // Only a first-page response reaches the view on success; with offset "10", a
                    // "Y" response triggers no view callback at all.
                    if (Integer.parseInt(offset) == 0) {
                        if (data.getData().size() > 0) {
                            mView.loadingSuccessForData(data.getData());
                        } else {
                            mView.getCircleListIsEmpty();
                        }
                    }
                } else {
                    mView.getCircleListFail(data.getMessage());
                }
            }
        });
    }

    @Override
    public void getNewsCount(String userid) {
        invoke(meService.getNewsCount(userid), new Callback<NewsNewNumBean>() {
            @Override
            public void onResponse(NewsNewNumBean data) {
                // A non-"Y" status produces no view call and no toast.
                if (data.getStatus().equals("Y")){
                    mView.getNewsCountSuccess(data);
                }
            }
        });
    }
}
