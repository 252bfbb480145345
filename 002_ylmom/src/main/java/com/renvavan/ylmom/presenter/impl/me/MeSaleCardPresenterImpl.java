/*
 * Loads the user's sale cards page by page and checks a coupon against an order, both through
 * MeService. getSaleCard reads offset again in its callback. 0 is treated as a refresh and any
 * other integer as a load-more, which picks the list callback and the progress indicator to hide.
 * checkOrderCoupon reports success or failure and always ends by hiding its progress.
 */
package com.renvavan.ylmom.presenter.impl.me;

import com.blankj.utilcode.util.ToastUtils;
import com.renvavan.ylmom.bean.me.MeChackWenZhouBean;
import com.renvavan.ylmom.bean.me.MeSaleCardBean;
import com.renvavan.ylmom.contract.me.MeSaleCardPresenter;
import com.renvavan.ylmom.http.service.MeService;
import com.renvavan.ylmom.http.utils.Callback;
import com.renvavan.ylmom.presenter.BasePresenter;

public class MeSaleCardPresenterImpl extends BasePresenter<MeSaleCardPresenter.View> implements MeSaleCardPresenter.Presenter {
    private MeService meService = setRetrofitService(MeService.class);

    @Override
    public void getSaleCard(String userid, final String offset) {
        // offset must parse as an integer, because each of the checks below calls parseInt on it.
        invoke(meService.getSaleCardListData(userid, offset), new Callback<MeSaleCardBean>() {
            @Override
            public void onResponse(MeSaleCardBean data) {
                if (data.getStatus().equals("Y")) {
                    if (data.getData().size() > 0) {
                        if (Integer.parseInt(offset) == 0) {
                            //刷新数据
                            mView.getRefreshSuccess(data.getData());
                        } else {
                            //加载更多数据
                            mView.getLoadMoreSuccess(data.getData());
                        }
                    } else {
                        // The empty state is shown only for the first page. Later empty pages make
                        // no list call.
                        if (Integer.parseInt(offset) == 0) {
                            //数据为空
                            mView.getSaleCardIsEmpty();
                        }
                    }
                }
                // This runs for every reply. A non-"Y" reply gets no message and reaches the view
                // only through this hiding step.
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
    public void checkOrderCoupon(String orderid, String cid) {
        // orderid and cid are sent unchanged. On success the whole reply bean goes to the view.
        invoke(meService.checkOrderCoupon(orderid, cid), new Callback<MeChackWenZhouBean>() {
            @Override
            public void onResponse(MeChackWenZhouBean data) {
                if (data.getStatus().equals("Y")) {
                    mView.checkOrderCouponSuccess(data);
                } else {
                    // The view's fail method runs before the toast. The toast shows the server
                    // message.
                    mView.checkOrderCouponFail();
                    ToastUtils.showShort(data.getMessage());
                }
                // This runs after both branches, so the coupon check progress is always cleared.
                mView.checkOrderCouponHideProgress();
            }
        });
    }
}
