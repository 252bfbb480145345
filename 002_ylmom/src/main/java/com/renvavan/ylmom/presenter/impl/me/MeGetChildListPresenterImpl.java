/*
 * Fetches a user's child list in pages. It calls getRefreshSuccess for the first page (offset 0)
 * and getLoadMoreSuccess for later pages. Whatever the outcome, the matching refresh or load-more
 * indicator is hidden at the end of the callback.
 */
package com.renvavan.ylmom.presenter.impl.me;

import com.blankj.utilcode.util.ToastUtils;
import com.renvavan.ylmom.bean.me.MeGetChildListBean;
import com.renvavan.ylmom.contract.me.MeGetChildListPresenter;
import com.renvavan.ylmom.http.service.MeService;
import com.renvavan.ylmom.http.utils.Callback;
import com.renvavan.ylmom.presenter.BasePresenter;

public class MeGetChildListPresenterImpl extends BasePresenter<MeGetChildListPresenter.View> implements MeGetChildListPresenter.Presenter {
    private MeService meService;

    public MeGetChildListPresenterImpl() {
        meService = setRetrofitService(MeService.class);
    }

    /**
     * userid, offset and limit go to the service unchanged, and offset is also parsed as an
     * integer in the callback, so a non-numeric value throws there. Example: offset "0" with an
     * empty list calls getDataIsEmpty, then finishRefreshHideProgress.
     */
    @Override
    public void getChildListData(String userid, String offset, String limit) {
        invoke(meService.getChildListData(userid, offset, limit), new Callback<MeGetChildListBean>() {
            @Override
            public void onResponse(MeGetChildListBean data) {
                if (data.getStatus().equals("Y")) {
                    if (data.getData().size() > 0) {
                        if (Integer.parseInt(offset) == 0) {
                            mView.getRefreshSuccess(data.getData());
                        } else {
                            mView.getLoadMoreSuccess(data.getData());
                        }
                    } else {
                        if (Integer.parseInt(offset) == 0) {
                            mView.getDataIsEmpty();
                        }
                    }
                } else {
                    // Failure shows a fixed toast text and ignores the server message; this path
                    // calls no view failure callback.
                    ToastUtils.showShort("联网失败");
                }
                if (Integer.parseInt(offset) == 0) {
                    mView.finishRefreshHideProgress();
                } else {

                    mView.finishLoadMoreHideProgress();
                }
            }
        });
    }
}
