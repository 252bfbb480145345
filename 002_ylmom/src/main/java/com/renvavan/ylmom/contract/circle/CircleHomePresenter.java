/*
 * Defines one screen with three requests, each taking a user id and a page number. The main load's
 * success type is CircleHomeBean through BaseView. The other two requests each report success with
 * a CommonBean or failure with a message.
 */
package com.renvavan.ylmom.contract.circle;

import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.bean.circle.CircleHomeBean;
import com.renvavan.ylmom.presenter.BaseView;

public interface CircleHomePresenter {
    interface View extends BaseView<CircleHomeBean> {
        void getCircleHomeFail(String msg);

        void getCircleShieidUserSuccess(CommonBean data);

        void getCircleShieidUserFail(String msg);

        void deleteFriendSuccess(CommonBean data);

        void deleteFriendFail(String msg);
    }

    interface Presenter {
        void getCircleHome(String userId, String pageNum);

        void getCircleShieidUser(String userId, String pageNum);

        void deleteFriend(String userId, String pageNum);
    }
}
