/*
 * Saves a remark for friendid on userid's friend list through NewsService.setFriendRemark. A "Y"
 * status hands the CommonBean to loadingSuccessForData. Any other status hands the server message
 * to setFriendRemarkFail, so the view handles both outcomes.
 */
package com.renvavan.ylmom.presenter.impl.circle;

import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.contract.circle.CircleSetFriendRemarkPresenter;
import com.renvavan.ylmom.http.service.NewsService;
import com.renvavan.ylmom.http.utils.Callback;
import com.renvavan.ylmom.presenter.BasePresenter;

public class CircleSetFriendRemarkPresenterImpl extends BasePresenter<CircleSetFriendRemarkPresenter.View> implements CircleSetFriendRemarkPresenter.Presenter {

    private NewsService mService = setRetrofitService(NewsService.class);
    @Override
    public void setFriendRemark(String userid, String friendid, String remark) {
        invoke(mService.setFriendRemark(userid,friendid,remark), new Callback<CommonBean>() {
            @Override
            public void onResponse(CommonBean data) {
                // getStatus() must be non-null, since equals is called on it.
                if (data.getStatus().equals("Y")) {
                    mView.loadingSuccessForData(data);
                } else {
                    mView.setFriendRemarkFail(data.getMessage());
                }
            }
        });
    }
}
