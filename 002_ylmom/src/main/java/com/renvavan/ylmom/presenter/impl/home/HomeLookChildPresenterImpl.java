/*
 * Looks up a child record by its number through MeService.getChildByNum. On a "Y" status the
 * returned data goes to the view; otherwise the server message is shown in a short toast.
 */
package com.renvavan.ylmom.presenter.impl.home;

import com.blankj.utilcode.util.ToastUtils;
import com.renvavan.ylmom.bean.home.HomeLookChildBean;
import com.renvavan.ylmom.contract.home.HomeLookChildPresenter;
import com.renvavan.ylmom.http.service.MeService;
import com.renvavan.ylmom.http.utils.Callback;
import com.renvavan.ylmom.presenter.BasePresenter;

public class HomeLookChildPresenterImpl extends BasePresenter<HomeLookChildPresenter.View>
        implements HomeLookChildPresenter.Presenter {

    private MeService mService = setRetrofitService(MeService.class);

    @Override
    public void getChildByNum(String cnum) {
        invoke(mService.getChildByNum(cnum), new Callback<HomeLookChildBean>() {
            @Override
            public void onResponse(HomeLookChildBean data) {
                // The data is handed over without a null check, so the view must cope with a "Y"
                // reply that carries no data.
                if (data.getStatus().equals("Y")) {
                    mView.loadingSuccessForData(data.getData());
                } else {
                    ToastUtils.showShort(data.getMessage());
                }
            }
        });
    }
}
