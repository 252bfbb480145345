/*
 * Declares the forgot-password contract: the presenter requests a phone code and submits a new
 * password, and the view, typed with CommonBean, gets code results and failure messages through
 * separate callbacks.
 */
package com.renvavan.ylmom.contract.loginARegister;

import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.bean.LoginRegister.RegisterPhoneCodeBean;
import com.renvavan.ylmom.presenter.BaseView;

public interface LoginForgetPresenter {

    interface Presenter {
        void getPhoneCode(String telephone,String captcha,String country_code);
        void findPassWord(String phone, String password);
    }

    interface  View extends BaseView<CommonBean> {
        void sendPhoneCodeSuccess(RegisterPhoneCodeBean.DataBean sendPhoneSuccess);

        void sendPhoneCodeFail(String msg);
        void findPwdFail(String msg);

    }
}
