/*
 * Sends the mon, car and site apply requests, uploads one image part and queries the site list for
 * a city, each through MeService, and reports every reply to the attached view. Each method builds
 * the service call and hands it to invoke with a Callback whose onResponse branches on the reply's
 * status string. "Y" leads to a view success method. Any other value shows the server message as a
 * toast, except for the image upload, which passes that message to a view failure method. The
 * methods share only meService and mView and need no call order.
 */
package com.renvavan.ylmom.presenter.impl.me;

import com.blankj.utilcode.util.ToastUtils;
import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.bean.me.MeSendHeadImageBean;
import com.renvavan.ylmom.bean.me.MeSiteApplyBean;
import com.renvavan.ylmom.contract.me.MeMomApplyPresenter;
import com.renvavan.ylmom.http.service.MeService;
import com.renvavan.ylmom.http.utils.Callback;
import com.renvavan.ylmom.presenter.BasePresenter;
import com.renvavan.ylmom.utils.LogUtil;

import java.util.Map;

import okhttp3.MultipartBody;

public class MeMonAppLyPresenterImpl extends BasePresenter<MeMomApplyPresenter.View> implements MeMomApplyPresenter.Presenter {

    /**
     * One service proxy, created by setRetrofitService when the presenter is built, serves every
     * request method in this class.
     */
    private MeService meService = setRetrofitService(MeService.class);

    @Override
    public void doMonApply(Map<String, String> map) {
        invoke(meService.doMonApply(map), new Callback<CommonBean>() {
            @Override
            public void onResponse(CommonBean data) {
                // Only the exact string "Y" counts as success. The whole reply bean is passed on,
                // so the view reads its fields itself.
                if (data.getStatus().equals("Y")) {
                    mView.loadingSuccessForData(data);
                } else {
                    ToastUtils.showShort(data.getMessage());
                }
            }
        });
    }

    @Override
    public void doCarApply(Map<String, String> map) {
        invoke(meService.doCarApply(map), new Callback<CommonBean>() {
            @Override
            public void onResponse(CommonBean data) {
                // Unlike doMonApply, success passes nothing on; the view only gets the
                // doCarApplySuccess signal.
                if (data.getStatus().equals("Y")) {
                    mView.doCarApplySuccess();
                } else {
                    ToastUtils.showShort(data.getMessage());
                }
            }
        });
    }

    @Override
    public void getImageId(MultipartBody.Part file) {
        invoke(meService.sendHandImage(file), new Callback<MeSendHeadImageBean>() {
            @Override
            public void onResponse(MeSendHeadImageBean data) {
                // The log runs before the status check, so replies that fail are logged as well.
                LogUtil.i("sendHeadImage+++++" + data.toString());
                if (data.getStatus().equals("Y")) {
                    // Only the bean's data payload reaches the view, and a failure message goes to
                    // getImageIdFail rather than a toast, so the view decides how to show it.
                    mView.getImageIdSuccess(data.getData());
                } else {
                    mView.getImageIdFail(data.getMessage());
                }
            }
        });
    }

    @Override
    public void doSiteApply(Map<String, String> map) {
        invoke(meService.doSiteApply(map), new Callback<CommonBean>() {
            @Override
            public void onResponse(CommonBean data) {
                LogUtil.i("sendHeadImage+++++" + data.toString());
                if (data.getStatus().equals("Y")) {
                    // Success is reported through loadingSuccessForData, the same view method
                    // doMonApply uses.
                    mView.loadingSuccessForData(data);
                } else {
                    ToastUtils.showShort(data.getMessage());
                }
            }
        });
    }

    @Override
    public void doSiteList(String city) {
        // The city string goes to the service unchanged. On a non-"Y" reply only a toast appears
        // and the view gets no call.
        invoke(meService.doSiteList(city), new Callback<MeSiteApplyBean>() {
            @Override
            public void onResponse(MeSiteApplyBean data) {
                LogUtil.i("sendHeadImage+++++" + data.toString());
                if (data.getStatus().equals("Y")) {
                    mView.getSiteListSuccess(data.getData());
                } else {
                    ToastUtils.showShort(data.getMessage());
                }
            }
        });
    }
}
