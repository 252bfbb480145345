/*
 * Fetches one page of the money detail list with a map built by the caller. The callback reads the
 * map's "offset" entry again: 0 means a refresh, and any other value means a load-more. That
 * choice picks both the list callback and which progress indicator to hide.
 */
package com.renvavan.ylmom.presenter.impl.me;

import com.renvavan.ylmom.bean.me.MeMoneyDetailBean;
import com.renvavan.ylmom.contract.me.MeMoneyDetailPresenter;
import com.renvavan.ylmom.http.service.MeService;
import com.renvavan.ylmom.http.utils.Callback;
import com.renvavan.ylmom.presenter.BasePresenter;

import java.util.Map;

public class MeMoneyDetailPresenterImpl extends BasePresenter<MeMoneyDetailPresenter.View> implements MeMoneyDetailPresenter.Presenter {
    private MeService meService = setRetrofitService(MeService.class);

    @Override
    public void getMeMoneyDetail(final Map<String, String> map) {
        invoke(meService.getMeMoneyDetailData(map), new Callback<MeMoneyDetailBean>() {
            @Override
            public void onResponse(MeMoneyDetailBean data) {
                if (data.getStatus().equals("Y")) {
                    if (data.getData().size() > 0) {
                        // The map must hold an "offset" entry that parses as an integer, otherwise
                        // parseInt throws. The map is final because the callback reads it after
                        // the request.
                        if (Integer.parseInt(map.get("offset")) == 0) {
                            mView.loadingSuccessForData(data.getData());
                        } else {
                            mView.getMeMoneyDetailLoadMoreSuccess(data.getData());
                        }
                    } else {
                        if (Integer.parseInt(map.get("offset")) == 0) {
                            mView.getMeMoneyDetailIsEmpty();
                        }
                    }
                } else {
                    // A non-"Y" status also hands the server message to the view, unlike the bank
                    // card list.
                    mView.getMeMoneyDetailFail(data.getMessage());
                }
                // Progress is hidden for every reply, success or failure, so the list never stays
                // in a loading state once a reply is handled.
                if (Integer.parseInt(map.get("offset")) == 0) {
                    mView.finishRefreshHideProgress();
                } else {
                    mView.finishLoadMoreHideProgress();
                }
            }
        });
    }
}
