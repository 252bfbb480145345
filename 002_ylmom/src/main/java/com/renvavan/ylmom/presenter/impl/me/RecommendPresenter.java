/*
 * Requests one page of invitation ranking data for a user, ranking type and page, then shows it
 * through the view. Success requires both a "Y" status and non-null data.
 */
package com.renvavan.ylmom.presenter.impl.me;

import com.blankj.utilcode.util.ToastUtils;
import com.renvavan.ylmom.bean.me.InvitationRankBean;
import com.renvavan.ylmom.contract.me.RecommendContract;
import com.renvavan.ylmom.http.service.MeService;
import com.renvavan.ylmom.http.utils.Callback;

/**
 * 我的邀约
 */
public class RecommendPresenter extends RecommendContract.Presenter {

    private final MeService meService = setRetrofitService(MeService.class);

    @Override
    public void requestRankData(String userId, String type, String page) {
        invoke(meService.requestRankData(userId, type, page), new Callback<InvitationRankBean>() {
            @Override
            public void onResponse(InvitationRankBean data) {
                if (data.getStatus().equals("Y")) {
                    // A "Y" status with null data shows a fixed toast saying there is no data for
                    // now. A non-"Y" status toasts the server message. In both cases the view gets
                    // no callback.
                    if (data.getData() != null) {
                        mView.loadingSuccessForData(data.getData());
                    }else {
                        ToastUtils.showShort("暂时没有数据");
                    }
                }else {
                    ToastUtils.showShort(data.getMessage());
                }
            }
        });
    }
}
