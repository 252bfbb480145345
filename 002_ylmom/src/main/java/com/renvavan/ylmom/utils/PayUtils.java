/*
 * Starts Alipay or WeChat payment with the parameters the server made for an order. Neither method
 * reports whether the payment went through, so each caller follows up with its own server call.
 */
package com.renvavan.ylmom.utils;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.renvavan.ylmom.bean.home.HomeWChatBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 用服务端下单返回的参数拉起支付宝、微信支付
 */
public class PayUtils {

    /**
     * 支付宝：PayTask.pay 阻塞到支付结束，所以在子线程调用，结束后在主线程执行 afterPay
     */
    public static void aliPay(final Activity activity, final String orderInfo, final Runnable afterPay) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The result string is discarded; true asks Alipay to show its loading view.
                new PayTask(activity).pay(orderInfo, true);
                // afterPay is posted to the main thread once pay returns, paid or not.
                activity.runOnUiThread(afterPay);
            }
        }).start();
    }

    /**
     * 微信：发出支付请求，拉起了微信时返回 true，支付结果在回到本应用后查询
     */
    public static boolean wchatPay(Activity activity, HomeWChatBean.DataBean data) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
        // Registers with the app id from the server before sending the request.
        api.registerApp(data.getAppid());
        PayReq request = new PayReq();
        request.appId = data.getAppid();
        request.partnerId = data.getPartnerid();
        request.prepayId = data.getPrepayid();
        // A fixed package value that WeChat's app payment expects.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = data.getNoncestr();
        request.timeStamp = data.getTimestamp();
        request.sign = data.getSign();
        return api.sendReq(request);
    }
}
