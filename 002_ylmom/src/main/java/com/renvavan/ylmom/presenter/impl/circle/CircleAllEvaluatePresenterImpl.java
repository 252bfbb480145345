/*
 * Loads one page of evaluations for a user and role, where offset 0 means a refresh and any other
 * offset means load-more. The callback first delivers the rows, or signals the end of the list
 * when the page is empty. On failure it shows the server message as a short toast. It then stops
 * whichever progress indicator matches the page type.
 */
package com.renvavan.ylmom.presenter.impl.circle;

import com.blankj.utilcode.util.ToastUtils;
import com.renvavan.ylmom.bean.circle.CircleAllEvaluateBean;
import com.renvavan.ylmom.contract.circle.CircleAllEvaluatePresenter;
import com.renvavan.ylmom.http.service.NewsService;
import com.renvavan.ylmom.http.utils.Callback;
import com.renvavan.ylmom.presenter.BasePresenter;

public class CircleAllEvaluatePresenterImpl extends BasePresenter<CircleAllEvaluatePresenter.View> implements CircleAllEvaluatePresenter.Presenter {

    private NewsService mService = setRetrofitService(NewsService.class);

    @Override
    public void getCircleAllEvaluate(String userid, String role,String offset) {
        invoke(mService.getCircleAllEvaluate(userid,role,offset), new Callback<CircleAllEvaluateBean>() {
            @Override
            public void onResponse(CircleAllEvaluateBean data) {
                if (data.getStatus().equals("Y")) {
                    if (data.getData().size() > 0) {
                        // offset must be a decimal integer string, or parseInt throws
                        // NumberFormatException before any view callback runs.
                        if (Integer.parseInt(offset) == 0) {
                            mView.loadingSuccessForData(data.getData());
                        } else {
                            mView.getLoadMoreSuccess(data.getData());
                        }
                    } else {
                        mView.finishLoadMoreEnd();
                    }
                } else {
                    ToastUtils.showShort(data.getMessage());
                }

                // This step runs on every response, whatever the status. For example, offset "20"
                // with status "N" shows the toast, hides the load-more progress and then also
                // calls finishLoadMoreEnd.
                if (Integer.parseInt(offset) == 0) {
                    mView.finishRefreshHideProgress();
                } else {
                    mView.finishLoadMoreHideProgress();
                    if (!data.getStatus().equals("Y")) {
                        mView.finishLoadMoreEnd();
                    }
                }
            }
        });
    }
}
