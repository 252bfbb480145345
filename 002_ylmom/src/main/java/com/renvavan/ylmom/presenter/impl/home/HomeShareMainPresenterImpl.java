/*
 * Presenter for the share screen, backed by MeService. sendHomeMtrilp posts a trip from a map,
 * getMePathList fetches paths for a user id with offset and limit, and getProcessedTrip loads
 * processed trips for a user. List replies with status "Y" are split into a success call for a
 * non-empty list and a separate empty call.
 */
package com.renvavan.ylmom.presenter.impl.home;

import com.blankj.utilcode.util.ToastUtils;
import com.renvavan.ylmom.bean.LoginRegister.RegisterBean;
import com.renvavan.ylmom.bean.home.HomeShareXingChengBean;
import com.renvavan.ylmom.bean.me.MePathBean;
import com.renvavan.ylmom.contract.home.HomeShareMainPresenter;
import com.renvavan.ylmom.http.service.MeService;
import com.renvavan.ylmom.http.utils.Callback;
import com.renvavan.ylmom.presenter.BasePresenter;
import com.renvavan.ylmom.utils.LogUtil;

import java.util.Map;

public class HomeShareMainPresenterImpl extends BasePresenter<HomeShareMainPresenter.View> implements HomeShareMainPresenter.Presenter {
    private MeService mService = setRetrofitService(MeService.class);

    @Override
    public void sendHomeMtrilp(Map<String, String> map) {
        invoke(mService.sendHomeMtrilp(map), new Callback<RegisterBean>() {
            @Override
            public void onResponse(RegisterBean rspBean) {
                if (rspBean.getStatus().equals("Y")) {
                    mView.loadingSuccessForData(rspBean);
                }else {
                    // A failed send shows the server message as a toast, and the View is not told.
                    ToastUtils.showShort(rspBean.getMessage());
                }
            }
        });
    }
    @Override
    public void getMePathList(String userid, String offset, String limit) {
        invoke(mService.getMePathList(userid,offset,limit), new Callback<MePathBean>() {
            @Override
            public void onResponse(MePathBean rspBean) {
                if (rspBean.getStatus().equals("Y")) {
                    if (rspBean.getData().size()>0) {
                        mView.getMePathListSuccess(rspBean.getData());
                    }else {
                        mView.getMePathListIsEmpaty();
                    }
                    // getPathLoad follows either list branch, but only when the status is "Y". A
                    // reply that is not "Y" calls nothing at all.
                    mView.getPathLoad();
                }
            }

        });
    }

    @Override
    public void getProcessedTrip(String userid) {
        invoke(mService.getProcessedTrip(userid), new Callback<HomeShareXingChengBean>() {
            @Override
            public void onResponse(HomeShareXingChengBean rspBean) {
                if (rspBean.getStatus().equals("Y")) {
                    if (rspBean.getData().size()>0) {
                        mView.getProcessedTripSuccess(rspBean.getData());
                    }else {
                        mView.getProcessedTripIsEmpaty();
                    }
                }else {
                    // A reply that is not "Y" only logs the message through LogUtil.i, with no
                    // View or toast call.
                    LogUtil.i(rspBean.getMessage());
                }
            }

        });
    }
}
