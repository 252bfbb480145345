/*
 * Declares a no-argument version check whose result is MeUpdateBean and whose failure callback
 * carries a message.
 */
package com.renvavan.ylmom.contract.me;

import com.renvavan.ylmom.bean.me.MeUpdateBean;
import com.renvavan.ylmom.presenter.BaseView;

public interface MeSetUpdatePresenter {

    interface Presenter {
        void getUpdateVersion();
    }

    interface View extends BaseView<MeUpdateBean>{
        void getUpdateVersionFail(String msg);
        }
}
