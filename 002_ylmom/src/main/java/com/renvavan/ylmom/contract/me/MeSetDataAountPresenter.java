/*
 * Declares a phone-code and bindingUser contract. Unlike the other code contracts here, its
 * success callback takes the whole RegisterPhoneCodeBean rather than its DataBean.
 */
package com.renvavan.ylmom.contract.me;

import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.bean.LoginRegister.RegisterPhoneCodeBean;
import com.renvavan.ylmom.presenter.BaseView;

import java.util.Map;

public interface MeSetDataAountPresenter {

    interface  Presenter{
        void sendMePhoneCode(String telephone,String captcha,String country_code);
        void bindingUser(Map<String, String> map);
    }

    interface  View extends BaseView<CommonBean> {
        void sendMePhoneCodeSuccess( RegisterPhoneCodeBean data);
    }
}
