/*
 * Requests share content from MeService. On status "Y" it hands the whole bean to the view;
 * otherwise it toasts the server message. The view is passed into the constructor and stored in
 * mView, and the service is created in that same constructor.
 */
package com.renvavan.ylmom.presenter.impl.me;

import com.blankj.utilcode.util.ToastUtils;
import com.renvavan.ylmom.bean.me.MeShareBean;
import com.renvavan.ylmom.contract.me.MeGetSharePresenter;
import com.renvavan.ylmom.http.service.MeService;
import com.renvavan.ylmom.http.utils.Callback;
import com.renvavan.ylmom.presenter.BasePresenter;

public class MeGetSharePresenterImpl extends BasePresenter<MeGetSharePresenter.View> implements MeGetSharePresenter.Presenter {
    private MeService meService;

    public MeGetSharePresenterImpl() {
    }

    /**
     * Sets mView directly, so the callback can reach the view as soon as this object exists,
     * without a separate attach step.
     */
    public MeGetSharePresenterImpl(MeGetSharePresenter.View view) {
        mView = view;
        meService = setRetrofitService(MeService.class);
    }


    @Override
    public void getShare() {
        invoke(meService.getShare(), new Callback<MeShareBean>() {
            @Override
            public void onResponse(MeShareBean data) {
                if (data.getStatus().equals("Y")) {
                    mView.loadingSuccessForData(data);
                } else {
                    ToastUtils.showShort(data.getMessage());
                }
            }
        });
    }
}
