/*
 * Loads the user's bank cards page by page and deletes single cards, both through MeService.
 * getMeBankCardData sends offset as a request parameter and reads it again when the reply arrives.
 * Offset 0 is treated as a refresh and any other number as a load-more, which picks both the list
 * callback and which progress indicator to hide. Delete replies go to a success signal or to a
 * message callback.
 */
package com.renvavan.ylmom.presenter.impl.me;

import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.bean.me.MeMoneyBankCardBean;
import com.renvavan.ylmom.contract.me.MeMoneyBankCardPresenter;
import com.renvavan.ylmom.http.service.MeService;
import com.renvavan.ylmom.http.utils.Callback;
import com.renvavan.ylmom.presenter.BasePresenter;

public class MeMoneyBankCardPresenterImpl extends BasePresenter<MeMoneyBankCardPresenter.View> implements MeMoneyBankCardPresenter.Presenter {
    private MeService meService = setRetrofitService(MeService.class);

    @Override
    public void getMeBankCardData(String userid, final String offset) {
        invoke(meService.getMeMoneyBankCardData(userid, offset), new Callback<MeMoneyBankCardBean>() {
            @Override
            public void onResponse(MeMoneyBankCardBean data) {
                if (data.getStatus().equals("Y")) {
                    if (data.getData().size() > 0) {
                        // offset must parse as an integer or parseInt throws. For example, "0"
                        // sends the list to getRefreshSuccess and "20" sends it to
                        // getLoadMoreSuccess.
                        if (Integer.parseInt(offset) == 0) {
                            //刷新数据
                            mView.getRefreshSuccess(data.getData());
                        } else {
                            //加载更多数据
                            mView.getLoadMoreSuccess(data.getData());
                        }
                    } else {
                        // An empty page is reported as empty only on the first page. An empty
                        // later page makes no list call, and only its progress is hidden below.
                        if (Integer.parseInt(offset) == 0) {
                            //数据为空
                            mView.getBankCardIsEmpty();
                        }
                    }
                }
                // This runs whatever the status, so the indicator is hidden even for a non-"Y"
                // reply. Such a reply reaches the view only through this step.
                if (Integer.parseInt(offset) == 0) {
                    //刷新 隐藏刷新状态样式
                    mView.finishRefreshHideProgress();
                } else {
                    //加载更多 隐藏加载更多状态样式
                    mView.finishLoadMoreHideProgress();
                }
            }
        });
    }

    @Override
    public void deleteMeMoneyBankCard(String bcid) {
        invoke(meService.deleteMeMoneyBankCard(bcid), new Callback<CommonBean>() {
            @Override
            public void onResponse(CommonBean data) {
                if (data.getStatus().equals("Y")) {
                    mView.deleteBankCardStatusSuccess();
                } else {
                    mView.deleteBankCardStatusMsg(data.getMessage());
                }
            }
        });
    }
}
