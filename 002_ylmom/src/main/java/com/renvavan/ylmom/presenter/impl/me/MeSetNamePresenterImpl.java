/*
 * Loads a paged name list for a user and removes entries from it. getSetNameData uses the offset
 * to choose the view callback: 0 refreshes the list or reports it empty, and any other offset
 * appends a page. After every response it closes the matching refresh or load-more indicator.
 * removeNameData reports failure through the same getSetNameFail callback the list uses.
 */
package com.renvavan.ylmom.presenter.impl.me;

import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.bean.me.MeSetNameBean;
import com.renvavan.ylmom.contract.me.MeSetNamePresenter;
import com.renvavan.ylmom.http.service.MeService;
import com.renvavan.ylmom.http.utils.Callback;
import com.renvavan.ylmom.presenter.BasePresenter;

public class MeSetNamePresenterImpl extends BasePresenter<MeSetNamePresenter.View> implements MeSetNamePresenter.Presenter {

    private MeService meService = setRetrofitService(MeService.class);

    @Override
    public void getSetNameData(String userid, String offset) {
        // offset must be a decimal integer string because the callback parses it up to three
        // times, and a non-number would throw there; "00" also parses to 0 and counts as a
        // refresh.
        invoke(meService.getSetNameData(userid, offset), new Callback<MeSetNameBean>() {
            @Override
            public void onResponse(MeSetNameBean data) {
                if (data.getStatus().equals("Y")) {
                    if (data.getData().size() > 0) {
                        if (Integer.parseInt(offset)==0) {
                            mView.loadingSuccessForData(data.getData());
                        }else {
                            mView.getSetNameLoadMoreSuccess(data.getData());
                        }
                    }else {
                        // An empty page at a later offset, for example "20" with no rows, sends no
                        // data callback. Earlier pages stay as they are, and only the load-more
                        // indicator is closed below.
                        if (Integer.parseInt(offset)==0) {
                            mView.getSetNameIsEmpty();
                        }
                    }
                }else {
                    mView.getSetNameFail(data.getMessage());
                }
                // This runs after both the success and failure branches, so the indicator closes
                // even when the status is not "Y".
                if (Integer.parseInt(offset)==0) {
                    mView.finishRefreshHideProgress();
                }else {
                    mView.finishLoadMoreHideProgress();
                }
            }
        });
    }

    @Override
    public void removeNameData(String userid, String buser_id) {
        invoke(meService.removeSetNameData(userid, buser_id), new Callback<CommonBean>() {
            @Override
            public void onResponse(CommonBean data) {
                if (data.getStatus().equals("Y")) {
                    mView.removeNameDataSuccess();
                }else {
                    mView.getSetNameFail(data.getMessage());
                }
            }
        });
    }
}
