/*
 * Declares an address-adding contract: the presenter sends address fields as a string map, and the
 * view either hides progress or reports a failure message.
 */
package com.renvavan.ylmom.contract.me;

import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.presenter.BaseView;

import java.util.Map;

public interface MeAddressAddPresenter {

    interface Presenter {
        void addMeAddress(Map<String, String> map);

    }
    interface View extends BaseView<CommonBean> {
        void finishRefreshHideProgress();
        void addMeAddressFail(String msg);

    }
}
