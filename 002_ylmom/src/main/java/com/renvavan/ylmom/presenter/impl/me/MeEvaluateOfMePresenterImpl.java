/*
 * Loads evaluations a page at a time and routes them to the view by offset: offset 0 is a refresh,
 * and any other value is a load-more page. Data comes from MeService.getMoneyMyScoreData, with the
 * type argument passed straight through.
 */
package com.renvavan.ylmom.presenter.impl.me;

import com.renvavan.ylmom.bean.me.MeEvaluateBean;
import com.renvavan.ylmom.contract.me.MeEvaluateOfMePresenter;
import com.renvavan.ylmom.http.service.MeService;
import com.renvavan.ylmom.http.utils.Callback;
import com.renvavan.ylmom.presenter.BasePresenter;

public class MeEvaluateOfMePresenterImpl extends BasePresenter<MeEvaluateOfMePresenter.View> implements MeEvaluateOfMePresenter.Presenter {
    private MeService meService;

    public MeEvaluateOfMePresenterImpl() {
        meService = setRetrofitService(MeService.class);
    }

    /**
     * offset must be an integer string for Integer.parseInt. A non-"Y" status passes the server
     * message to getEvaluateOfMeFail. An empty page reports emptiness only on refresh. For offset
     * "20" with no items, nothing is delivered, yet the load-more indicator is still hidden at the
     * end.
     */
    @Override
    public void getMeEvaluateOfMeData(String userid, String type, String offset) {
        invoke(meService.getMoneyMyScoreData(userid, type, offset), new Callback<MeEvaluateBean>() {
            @Override
            public void onResponse(MeEvaluateBean data) {
                if (data.getStatus().equals("Y")) {
                    if (data.getData().size() > 0) {
                        if (Integer.parseInt(offset) == 0) {
                            mView.loadingSuccessForData(data.getData());
                        } else {
                            mView.getLoadMoreSuccess(data.getData());
                        }
                    } else {
                        if (Integer.parseInt(offset) == 0) {
                            mView.getEvaluateOfMeIsEmpty();
                        }
                    }
                } else {
                    mView.getEvaluateOfMeFail(data.getMessage());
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
