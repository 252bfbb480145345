/*
 * Sends a friend request for adduserid on behalf of userid, with a remark and role, through
 * NewsService.nearbyAddFriend. On a "Y" status the CommonBean goes to the view's
 * loadingSuccessForData. Otherwise the server message is shown as a short toast and no view method
 * is called.
 */
package com.renvavan.ylmom.presenter.impl.circle;

import com.blankj.utilcode.util.ToastUtils;
import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.contract.circle.CircleNearbyAddFriendPresenter;
import com.renvavan.ylmom.http.service.NewsService;
import com.renvavan.ylmom.http.utils.Callback;
import com.renvavan.ylmom.presenter.BasePresenter;

public class CircleNearbyAppFriendPresenterImpl extends BasePresenter<CircleNearbyAddFriendPresenter.View> implements CircleNearbyAddFriendPresenter.Presenter {

    private NewsService mService = setRetrofitService(NewsService.class);
    @Override
    public void getCircleNearAddFriend(String userid, String adduserid, String remark, String role) {
        invoke(mService.nearbyAddFriend(userid,adduserid,remark,role), new Callback<CommonBean>() {
            @Override
            public void onResponse(CommonBean data) {
                if (data.getStatus().equals("Y")) {
                    mView.loadingSuccessForData(data);
                } else {
                    ToastUtils.showShort(data.getMessage());
                }
            }
        });
    }
}
