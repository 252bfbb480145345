/*
 * Declares a contract where the presenter requests a phone code and submits fields as a string
 * map. The view gets the code result as RegisterPhoneCodeBean.DataBean, plus error and progress
 * callbacks.
 */
package com.renvavan.ylmom.contract.me;

import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.bean.LoginRegister.RegisterPhoneCodeBean;
import com.renvavan.ylmom.presenter.BaseView;

import java.util.Map;

public interface MeSetDataAccounBundlePresenter {

    interface Presenter{
        void getAccounBundleData(Map<String, String> map);
        void getPhoneCode(String telephone,String captcha,String country_code);
    }
    interface  View extends BaseView<CommonBean> {
        void setSendSuccess(RegisterPhoneCodeBean.DataBean data);
        void setCodeSendErrorToast(String msg);
        void hideRegisterProgress();
        void setRegisterErrorToast(String msg);
    }
}
