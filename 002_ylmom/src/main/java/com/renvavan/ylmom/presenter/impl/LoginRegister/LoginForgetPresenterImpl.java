/*
 * Presenter for password recovery that sends two requests through LoginRegisterService: resetting
 * a password and requesting a phone code. Each response with status "Y" is passed to the view's
 * success method. Any other status hands the server message to the matching failure method
 * instead.
 */
package com.renvavan.ylmom.presenter.impl.LoginRegister;

import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.bean.LoginRegister.RegisterPhoneCodeBean;
import com.renvavan.ylmom.contract.loginARegister.LoginForgetPresenter;
import com.renvavan.ylmom.http.service.LoginRegisterService;
import com.renvavan.ylmom.http.utils.Callback;
import com.renvavan.ylmom.presenter.BasePresenter;

public class LoginForgetPresenterImpl extends BasePresenter<LoginForgetPresenter.View> implements LoginForgetPresenter.Presenter {

    private LoginRegisterService mHomeService;

    public LoginForgetPresenterImpl() {
        mHomeService = setRetrofitService(LoginRegisterService.class);
    }

    @Override
    public void findPassWord(String username, String password) {
        invoke(mHomeService.findPassWord(username,password), new Callback<CommonBean>() {
            @Override
            public void onResponse(CommonBean data) {
                // Only the exact string "Y" counts as success. Any other value, including a
                // lowercase "y", goes to findPwdFail with the server message.
                if (data.getStatus().equals("Y")) {
                    mView.loadingSuccessForData(data);
                }else {
                    mView.findPwdFail(data.getMessage());
                }
            }
        });
    }

    @Override
    public void getPhoneCode(String username, String type, String secretkey) {
        invoke(mHomeService.getPhoneCodeData(username,type,secretkey), new Callback<RegisterPhoneCodeBean>() {
            @Override
            public void onResponse(RegisterPhoneCodeBean data) {
                if (data.getStatus().equals("Y")) {
                    // On success the view gets only the data payload, not the whole bean, unlike
                    // findPassWord.
                    mView.sendPhoneCodeSuccess(data.getData());
                }else {
                    mView.sendPhoneCodeFail(data.getMessage());

                }
            }
        });
    }
}
