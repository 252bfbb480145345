/*
 * Requests the discount card list from HomeService and sends the reply to the view. A "Y" status
 * with at least one card fills the view. A "Y" status with no cards switches the loading pager to
 * its empty state and shows a "no data for now" toast. Any other status shows the server's
 * message.
 */
package com.renvavan.ylmom.presenter.impl.home;

import com.blankj.utilcode.util.ToastUtils;
import com.renvavan.ylmom.bean.home.DiscountCardBean;
import com.renvavan.ylmom.contract.home.BuyDiscountCardContract;
import com.renvavan.ylmom.http.service.HomeService;
import com.renvavan.ylmom.http.utils.Callback;
import com.renvavan.ylmom.ui.activity.base.LoadingPagerBaseActivity;

public class BuyDiscountCardPresenter extends BuyDiscountCardContract.Presenter {
    private final HomeService mHomeService = setRetrofitService(HomeService.class);

    @Override
    public void getDiscountCards() {
        invoke(mHomeService.getDiscountCards(), new Callback<DiscountCardBean>() {
            @Override
            public void onResponse(DiscountCardBean data) {
                if (data.getStatus().equals("Y")) {
                    // A null list and a zero-size list both take the empty branch. That branch
                    // casts mView to LoadingPagerBaseActivity, so the view must be one.
                    if (data.getData() != null && data.getData().size() > 0) {
                        mView.loadingSuccessForData(data.getData());
                    } else {
                        // 3: empty state of the loading pager
                        ((LoadingPagerBaseActivity) mView).setState(3);
                        ToastUtils.showShort("暂时没有数据");
                    }
                } else {
                    ToastUtils.showShort(data.getMessage());
                }
            }
        });
    }
}
