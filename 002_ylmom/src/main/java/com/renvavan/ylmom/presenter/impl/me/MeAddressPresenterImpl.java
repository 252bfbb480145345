/*
 * Loads a user's address list page by page and deletes single addresses, passing results to the
 * view. The offset string decides whether a response is a refresh (offset 0) or a load-more page.
 * That choice picks both the success callback and the progress indicator to hide.
 */
package com.renvavan.ylmom.presenter.impl.me;

import com.blankj.utilcode.util.ToastUtils;
import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.bean.me.MeAddressBean;
import com.renvavan.ylmom.contract.me.MeAddressPresenter;
import com.renvavan.ylmom.http.service.MeService;
import com.renvavan.ylmom.http.utils.Callback;
import com.renvavan.ylmom.presenter.BasePresenter;

public class MeAddressPresenterImpl extends BasePresenter<MeAddressPresenter.View> implements MeAddressPresenter.Presenter {
    private MeService meService;

    public MeAddressPresenterImpl() {
        meService = setRetrofitService(MeService.class);
    }

    /**
     * offset must parse as an integer, or Integer.parseInt throws inside the callback; limt is
     * passed through unchanged. Example: offset "0" with three items calls loadingSuccessForData
     * with the whole bean. Offset "10" with three items calls getMeAddressLoadMoreSuccess with the
     * list only. Offset "10" with no items calls neither, leaving the shown list as it was.
     */
    @Override
    public void getMeAddress(String userid, String offset, String limt) {
        invoke(meService.getMeAddress(userid, offset, limt), new Callback<MeAddressBean>() {
            @Override
            public void onResponse(MeAddressBean data) {
                if (data.getStatus().equals("Y")) {
                    if (data.getData().size() > 0) {
                        if (Integer.parseInt(offset) == 0) {
                            mView.loadingSuccessForData(data);
                        } else {
                            mView.getMeAddressLoadMoreSuccess(data.getData());
                        }
                    } else {
                        if (Integer.parseInt(offset) == 0) {
                            mView.getMeAddressIsEmpty();
                        }
                    }
                } else {
                    // A non-"Y" status shows a fixed toast text rather than the server message,
                    // then still falls through to hide the progress indicator below.
                    ToastUtils.showShort("联网失败");
                }
                // Runs after every handled response, whether success, empty or failure, so the
                // refresh or load-more spinner stops once a reply is processed.
                if (Integer.parseInt(offset) == 0) {
                    mView.hideRefrshProgress();
                } else {
                    mView.hideLoadMoreProgress();
                }
            }
        });
    }

    @Override
    public void deleteMeAddress(String uaid) {
        invoke(meService.deleteMeAddress(uaid), new Callback<CommonBean>() {
            @Override
            public void onResponse(CommonBean data) {
                if (data.getStatus().equals("Y")) {
                    mView.deleteMeAddressSuccess();
                } else {
                    mView.deleteMeAddressFail(data.getMessage());
                }
            }
        });
    }
}
