// Stand-in for PayTask of the Alipay SDK (com.alipay.sdk.app). With no Alipay app on the phone the SDK pays through
// Alipay's own web servers, which can't be reached here, so no payment can be made: pay() answers "6001" (the user
// cancelled) unless a test has called answerNextPayment() first. Then it answers "9000" and, as Alipay does, sends
// the order string's notify_url the notice that its order (biz_content's out_trade_no and total_amount) was paid.
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class PayTask {
    private static boolean payNext;

    /** For tests only: the next payment is made and answered "9000". */
    public static void answerNextPayment() {
        payNext = true;
    }

    public PayTask(Activity activity) {
    }

    /** Blocks until the payment ends; call it off the main thread, as with the SDK. */
    public String pay(String orderInfo, boolean showLoading) {
        boolean paid = payNext;
        payNext = false;
        if (paid && notifyPaid(orderInfo)) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "}";
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }

    private static boolean notifyPaid(String orderInfo) {
        try {
            Uri order = Uri.parse("?" + orderInfo);
            JSONObject biz = new JSONObject(order.getQueryParameter("biz_content"));
            HttpURLConnection post = (HttpURLConnection) new URL(order.getQueryParameter("notify_url")).openConnection();
            post.setDoOutput(true);
            String body = "trade_status=TRADE_SUCCESS&out_trade_no=" + Uri.encode(biz.getString("out_trade_no"))
                    + "&total_amount=" + Uri.encode(biz.getString("total_amount"));
            try (OutputStream out = post.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            return post.getResponseCode() == 200;
        } catch (Exception e) {
            return false;
        }
    }
}
