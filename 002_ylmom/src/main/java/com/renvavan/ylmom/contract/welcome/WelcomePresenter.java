/*
 * Contract for the welcome screen: the presenter loads welcome data, checks for a version update
 * and runs installFirst with a path and type, reporting each to the view.
 */
package com.renvavan.ylmom.contract.welcome;

import com.renvavan.ylmom.bean.home.WelcomeBean;
import com.renvavan.ylmom.bean.me.MeUpdateBean;
import com.renvavan.ylmom.presenter.BaseView;

import java.util.List;

public interface WelcomePresenter {
    interface Presenter{
        void getWelcomeData();
        void getUpdateVersion();
        void installFirst(String path, String type);
    }
    interface View extends BaseView<List<WelcomeBean.DataBean>> {
        void getWelcomeFail(String message);
        void getUpdateVersionSuccess(MeUpdateBean meUpdateBean);
        void installFirstSuccess();
    }
}
