/*
 * Declares the registration contract: the presenter requests a phone code and submits registration
 * fields as separate calls, and the view gets each call's outcome through its own success,
 * error-toast or progress callback.
 */
package com.renvavan.ylmom.contract.loginARegister;

import com.renvavan.ylmom.bean.LoginRegister.RegisterBean;
import com.renvavan.ylmom.bean.LoginRegister.RegisterPhoneCodeBean;
import com.renvavan.ylmom.presenter.BaseView;

public interface RegisterPresenter {
    interface Presenter{
        void getPhoneCode(String telephone,String captcha,String country_code);
        void fetRegisterData(String telephone,String password,String invitation);
    }
    interface  View extends BaseView<RegisterPhoneCodeBean.DataBean> {
        void setSendSuccess(RegisterPhoneCodeBean.DataBean data);
        void setCodeSendErrorToast( String msg);
        void RegisterSucceed(RegisterBean data);
        void hideRegisterProgress();
        void setRegisterErrorToast(String msg);
    }
}
