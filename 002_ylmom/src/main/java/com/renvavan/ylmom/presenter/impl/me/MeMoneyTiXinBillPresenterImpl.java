/*
 * Fetches one page of the TiXin bill list for a user and routes it to the view. The offset string
 * is used both as the request parameter and, in the callback, to pick between refresh handling (0)
 * and load-more handling (any other integer).
 */
package com.renvavan.ylmom.presenter.impl.me;

import com.renvavan.ylmom.bean.me.MeTiXinBillBean;
import com.renvavan.ylmom.contract.me.MeMoneyTiXinBillPresenter;
import com.renvavan.ylmom.http.service.MeService;
import com.renvavan.ylmom.http.utils.Callback;
import com.renvavan.ylmom.presenter.BasePresenter;

public class MeMoneyTiXinBillPresenterImpl extends BasePresenter<MeMoneyTiXinBillPresenter.View> implements MeMoneyTiXinBillPresenter.Presenter {
    private MeService meService = setRetrofitService(MeService.class);

    @Override
    public void getMoneyTiXinBillData(String userid, final String offset) {
        invoke(meService.getMoneyTiXinBillData(userid, offset), new Callback<MeTiXinBillBean>() {
            @Override
            public void onResponse(MeTiXinBillBean data) {
                if (data.getStatus().equals("Y")) {
                    if (data.getData().size() > 0) {
                        // offset must parse as an integer or parseInt throws. For example, "0"
                        // fills the list through loadingSuccessForData and "10" appends through
                        // the load-more method.
                        if (Integer.parseInt(offset) == 0) {
                            mView.loadingSuccessForData(data.getData());
                        } else {
                            mView.getMeMoneyTiXinBillLoadMoreSuccess(data.getData());
                        }
                    } else {
                        // An empty page shows the empty state only on the first page. Later empty
                        // pages just stop the load-more indicator below.
                        if (Integer.parseInt(offset) == 0) {
                            mView.getMeMoneyTiXinBillIsEmpty();
                        }
                    }
                } else {
                    // On failure the server message goes to the view rather than a toast.
                    mView.getMeMoneyTiXinBillFail(data.getMessage());
                }
                // This runs for every reply, so the matching indicator is always hidden.
                if (Integer.parseInt(offset) == 0) {
                    mView.finishRefreshHideProgress();
                } else {
                    mView.finishLoadMoreHideProgress();
                }
            }
        });
    }
}
