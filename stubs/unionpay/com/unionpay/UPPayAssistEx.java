// Stand-in for UPPayAssistEx of the UnionPay SDK (com.unionpay). No UnionPay app or phone pay service is here: the
// SE pay query answers "not installed" (code 1), checkInstalled() is false, and a payment opens the stand-in
// PayActivity, which answers "cancel" unless a test has called answerNextPayment() first.
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.unionpay.uppay.PayActivity;

public class UPPayAssistEx {
    /** The request code the payment result comes back with in onActivityResult. */
    private static final int REQUEST_CODE = 10;

    private static String nextPayResult;

    /** For tests only: the pay_result ("success", "fail" or "cancel") the next payment answers. */
    public static void answerNextPayment(String payResult) {
        nextPayResult = payResult;
    }

    /** The answer for the payment now being made; "cancel" unless a test set another. */
    public static String takeNextPayResult() {
        String result = nextPayResult == null ? "cancel" : nextPayResult;
        nextPayResult = null;
        return result;
    }

    public static void getSEPayInfo(Context context, final UPQuerySEPayInfoCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError("", "", "1", "SE pay service not installed");
            }
        });
    }

    public static boolean checkInstalled(Context context) {
        return false;
    }

    public static int startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider,
                                    String orderInfo, String mode) {
        activity.startActivityForResult(new Intent(activity, payActivity).putExtra("tn", orderInfo)
                .putExtra("mode", mode), REQUEST_CODE);
        return 0;
    }

    public static int startSEPay(Context context, String spId, String sysProvider, String orderInfo, String mode,
                                 String seType) {
        return startPayByJAR((Activity) context, PayActivity.class, spId, sysProvider, orderInfo, mode);
    }
}
