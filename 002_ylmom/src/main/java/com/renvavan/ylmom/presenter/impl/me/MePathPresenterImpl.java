/*
 * Lists the user's saved paths page by page and deletes one path by id, both through MeService. In
 * getMePathData the offset string is read again when the reply arrives. Offset 0 means a refresh,
 * and any other integer means a load-more. That choice decides which list callback runs and which
 * progress indicator is hidden.
 */
package com.renvavan.ylmom.presenter.impl.me;

import com.blankj.utilcode.util.ToastUtils;
import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.bean.me.MePathBean;
import com.renvavan.ylmom.contract.me.MePathPresenter;
import com.renvavan.ylmom.http.service.MeService;
import com.renvavan.ylmom.http.utils.Callback;
import com.renvavan.ylmom.presenter.BasePresenter;

public class MePathPresenterImpl extends BasePresenter<MePathPresenter.View> implements MePathPresenter.Presenter {

    private MeService meService = setRetrofitService(MeService.class);

    @Override
    public void getMePathData(String userid, final String offset, String limit) {
        // limit is passed through to the service unchanged. Only offset is inspected locally.
        invoke(meService.getMePathList(userid, offset, limit), new Callback<MePathBean>() {
            @Override
            public void onResponse(MePathBean data) {
                if (data.getStatus().equals("Y")) {
                    if (data.getData().size() > 0) {
                        // offset must parse as an integer or parseInt throws. For example, "0"
                        // replaces the list and "5" appends through getMeAddressLoadMoreSuccess.
                        if (Integer.parseInt(offset) == 0) {
                            mView.loadingSuccessForData(data.getData());
                        } else {
                            mView.getMeAddressLoadMoreSuccess(data.getData());
                        }
                    } else {
                        if (Integer.parseInt(offset) == 0) {
                            // The empty state is shown only for the first page. An empty later
                            // page makes no list call.
                            mView.getMePathListIsEmpaty();
                        }
                    }
                } else {
                    // A failed fetch shows a toast here instead of calling the view.
                    ToastUtils.showShort(data.getMessage());
                }
                // Progress is hidden after every reply, success or failure.
                if (Integer.parseInt(offset) == 0) {
                    //刷新 隐藏刷新状态样式
                    mView.hideRefrshProgress();
                } else {
                    //加载更多 隐藏加载更多状态样式
                    mView.hideLoadMoreProgress();
                }
            }
        });
    }

    @Override
    public void deleteMePathData(String urid) {
        // Delete replies reach the view either way: a success signal, or deleteMePathFail with the
        // server message.
        invoke(meService.deleteMePath(urid), new Callback<CommonBean>() {
            @Override
            public void onResponse(CommonBean data) {
                if (data.getStatus().equals("Y")) {
                    mView.deleteMePathSuccess();
                } else {
                    mView.deleteMePathFail(data.getMessage());
                }
            }
        });
    }
}
