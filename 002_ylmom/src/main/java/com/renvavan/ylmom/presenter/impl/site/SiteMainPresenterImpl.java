/*
 * Loads a page of site orders from a parameter map and routes the reply to the view. The map's
 * "offset" entry decides whether the result counts as a refresh (offset 0) or a load-more (any
 * other offset).
 */
package com.renvavan.ylmom.presenter.impl.site;

import com.blankj.utilcode.util.ToastUtils;
import com.renvavan.ylmom.bean.site.SiteBean;
import com.renvavan.ylmom.contract.site.SiteMainPresenter;
import com.renvavan.ylmom.http.service.MeService;
import com.renvavan.ylmom.http.utils.Callback;
import com.renvavan.ylmom.presenter.BasePresenter;

import java.util.Map;

public class SiteMainPresenterImpl extends BasePresenter<SiteMainPresenter.View> implements SiteMainPresenter.Presenter {

    private MeService meService = setRetrofitService(MeService.class);

    @Override
    public void getSiteOrder(Map<String,String> map) {
        invoke(meService.getSiteOrder(map), new Callback<SiteBean>() {
            @Override
            public void onResponse(SiteBean data) {
                if (data.getStatus().equals("Y")) {
                    if(data.getData().size()>0){
                        // The map must hold a numeric "offset", since parseInt throws on a missing
                        // or non-numeric value; offset 0 goes to getRefreshSuccess, while offset
                        // 20, for example, goes to getLoadMoreSuccess.
                        if(Integer.parseInt(map.get("offset"))==0){
                            mView.getRefreshSuccess(data.getData());
                        }else{
                            mView.getLoadMoreSuccess(data.getData());
                        }
                    }else{
                        // An empty page is reported only for the first page; an empty later page
                        // just ends the load-more.
                        if(Integer.parseInt(map.get("offset"))==0){
                            mView.getDataIsEmpty();
                        }
                    }

                } else {
                    ToastUtils.showShort(data.getMessage());
                }
                // This runs on every response, accepted or rejected, so the progress indicator
                // that matches the offset is closed.
                if(Integer.parseInt(map.get("offset"))==0){
                    mView.finishRefreshHideProgress();
                }else{
                    mView.finishLoadMoreHideProgress();
                }
            }
        });
    }
}
