/*
 * Handles a top-up request plus two payment requests, aliPay and wchatPay, and passes their
 * results to the view. The payment calls run invoke at once, while userTopup first waits on a new
 * thread. Failures of aliPay and wchatPay go to view callbacks. A failed top-up instead shows a
 * toast and closes CustomProgressDialog directly, so that dialog is expected to be open while the
 * top-up is pending.
 */
package com.renvavan.ylmom.presenter.impl.me;

import android.os.SystemClock;

import com.blankj.utilcode.util.ToastUtils;
import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.bean.home.HomeWChatBean;
import com.renvavan.ylmom.bean.home.HomeZFBBean;
import com.renvavan.ylmom.contract.me.MeCZPresenter;
import com.renvavan.ylmom.http.service.MeService;
import com.renvavan.ylmom.http.utils.Callback;
import com.renvavan.ylmom.presenter.BasePresenter;
import com.renvavan.ylmom.utils.LogUtil;
import com.renvavan.ylmom.view.CustomProgressDialog;

import java.util.Map;

public class MeCZPresenterImpl extends BasePresenter<MeCZPresenter.View> implements MeCZPresenter.Presenter {
    private MeService meService;

    public MeCZPresenterImpl() {
        meService = setRetrofitService(MeService.class);
    }

    @Override
    public void userTopup(Map<String, String> map) {
        // Each call starts a fresh thread, so repeated calls each send their own delayed request
        // rather than replacing an earlier one. The sleep blocks only that thread, not the caller.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //2s后执行
                SystemClock.sleep(2000);
                invoke(meService.userTopup2(map), new Callback<CommonBean>() {
                    @Override
                    public void onResponse(CommonBean data) {
                        // On success the dialog is not dismissed here; that is left to the view's
                        // loadingSuccessForData.
                        if (data.getStatus().equals("Y")) {
                            mView.loadingSuccessForData(data);
                        } else {
                            ToastUtils.showShort(data.getMessage());
                            CustomProgressDialog.dismissDialog();
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void aliPay(Map<String, String> map) {
        invoke(meService.aliPay(map), new Callback<HomeZFBBean>() {
            @Override
            public void onResponse(HomeZFBBean data) {
                if (data.getStatus().equals("Y")) {
                    mView.aliPaySuccess(data.getData());
                } else {
                    // The server message is also written to the log after the view is told.
                    mView.aliPayFail(data.getMessage());
                    LogUtil.i("data.getMessage()" + data.getMessage());
                }
            }
        });
    }

    @Override
    public void wchatPay(Map<String, String> map) {
        // Uses the wchatPay2 service call. Success passes only the bean's data payload to
        // wchatPaySuccess.
        invoke(meService.wchatPay2(map), new Callback<HomeWChatBean>() {
            @Override
            public void onResponse(HomeWChatBean data) {
                if (data.getStatus().equals("Y")) {
                    mView.wchatPaySuccess(data.getData());
                } else {
                    mView.wchatPayFail(data.getMessage());
                }
            }
        });
    }
}
