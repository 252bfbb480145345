/*
 * Asks NewsService.getCircleAdd for circle search results and routes the outcome to the view. A
 * "Y" status with rows delivers the list. A "Y" status with no rows shows the empty state. Any
 * other status passes the server message to getCircleAddFail.
 */
package com.renvavan.ylmom.presenter.impl.circle;

import com.renvavan.ylmom.bean.circle.CircleAddBean;
import com.renvavan.ylmom.contract.circle.CircleAddPresenter;
import com.renvavan.ylmom.http.service.NewsService;
import com.renvavan.ylmom.http.utils.Callback;
import com.renvavan.ylmom.presenter.BasePresenter;

public class CircleAddPresenterImpl extends BasePresenter<CircleAddPresenter.View> implements CircleAddPresenter.Presenter {

    private NewsService mService = setRetrofitService(NewsService.class);
    @Override
    public void getCircleAdd(String userid, String keyword,String offset) {
        invoke(mService.getCircleAdd(userid,keyword,"9999"), new Callback<CircleAddBean>() {
            @Override
            public void onResponse(CircleAddBean data) {
                if (data.getStatus().equals("Y")) {
                    // The size check runs only after the status check, so a failed response never
                    // has getData() read.
                    if (data.getData().size() > 0) {
                        mView.loadingSuccessForData(data.getData());
                    } else {
                        mView.getCircleAddIsEmpty();
                    }
                } else {
                    mView.getCircleAddFail(data.getMessage());
                }
            }
        });
    }
}
