/*
 * Sends two trip actions through MeService and reports each to the view: it edits a trip from a
 * caller-built parameter map and generates an order from a user id, pid and mid.
 */
package com.renvavan.ylmom.presenter.impl.home;

import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.bean.LoginRegister.RegisterBean;
import com.renvavan.ylmom.contract.home.HomeMomPendPresenter;
import com.renvavan.ylmom.http.service.MeService;
import com.renvavan.ylmom.http.utils.Callback;
import com.renvavan.ylmom.presenter.BasePresenter;

import java.util.Map;

public class HomeMomPendPresenterImpl extends BasePresenter<HomeMomPendPresenter.View>
        implements HomeMomPendPresenter.Presenter {

    private MeService mService = setRetrofitService(MeService.class);

    @Override
    public void editMtrip(Map<String, String> map) {
        invoke(mService.editMtrip(map), new Callback<CommonBean>() {
            @Override
            public void onResponse(CommonBean data) {
                // On failure the server message goes to the view's fail callback instead of a
                // toast shown here.
                if (data.getStatus().equals("Y")) {
                    mView.editMtripSuccess();
                } else {
                    mView.editMtripFail(data.getMessage());
                }
            }
        });
    }

    @Override
    public void generateOrderByRob(String userid, String pid, String mid) {
        invoke(mService.generateOrderByRob(userid, pid, mid), new Callback<RegisterBean>() {
            @Override
            public void onResponse(RegisterBean data) {
                if (data.getStatus().equals("Y")) {
                    // On success this path passes the whole RegisterBean to the view, not just its
                    // data field, so the view receives the full reply object.
                    mView.loadingSuccessForData(data);
                } else {
                    mView.generateOrderByRobFail(data.getMessage());
                }
            }
        });
    }
}
