/*
 * Defines one request taking a user id, a target id and two coordinates. Its view adds nothing
 * beyond BaseView over CommonBean.
 */
package com.renvavan.ylmom.contract.circle;

import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.presenter.BaseView;

/**
 * 加好友
 */
public interface CircleNearbyAddFriendPresenter {
    interface View extends BaseView<CommonBean> {}

    interface Presenter {
        void getCircleNearAddFriend(String userID, String sendedID, String loca_x, String loca_y);
    }
}
