// Stand-in for PayActivity of the UnionPay SDK (com.unionpay.uppay): the payment screen. It pays nothing: it returns
// at once with pay_result "cancel", or with the answer a test set through UPPayAssistEx.answerNextPayment().
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.unionpay.UPPayAssistEx;

public class PayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("pay_result", UPPayAssistEx.takeNextPayResult()));
        finish();
    }
}
