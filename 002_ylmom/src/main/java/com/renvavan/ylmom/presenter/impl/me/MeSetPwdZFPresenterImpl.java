/*
 * Sets a payment password for a user and requests a phone verification code through MeService.
 * Failures go to dedicated view callbacks that carry the server message, not to toasts, so the
 * view decides how to report them.
 */
package com.renvavan.ylmom.presenter.impl.me;

import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.bean.LoginRegister.RegisterPhoneCodeBean;
import com.renvavan.ylmom.contract.me.MeSetZFPwdPresenter;
import com.renvavan.ylmom.http.service.MeService;
import com.renvavan.ylmom.http.utils.Callback;
import com.renvavan.ylmom.presenter.BasePresenter;

public class MeSetPwdZFPresenterImpl extends BasePresenter<MeSetZFPwdPresenter.View> implements MeSetZFPwdPresenter.Presenter {

    private MeService mService = setRetrofitService(MeService.class);

    @Override
    public void setZFPwdWord(String userid, String pwd) {
        invoke(mService.setMeZFPwd(userid, pwd), new Callback<CommonBean>() {
            @Override
            public void onResponse(CommonBean data) {
                // On success the view receives the whole CommonBean, not only its message.
                if (data.getStatus().equals("Y")) {
                    mView.loadingSuccessForData(data);
                }else {
                    mView.setZFPwdFail(data.getMessage());
                }
            }
        });
    }

    @Override
    public void getPhoneCode(String phone, String type, String secreat) {
        // Uses the same sendMePhoneCode request as the account-binding presenter and passes phone,
        // type and secreat through unchanged.
        invoke(mService.sendMePhoneCode(phone, type, secreat), new Callback<RegisterPhoneCodeBean>() {
            @Override
            public void onResponse(RegisterPhoneCodeBean data) {
                if (data.getStatus().equals("Y")) {
                    mView.sendPhoneCodeSuccess(data);
                }else {
                    mView.sendPhoneCodeFail(data.getMessage());
                }
            }
        });
    }
}
