/*
 * Declares the login screen's contract: the presenter takes request data as string maps, IDs or a
 * multipart image part, and the view receives each result through its own callback. The view's
 * BaseView type argument is LoginBean.DataBean, which is separate from the per-call result types
 * below.
 */
package com.renvavan.ylmom.contract.loginARegister;

import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.bean.LoginRegister.LoginBean;
import com.renvavan.ylmom.bean.LoginRegister.LoginMoneyBean;
import com.renvavan.ylmom.bean.me.MeGetWenZhouBean;
import com.renvavan.ylmom.bean.me.MeSendHeadImageBean;
import com.renvavan.ylmom.presenter.BaseView;

import java.util.Map;

import okhttp3.MultipartBody;

public interface LoginPresenter {

    interface Presenter {
        /**
         * Login fields travel as key-value pairs, so the keys the map must hold are set by the
         * implementing presenter.
         */
        void getLoginData(Map<String, String> map);

        void getUsetOrderAndScoreAndAccountNum(String userId);

        void updateUserinfo(Map<String, String> map);

        void getActionCoupon(String member_id);

        void getActionCouponViewInfo(String coupon_id);

        void getImageId(MultipartBody.Part image);
    }

    interface View extends BaseView<LoginBean.DataBean> {
        void hideLoginProgress();
        void getActionCoupon(CommonBean data);

        void getUsetOrderNumSuccess(LoginMoneyBean.DataBean data);
        void getUsetOrderNumFail(String msg);
        void setLoginErrorToast(String msg);

        void getActionCouponViewInfoSuccess(MeGetWenZhouBean data);

        void getActionCouponViewInfoFail();
        void getImageIdSuccess(MeSendHeadImageBean data);
        void updateUserinfoSuccess(String msg);

    }
}
