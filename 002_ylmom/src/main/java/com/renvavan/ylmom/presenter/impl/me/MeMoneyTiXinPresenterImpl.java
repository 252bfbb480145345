/*
 * Submits a TiXin request from a map built by the caller through MeService. On status "Y" the
 * whole reply bean goes to loadingSuccessForData. Any other status passes the server message to
 * doTiXinFail.
 */
package com.renvavan.ylmom.presenter.impl.me;

import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.contract.me.MeDoTiXinPresenter;
import com.renvavan.ylmom.http.service.MeService;
import com.renvavan.ylmom.http.utils.Callback;
import com.renvavan.ylmom.presenter.BasePresenter;

import java.util.Map;

public class MeMoneyTiXinPresenterImpl extends BasePresenter<MeDoTiXinPresenter.View> implements MeDoTiXinPresenter.Presenter {
    private MeService meService = setRetrofitService(MeService.class);

    @Override
    public void getTXData(Map<String, String> map) {
        invoke(meService.doTiXin(map), new Callback<CommonBean>() {
            @Override
            public void onResponse(CommonBean data) {
                // Success is the exact string "Y". The map is sent unchanged, so the caller
                // supplies every field.
                if (data.getStatus().equals("Y")) {
                    mView.loadingSuccessForData(data);
                }else {
                    mView.doTiXinFail(data.getMessage());
                }
            }
        });
    }
}
