/*
 * Defines a paged list with two actions that each take one validation id. Deleting reports success
 * or failure, while passing declares only a success callback. Refresh and load-more results arrive
 * through separate callbacks, and each has its own method to end its progress indicator.
 */
package com.renvavan.ylmom.contract.circle;

import com.renvavan.ylmom.bean.circle.CircleAddBean;
import com.renvavan.ylmom.bean.circle.CircleNewsFriendBean;
import com.renvavan.ylmom.presenter.BaseView;

import java.util.List;

/**
 * 新朋友
 */
public interface CircleNewFriendPresenter {
    interface View extends BaseView<List<CircleAddBean.DataBean>> {
        void getCircleNewFriendIsempty();

        void getRefreshSuccess(List<CircleNewsFriendBean.DataBean> list);

        void getLoadMoreSuccess(List<CircleNewsFriendBean.DataBean> list);

        void delValidationSuccess();

        void delValidationFail(String msg);

        void finishRefreshHideProgress();

        void finishLoadMoreHideProgress();

        void doPassFriendVerifySuccess();
    }

    interface Presenter {
        void getCircleNewFriendAdd(String userId, String pageNum);

        /**
         * Takes the same kind of id as doPassFriendVerify; only the deletion path has a failure
         * callback.
         */
        void delValidation(String validationId);

        void doPassFriendVerify(String validationId);
    }
}
