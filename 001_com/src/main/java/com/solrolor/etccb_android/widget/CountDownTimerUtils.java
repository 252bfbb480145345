/*
 * Drives a verification-code resend TextView through CountDownTimer. Each tick disables it and
 * shows the remaining seconds in red on a gray background. When the count ends, the resend text,
 * clickability and a blue background come back. Counting begins only when the caller calls
 * start().
 */
package com.solrolor.etccb_android.widget;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.solrolor.etccb_android.R;

public class CountDownTimerUtils extends CountDownTimer {

    private TextView mTextView;

    /**
     *
     * @param textView      要变化的TextView
     * @param millisInFuture    总的时间
     * @param countDownInterval     间隔时间
     */
    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {

        mTextView.setClickable(false);


        // Integer division truncates, so 59500 ms left shows 59.
        mTextView.setText(millisUntilFinished / 1000 + "秒后可重新发送");


        mTextView.setBackgroundResource(R.drawable.bg_button_gray);

        // The text just set is read back so it can be wrapped in a span; for 59, the span covers
        // indices 0 to 2.
        SpannableString spannableString = new SpannableString(mTextView.getText().toString());

        ForegroundColorSpan buleSpan = new ForegroundColorSpan(Color.RED);
        // Colors the whole seconds number red, however many digits it has.
        spannableString.setSpan(buleSpan, 0, String.valueOf(millisUntilFinished / 1000).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        mTextView.setText(spannableString);
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取验证码");

        mTextView.setClickable(true);


        mTextView.setBackgroundResource(R.drawable.bg_button_blue);

    }

}
