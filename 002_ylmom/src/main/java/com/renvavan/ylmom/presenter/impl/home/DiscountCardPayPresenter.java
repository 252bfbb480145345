/*
 * Drives the discount-card payment screen through MeService: it loads sale cards, starts payment
 * through wchatPay2 or aliPay, completes store orders and fetches card order info, and passes each
 * reply to a matching view callback. After a payment, checkPayState polls the store payment state
 * on background threads with growing delays. Polling ends when the payment succeeds, fails for
 * another reason or runs out of tries. A one-element array counts the tries and is shared by every
 * round of one poll.
 */
package com.renvavan.ylmom.presenter.impl.home;

import android.os.SystemClock;

import com.blankj.utilcode.util.ToastUtils;
import com.renvavan.ylmom.bean.home.CardOrderInfoBean;
import com.renvavan.ylmom.bean.home.HomeWChatBean;
import com.renvavan.ylmom.bean.home.HomeZFBBean;
import com.renvavan.ylmom.bean.me.MeSaleCardBean;
import com.renvavan.ylmom.contract.home.DiscountCardPayContract;
import com.renvavan.ylmom.http.service.MeService;
import com.renvavan.ylmom.http.utils.Callback;
import com.renvavan.ylmom.utils.LogUtil;

import java.util.Map;

public class DiscountCardPayPresenter extends DiscountCardPayContract.Presenter {
    private MeService mService = setRetrofitService(MeService.class);

    @Override
    public void getSaleCard(String userid, String mark, String limit) {
        invoke(mService.getSaleCardListData(userid, mark, limit), new Callback<MeSaleCardBean>() {
            @Override
            public void onResponse(MeSaleCardBean data) {
                // Any status other than "Y" is reported to the view as having no cards, not as an
                // error, and the server message is dropped.
                if (data.getStatus().equals("Y")) {
                    mView.getOrderApplySuccess(data.getData());
                } else {
                    mView.getSaleCardIsEmpty();
                }
            }
        });
    }

    @Override
    public void endOrder(String orderid, String distance) {
    }

    @Override
    public void finishOrder(Map<String, String> map) {
        invoke(mService.finishStoreOrder(map), new Callback<CardOrderInfoBean>() {
            @Override
            public void onResponse(CardOrderInfoBean data) {
                if (data.getStatus().equals("Y")) {
                    mView.finishOrderSuccess();
                } else {
                    mView.finishOrderFail(data.getMessage());
                }
            }
        });
    }

    @Override
    public void wchatPay(Map<String, String> map) {
        invoke(mService.wchatPay2(map), new Callback<HomeWChatBean>() {
            @Override
            public void onResponse(HomeWChatBean data) {
                if (data.getStatus().equals("Y")) {
                    mView.wchatPaySuccess(data.getData());
                } else {
                    mView.wchatPayFail(data.getMessage());
                    LogUtil.i("data.getMessage()" + data.getMessage()
                    );
                }
            }
        });
    }

    @Override
    public void aliPay(Map<String, String> map) {
        invoke(mService.aliPay(map), new Callback<HomeZFBBean>() {
            @Override
            public void onResponse(HomeZFBBean data) {
                if (data.getStatus().equals("Y")) {
                    mView.aliPaySuccess(data.getData());
                } else {
                    mView.aliPayFail(data.getMessage());
                    LogUtil.i("data.getMessage()" + data.getMessage());
                }
            }
        });
    }

    @Override
    public void checkPayState(Map map) {
        // Polling starts with the counter at 1, so the first check waits one second before its
        // request is sent.
        checkPayState(map, new int[]{1});
    }

    // Polls the payment state, retrying while the payment is not yet complete
    private void checkPayState(Map map, final int[] count) {
        // Each round runs on a new thread because SystemClock.sleep blocks the thread it runs on.
        // The array lets the anonymous callbacks change the count they share.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // With counts 1, 2 and 3 the waits are 1000, 2000 and 3000 ms, so a poll that
                // keeps failing sends three requests after about six seconds of waiting in all.
                SystemClock.sleep(count[0] * 1000);
                invoke(mService.checkStorePayState(map), new Callback<CardOrderInfoBean>() {
                    @Override
                    public void onResponse(CardOrderInfoBean data) {
                        if (data.getStatus().equals("Y")) {
                            mView.finishOrderSuccess();
                        } else {
                            // Only a failure whose message contains the "payment not successful"
                            // text is retried, and only while the counter is below 3. Any other
                            // failure, or a third such reply, goes straight to finishOrderFail.
                            // Example: the replies at counts 1 and 2 retry, and the reply at count
                            // 3 fails.
                            if (count[0] < 3 && data.getMessage() != null && data.getMessage().contains("支付未成功")) {
                                count[0]++;
                                // The recursive call starts a fresh thread for the next round
                                // instead of looping on this one.
                                checkPayState(map, count);
                            } else {
                                mView.finishOrderFail(data.getMessage());
                            }
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void getCardOrderInfo(String userid, String cardid) {
        invoke(mService.getCardOrderInfo(userid, cardid), new Callback<CardOrderInfoBean>() {
            @Override
            public void onResponse(CardOrderInfoBean data) {
                if (data.getStatus().equals("Y")) {
                    // A "Y" reply with null data only shows the "no data for now" toast and leaves
                    // the view untouched.
                    if (data.getData()!=null ) {
                        mView.loadingSuccessForData(data.getData());
                    } else {
                        ToastUtils.showShort("暂时没有数据");
                    }
                } else {
                    ToastUtils.showShort(data.getMessage());
                }
            }
        });
    }
}
