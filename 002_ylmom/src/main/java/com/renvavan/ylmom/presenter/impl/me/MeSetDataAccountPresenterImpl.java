/*
 * Binds a user account and sends a phone verification code for it through two MeService requests
 * passed to invoke. Both callbacks treat a status of "Y" as success and hand the whole bean to the
 * view. Any other status shows the server's message as a short toast, and the view gets no
 * callback.
 */
package com.renvavan.ylmom.presenter.impl.me;

import com.blankj.utilcode.util.ToastUtils;
import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.bean.LoginRegister.RegisterPhoneCodeBean;
import com.renvavan.ylmom.contract.me.MeSetDataAountPresenter;
import com.renvavan.ylmom.http.service.MeService;
import com.renvavan.ylmom.http.utils.Callback;
import com.renvavan.ylmom.presenter.BasePresenter;

import java.util.Map;

public class MeSetDataAccountPresenterImpl extends BasePresenter<MeSetDataAountPresenter.View> implements MeSetDataAountPresenter.Presenter {

    /**
     * Created once when the presenter is constructed and shared by both requests.
     */
    private MeService meService = setRetrofitService(MeService.class);

    @Override
    public void bindingUser(Map<String, String> map) {
        invoke(meService.bindingUser(map), new Callback<CommonBean>() {
            @Override
            public void onResponse(CommonBean data) {
                // Only the exact string "Y" counts as success, so "y" or any other value takes the
                // toast branch.
                if (data.getStatus().equals("Y")) {
                    mView.loadingSuccessForData(data);
                }else {
                    ToastUtils.showShort(data.getMessage());
                }
            }
        });
    }

    @Override
    public void sendMePhoneCode(String phone, String type, String secreat) {
        invoke(meService.sendMePhoneCode(phone, type, secreat), new Callback<RegisterPhoneCodeBean>() {
            @Override
            public void onResponse(RegisterPhoneCodeBean data) {
                if (data.getStatus().equals("Y")) {
                    mView.sendMePhoneCodeSuccess(data);
                }else {
                    ToastUtils.showShort(data.getMessage());
                }
            }
        });
    }
}
