/*
 * Defines one request that sets remark text for a user and a target id. Success is typed as
 * CommonBean through BaseView, and failure carries a message.
 */
package com.renvavan.ylmom.contract.circle;

import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.presenter.BaseView;

public interface CircleSetFriendRemarkPresenter {
    interface View extends BaseView<CommonBean> {
        void setFriendRemarkFail(String msg);
    }

    interface Presenter {
        void setFriendRemark(String userId, String sendedID, String remark);
    }
}
