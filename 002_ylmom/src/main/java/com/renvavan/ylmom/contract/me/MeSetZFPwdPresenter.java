/*
 * Declares a contract for requesting a phone code and setting transaction_pwd for a user. The view
 * gets the whole RegisterPhoneCodeBean on code success and a message on either failure.
 */
package com.renvavan.ylmom.contract.me;

import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.bean.LoginRegister.RegisterPhoneCodeBean;
import com.renvavan.ylmom.presenter.BaseView;

public interface MeSetZFPwdPresenter {

    interface Presenter{
        void setZFPwdWord(String user_id,String transaction_pwd);
        void getPhoneCode(String telephone,String captcha,String country_code);
    }

    interface View extends BaseView<CommonBean>{
        void sendPhoneCodeSuccess(RegisterPhoneCodeBean bean);
        void sendPhoneCodeFail(String msg);
        void setZFPwdFail(String msg);
    }
}
