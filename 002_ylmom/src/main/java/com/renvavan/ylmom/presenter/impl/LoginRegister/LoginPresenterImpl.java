/*
 * Presenter for the login screen and related account calls, using LoginRegisterService and
 * MeService. Each method passes a service call to invoke with a callback that forwards the
 * response to the view. Login, the order and score lookup, and coupon claiming branch on status
 * "Y". The user-info update and image upload forward the result without checking status. The
 * coupon-info lookup ignores non-"Y" responses.
 */
package com.renvavan.ylmom.presenter.impl.LoginRegister;

import com.blankj.utilcode.util.ToastUtils;
import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.bean.LoginRegister.LoginBean;
import com.renvavan.ylmom.bean.LoginRegister.LoginMoneyBean;
import com.renvavan.ylmom.bean.me.MeGetWenZhouBean;
import com.renvavan.ylmom.bean.me.MeSendHeadImageBean;
import com.renvavan.ylmom.contract.loginARegister.LoginPresenter;
import com.renvavan.ylmom.http.service.LoginRegisterService;
import com.renvavan.ylmom.http.service.MeService;
import com.renvavan.ylmom.http.utils.Callback;
import com.renvavan.ylmom.presenter.BasePresenter;
import com.renvavan.ylmom.view.CustomProgressDialog;

import java.util.Map;

import okhttp3.MultipartBody;

public class LoginPresenterImpl extends BasePresenter<LoginPresenter.View> implements LoginPresenter.Presenter {

    private LoginRegisterService mHomeService;
    private MeService mMeService;

    public LoginPresenterImpl() {
        mHomeService = setRetrofitService(LoginRegisterService.class);
        // Both services are built once in the constructor, and each method below picks one per
        // request.
        mMeService = setRetrofitService(MeService.class);
    }
    @Override
    public void updateUserinfo(Map<String, String> paramsMap) {
        invoke(mHomeService.updateUserinfo(paramsMap), new Callback<CommonBean>() {
            @Override
            public void onResponse(CommonBean data) {
                // The message is forwarded whatever the status, so a failure message also arrives
                // through updateUserinfoSuccess.
                mView.updateUserinfoSuccess(data.getMessage());
            }
        });

    }

    @Override
    public void getImageId(MultipartBody.Part file) {
        invoke(mMeService.sendHandImage(file), new Callback<MeSendHeadImageBean>() {
            @Override
            public void onResponse(MeSendHeadImageBean data) {
                // The whole bean is handed over unchecked, so the view has to inspect its status
                // itself.
                mView.getImageIdSuccess(data);
            }
        });
    }

    @Override
    public void getLoginData(Map<String,String> mMap) {
        invoke(mHomeService.getLoginData(mMap), new Callback<LoginBean>() {
            @Override
            public void onResponse(LoginBean data) {
                if (data.getStatus().equals("Y")){ //判断请求成功失败
                    // The progress indicator is hidden on both branches. On failure it is hidden
                    // after the error toast text is set.
                    mView.hideLoginProgress();
                    mView.loadingSuccessForData(data.getData());
                }else {
                    mView.setLoginErrorToast(data.getMessage());
                    mView.hideLoginProgress();
                }

            }
        });
    }

    @Override
    public void getUsetOrderAndScoreAndAccountNum(String username) {
        invoke(mHomeService.getUsetOrderAndScoreAndAccountNum(username), new Callback<LoginMoneyBean>() {
            @Override
            public void onResponse(LoginMoneyBean data) {
                if (data.getStatus().equals("Y")){ //判断请求成功失败
                    mView.getUsetOrderNumSuccess(data.getData());
                }else {
                    mView.getUsetOrderNumFail(data.getMessage());
                }

            }
        });
    }

    @Override
    public void getActionCouponViewInfo(String userid) {
        invoke(mMeService.getActionCouponViewInfo(userid), new Callback<MeGetWenZhouBean>() {
            @Override
            public void onResponse(MeGetWenZhouBean data) {
                // A non-"Y" response is dropped silently and the view gets no callback at all.
                if (data.getStatus().equals("Y")){ //判断请求成功失败
                    mView.getActionCouponViewInfoSuccess(data);
                }
            }
        });
    }

    @Override
    public void getActionCoupon(String userid) {
        invoke(mMeService.getActionCoupon(userid), new Callback<CommonBean>() {
            @Override
            public void onResponse(CommonBean data) {
                if (data.getStatus().equals("Y")){
                    mView.getActionCoupon(data);
                }else {
                    // On failure the presenter itself dismisses the shared progress dialog and
                    // shows the message, rather than leaving this to the view.
                    CustomProgressDialog.dismissDialog();
                    ToastUtils.showShort(data.getMessage());
                }
            }
        });

    }

}
