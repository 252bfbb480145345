/*
 * Declares a code-sending contract whose presenter takes two int arguments and whose view is typed
 * with a list of HomeDataBean.DebtBean.
 */
package com.renvavan.ylmom.contract.loginARegister;

import com.renvavan.ylmom.bean.home.HomeDataBean;
import com.renvavan.ylmom.presenter.BaseView;

import java.util.List;

public interface RegisterSendCodePresenter {
    interface Presenter{
        void getPhoneCode(int type,int mapLine);
    }
    interface View extends BaseView<List<HomeDataBean.DebtBean>>{
        void  setSendTime();
        void  setErrorToast();
    }
}
