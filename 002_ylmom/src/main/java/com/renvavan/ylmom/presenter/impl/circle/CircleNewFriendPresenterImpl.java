/*
 * Drives the new-friend request list: paging the incoming requests, accepting one and deleting
 * one, each through a NewsService call passed to invoke. The list call treats offset 0 as a
 * refresh and any other offset as load-more. It shows an empty state only for a first page with no
 * rows, shows server messages as toasts on failure, then hides the matching progress indicator.
 * Accepting reports success without data and shows failures as toasts. Deleting sends failures to
 * delValidationFail.
 */
package com.renvavan.ylmom.presenter.impl.circle;

import com.blankj.utilcode.util.ToastUtils;
import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.bean.circle.CircleNewsFriendBean;
import com.renvavan.ylmom.contract.circle.CircleNewFriendPresenter;
import com.renvavan.ylmom.http.service.NewsService;
import com.renvavan.ylmom.http.utils.Callback;
import com.renvavan.ylmom.presenter.BasePresenter;

public class CircleNewFriendPresenterImpl extends BasePresenter<CircleNewFriendPresenter.View> implements CircleNewFriendPresenter.Presenter {

    private NewsService mService = setRetrofitService(NewsService.class);

    @Override
    public void getCircleNewFriendAdd(String userid,final String offset) {
        invoke(mService.getNewFriendList(userid,offset), new Callback<CircleNewsFriendBean>() {
            @Override
            public void onResponse(CircleNewsFriendBean data) {
                if (data.getStatus().equals("Y")) {
                    // Example traces: offset "0" with no rows calls getCircleNewFriendIsempty and
                    // then finishRefreshHideProgress; offset "20" with no rows reaches only
                    // finishLoadMoreHideProgress.
                    if (data.getData().size() > 0) {
                        if (Integer.parseInt(offset) == 0) {
                            mView.getRefreshSuccess(data.getData());
                        }else {
                            mView.getLoadMoreSuccess(data.getData());
                        }
                    }else {
                        if (Integer.parseInt(offset)==0){
                            mView.getCircleNewFriendIsempty();
                        }
                    }
                } else {
                    ToastUtils.showShort(data.getMessage());
                }

                // This step is reached on every response, so a failed status still clears the
                // progress indicator.
                if (Integer.parseInt(offset) == 0) {
                    mView.finishRefreshHideProgress();
                } else {
                    mView.finishLoadMoreHideProgress();
                }
            }
        });
    }

    @Override
    public void doPassFriendVerify(String vId) {
        invoke(mService.doPassFriendVerify(vId), new Callback<CommonBean>() {
            @Override
            public void onResponse(CommonBean data) {
                if (data.getStatus().equals("Y")) {
                    mView.doPassFriendVerifySuccess();
                } else {
                    ToastUtils.showShort(data.getMessage());
                }
            }
        });
    }

    @Override
    public void delValidation(String vid) {
        // Uses the same vid-only request shape as doPassFriendVerify, but the failure message goes
        // to the view instead of a toast.
        invoke(mService.delValidation(vid), new Callback<CommonBean>() {
            @Override
            public void onResponse(CommonBean data) {
                if (data.getStatus().equals("Y")) {
                    mView.delValidationSuccess();
                } else {
                    mView.delValidationFail(data.getMessage());
                }
            }
        });
    }
}
