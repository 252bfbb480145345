/*
 * Sends an order number and user id to the binding endpoint through the shared invoke helper and
 * reports the reply to the view: status "Y" passes the whole bean to loadingSuccessForData, and
 * any other status passes the server message to bindingOrderFail.
 */
package com.renvavan.ylmom.presenter.impl.site;

import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.contract.site.SiteBundPresenter;
import com.renvavan.ylmom.http.service.MeService;
import com.renvavan.ylmom.http.utils.Callback;
import com.renvavan.ylmom.presenter.BasePresenter;

public class SiteBundPresenterImpl extends BasePresenter<SiteBundPresenter.View> implements SiteBundPresenter.Presenter {

    private MeService meService = setRetrofitService(MeService.class);

    @Override
    public void bindingOrder(String ordernum, String userid) {
        invoke(meService.bindingOrder(ordernum,userid), new Callback<CommonBean>() {
            @Override
            public void onResponse(CommonBean data) {
                if (data.getStatus().equals("Y")) {
                    mView.loadingSuccessForData(data);
                } else {
                    mView.bindingOrderFail(data.getMessage());
                }

            }
        });
    }
}
