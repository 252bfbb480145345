/*
 * Submits account binding data and requests a phone code, both through MeService. Each reply is
 * routed to the view by its status string. The binding call also always hides its progress
 * afterwards. The two calls share only meService and mView, and this class enforces no order
 * between them.
 */
package com.renvavan.ylmom.presenter.impl.me;

import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.bean.LoginRegister.RegisterPhoneCodeBean;
import com.renvavan.ylmom.contract.me.MeSetDataAccounBundlePresenter;
import com.renvavan.ylmom.http.service.MeService;
import com.renvavan.ylmom.http.utils.Callback;
import com.renvavan.ylmom.presenter.BasePresenter;

import java.util.Map;

public class MeSetDataAccountBundlePresenterImpl extends BasePresenter<MeSetDataAccounBundlePresenter.View> implements MeSetDataAccounBundlePresenter.Presenter {
    private MeService meService = setRetrofitService(MeService.class);
    @Override
    public void getAccounBundleData(Map<String, String> map) {
        // The map is sent unchanged, so the caller supplies every field the binding needs.
        invoke(meService.getAccounBundleData(map), new Callback<CommonBean>() {
            @Override
            public void onResponse(CommonBean data) {
                if (data.getStatus().equals("Y")) {
                    mView.loadingSuccessForData(data);
                } else {
                    mView.setRegisterErrorToast(data.getMessage());
                }
                // This runs after either branch, so the progress is hidden whether binding
                // succeeded or not.
                mView.hideRegisterProgress();
            }
        });
    }

    @Override
    public void getPhoneCode(String username, String type, String secretkey) {
        // username, type and secretkey are passed through unchanged. On success only the bean's
        // data reaches setSendSuccess, and this method hides no progress.
        invoke(meService.sendMePhoneCode(username, type, secretkey), new Callback<RegisterPhoneCodeBean>() {
            @Override
            public void onResponse(RegisterPhoneCodeBean data) {
                if (data.getStatus().equals("Y")) {
                    mView.setSendSuccess(data.getData());
                } else {
                    mView.setCodeSendErrorToast(data.getMessage());
                }
            }
        });
    }
}
