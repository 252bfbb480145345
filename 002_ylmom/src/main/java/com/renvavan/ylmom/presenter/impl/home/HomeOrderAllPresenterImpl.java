/*
 * Loads the user's orders page by page and cancels trips through jiaZhangEditPtrip and
 * momEditMtrip on MeService. getMyOrder reads the "offset" entry of the caller's map to tell a
 * first load from a later page. That choice decides which view callback runs and which progress
 * indicator is hidden. The map must hold an integer string under that key, or parsing throws.
 */
package com.renvavan.ylmom.presenter.impl.home;

import com.blankj.utilcode.util.ToastUtils;
import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.bean.home.HomeOrderAllBean;
import com.renvavan.ylmom.contract.home.HomeOrderAllPresenter;
import com.renvavan.ylmom.http.service.MeService;
import com.renvavan.ylmom.http.utils.Callback;
import com.renvavan.ylmom.presenter.BasePresenter;
import com.renvavan.ylmom.utils.LogUtil;

import java.util.Map;

public class HomeOrderAllPresenterImpl extends BasePresenter<HomeOrderAllPresenter.View>
        implements HomeOrderAllPresenter.Presenter {

    private MeService mService = setRetrofitService(MeService.class);

    @Override
    public void getMyOrder(Map<String, String> map) {
        invoke(mService.getMyOrder(map), new Callback<HomeOrderAllBean>() {
            @Override
            public void onResponse(HomeOrderAllBean data) {
                LogUtil.i("getMyOrder+++++++++++++++++++++++++++++++++++++++++++++++++++++");
                if (data.getStatus().equals("Y")) {
                    // Example: offset "0" with 5 orders replaces the list, and offset "20" with 5
                    // orders appends them. Offset "20" with no orders calls nothing, so the loaded
                    // list stays as it is.
                    if (data.getData().size() > 0) {
                        if (Integer.parseInt(map.get("offset")) == 0) {
                            mView.loadingSuccessForData(data.getData());

                        } else {
                            mView.getMyOrderLoadMoreSuccess(data.getData());
                        }
                    } else {
                        if (Integer.parseInt(map.get("offset")) == 0) {
                            mView.getMyOrderEmpty();
                        }
                    }
                } else {
                    ToastUtils.showShort(data.getMessage());
                }
                // The matching progress indicator is hidden after every reply, including a failed
                // one, so the spinner does not stay up once the server answers.
                if (Integer.parseInt(map.get("offset")) == 0) {
                    mView.hideRefrshProgress();
                } else {
                    mView.hideLoadMoreProgress();
                }
            }
        });
    }

    @Override
    public void jiaZhangEditPtrip(String pid) {
        // Both cancel calls send the fixed status "0" and the fixed reason "user cancelled the
        // trip", so callers supply only the trip id.
        invoke(mService.jiaZhangEditPtrip(pid, "0", "用户自行取消行程"), new Callback<CommonBean>() {
            @Override
            public void onResponse(CommonBean data) {
                if (data.getStatus().equals("Y")) {
                    mView.jiaZhangEditPtripSuccess();
                } else {
                    mView.jiaZhangEditPtripFail(data.getMessage());
                }
            }
        });
    }

    @Override
    public void momEditMtrip(String mid) {
        invoke(mService.momEditMtrip(mid, "0", "用户自行取消行程"), new Callback<CommonBean>() {
            @Override
            public void onResponse(CommonBean data) {
                if (data.getStatus().equals("Y")) {
                    mView.momEditMtripSuccess();
                } else {
                    mView.momEditMtripFail(data.getMessage());
                }
            }
        });
    }
}
