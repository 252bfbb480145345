/*
 * Wraps three NewsService requests: loading a member's circle home page for userid and puserid,
 * the getCircleShieidUser request for a pair of users, and deleting a friend. Each one passes its
 * call to invoke with a Callback. In onResponse, a "Y" status sends the whole bean to a success
 * method, and any other status sends the server message to the matching fail method. The three
 * methods share only mService and mView.
 */
package com.renvavan.ylmom.presenter.impl.circle;

import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.bean.circle.CircleHomeBean;
import com.renvavan.ylmom.contract.circle.CircleHomePresenter;
import com.renvavan.ylmom.http.service.NewsService;
import com.renvavan.ylmom.http.utils.Callback;
import com.renvavan.ylmom.presenter.BasePresenter;

public class CircleHomePresenterImpl extends BasePresenter<CircleHomePresenter.View> implements CircleHomePresenter.Presenter {

    private NewsService mService = setRetrofitService(NewsService.class);
    @Override
    public void getCircleHome(String userid, String puserid) {
        invoke(mService.getCircleHome(userid,puserid), new Callback<CircleHomeBean>() {
            @Override
            public void onResponse(CircleHomeBean data) {
                // The full CircleHomeBean goes to the view, not just a data list, so the view
                // receives the complete response.
                if (data.getStatus().equals("Y")) {
                    mView.loadingSuccessForData(data);
                } else {
                    mView.getCircleHomeFail(data.getMessage());
                }
            }
        });
    }

    @Override
    public void getCircleShieidUser(String userId, String buserId) {
        invoke(mService.getCircleShieidUser(userId,buserId), new Callback<CommonBean>() {
            @Override
            public void onResponse(CommonBean data) {
                // equals is called on getStatus(), so a null status throws NullPointerException
                // instead of reaching either branch.
                if (data.getStatus().equals("Y")){
                    mView.getCircleShieidUserSuccess(data);
                }else {
                    mView.getCircleShieidUserFail(data.getMessage());
                }
            }
        });
    }

    @Override
    public void deleteFriend(String userId, String friendId) {
        invoke(mService.deleteFriend(userId,friendId), new Callback<CommonBean>() {
            @Override
            public void onResponse(CommonBean data) {
                if (data.getStatus().equals("Y")){
                    mView.deleteFriendSuccess(data);
                }else {
                    mView.deleteFriendFail(data.getMessage());
                }
            }
        });
    }
}
