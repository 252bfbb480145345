/*
 * Presenter for registration that sends sign-up and phone-code requests through
 * LoginRegisterService and routes each response by its status field. On "Y" the view receives the
 * bean or the code payload. Otherwise it receives the server message for an error toast.
 */
package com.renvavan.ylmom.presenter.impl.LoginRegister;

import com.renvavan.ylmom.bean.LoginRegister.RegisterBean;
import com.renvavan.ylmom.bean.LoginRegister.RegisterPhoneCodeBean;
import com.renvavan.ylmom.contract.loginARegister.RegisterPresenter;
import com.renvavan.ylmom.http.service.LoginRegisterService;
import com.renvavan.ylmom.http.utils.Callback;
import com.renvavan.ylmom.presenter.BasePresenter;

public class RegisterPresenterImpl extends BasePresenter<RegisterPresenter.View> implements RegisterPresenter.Presenter {

    private LoginRegisterService mHomeService;

    public RegisterPresenterImpl() {
        mHomeService = setRetrofitService(LoginRegisterService.class);
    }

    @Override //重写P方法
    public void fetRegisterData(String username, String password, String databel) {
        invoke(mHomeService.getRegisterData(username,password,databel), new Callback<RegisterBean>() {
            @Override
            public void onResponse(RegisterBean data) {
                // Both branches call hideRegisterProgress after the success or error callback, so
                // the progress indicator is hidden whatever the outcome.
                if (data.getStatus().equals("Y")){ //判断请求成功失败
                    mView.RegisterSucceed(data);
                    mView.hideRegisterProgress();
                }else {
                    mView.setRegisterErrorToast(data.getMessage());
                    mView.hideRegisterProgress();
                }

            }
        });
    }

    @Override //重写P方法
    public void getPhoneCode(String username, String type, String secretkey) {
        invoke(mHomeService.getPhoneCodeData(username,type,secretkey), new Callback<RegisterPhoneCodeBean>() {
            @Override
            public void onResponse(RegisterPhoneCodeBean data) {
                if (data.getStatus().equals("Y")){ //判断请求成功失败
                    // Mirrors LoginForgetPresenterImpl.getPhoneCode, but reports to setSendSuccess
                    // and setCodeSendErrorToast.
                    mView.setSendSuccess(data.getData());
                }else {
                    mView.setCodeSendErrorToast(data.getMessage());
                }

            }
        });
    }

}
