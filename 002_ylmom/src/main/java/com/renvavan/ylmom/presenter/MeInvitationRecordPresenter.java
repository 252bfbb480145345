/*
 * Fetches invitation records for a user and type through MeService and routes the response. A "Y"
 * status with a non-empty list goes to the view. An empty or null list switches the hosting
 * activity to state 3 and shows a toast. Any other status shows the server message as a toast.
 */
package com.renvavan.ylmom.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.renvavan.ylmom.bean.me.MeInvitationRecordInfoBean;
import com.renvavan.ylmom.contract.me.MeInvitationRecordContract;
import com.renvavan.ylmom.http.service.MeService;
import com.renvavan.ylmom.http.utils.Callback;
import com.renvavan.ylmom.ui.activity.base.LoadingPagerBaseActivity;

public class MeInvitationRecordPresenter extends MeInvitationRecordContract.Presenter {


    private final MeService meService;

    public MeInvitationRecordPresenter() {
        // Built once in the constructor, so every request from this presenter reuses the same
        // service.
        meService = setRetrofitService(MeService.class);
    }

    @Override
    public void getRecordInfo(String userid,String type) {
        invoke(meService.getRecordInfo(userid,type), new Callback<MeInvitationRecordInfoBean>() {
            @Override
            public void onResponse(MeInvitationRecordInfoBean data) {

                if (data.getStatus().equals("Y")) {
                    // Null and empty lists both take the else branch. Its cast requires the view
                    // to be a LoadingPagerBaseActivity, otherwise a ClassCastException is thrown.
                    if (data.getData() != null && data.getData().size() > 0) {
                        mView.loadingSuccessForData(data.getData());

                    } else {
                        ((LoadingPagerBaseActivity)mView).setState(3);
                        ToastUtils.showShort("暂时没有数据");
                    }
                } else {
                    ToastUtils.showShort(data.getMessage());
                }
            }
        });
    }
}
