/*
 * Loads nearby circle users around a longitude and latitude, paged by offset, where offset 0 means
 * refresh. A "Y" response with rows goes to loadingSuccessForData for offset 0 or to
 * getLoadMoreSuccess otherwise. A non-"Y" status is shown as a toast. After either case, the
 * refresh or load-more progress is hidden.
 */
package com.renvavan.ylmom.presenter.impl.circle;

import com.blankj.utilcode.util.ToastUtils;
import com.renvavan.ylmom.bean.circle.CircleNearByBean;
import com.renvavan.ylmom.contract.circle.CircleNearbyPresenter;
import com.renvavan.ylmom.http.service.NewsService;
import com.renvavan.ylmom.http.utils.Callback;
import com.renvavan.ylmom.presenter.BasePresenter;

public class CircleNearbyPresenterImpl extends BasePresenter<CircleNearbyPresenter.View> implements CircleNearbyPresenter.Presenter {

    private NewsService mService = setRetrofitService(NewsService.class);
    @Override
    public void getCircleNear(String userid, String lng, String lat,String offset) {
        invoke(mService.getCircleNearby(userid,lng,lat,offset), new Callback<CircleNearByBean>() {
            @Override
            public void onResponse(CircleNearByBean data) {
                if (data.getStatus().equals("Y")) {
                    // A "Y" response with no rows calls no list method, so only the progress
                    // indicator changes; no end-of-list signal is sent, unlike
                    // CircleAllEvaluatePresenterImpl.
                    if (data.getData().size() > 0) {
                        if (Integer.parseInt(offset) == 0){
                            mView.loadingSuccessForData(data.getData());
                        }else {
                            mView.getLoadMoreSuccess(data.getData());
                        }
                    }
                } else {
                    ToastUtils.showShort(data.getMessage());
                }

                if (Integer.parseInt(offset) == 0) {
                    mView.finishRefreshHideProgress();
                } else {
                    mView.finishLoadMoreHideProgress();
                }
            }
        });
    }
}
