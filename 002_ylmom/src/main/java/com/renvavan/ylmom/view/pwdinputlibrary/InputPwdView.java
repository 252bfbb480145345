/*
 * Builds a vertical form in code: a title, a numeric password field capped at PWD_LENGTH digits, a
 * forgot-password link and a cancel link. A text watcher on the field waits until it reaches
 * PWD_LENGTH digits. It then takes the text, empties the field and passes the digits to the
 * listener's finishPwd. The two links call forgetPwd and hide. The listener is optional and is
 * read at the moment of each event, so it may be set or replaced after construction.
 */
package com.renvavan.ylmom.view.pwdinputlibrary;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvavan.ylmom.R;
import com.renvavan.ylmom.utils.UIUtils;

/**
 * 6位数字支付密码输入：输满6位回调finishPwd，点“忘记密码”回调forgetPwd，点“取消”回调hide
 */
public class InputPwdView extends LinearLayout {

    public static final int PWD_LENGTH = 6;

    private final TextView titleTv;
    private final EditText pwdEt;
    private final TextView forgetTv;
    private InputPwdListener listener;

    public interface InputPwdListener {
        void hide();

        void forgetPwd();

        void finishPwd(String pwd);
    }

    public InputPwdView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(UIUtils.getColor(R.color.module_white));
        int padding = UIUtils.dp2px(16);
        setPadding(padding, padding, padding, padding);
        titleTv = new TextView(context);
        titleTv.setGravity(Gravity.CENTER);
        titleTv.setText("请输入支付密码");
        addView(titleTv);
        pwdEt = new EditText(context);
        // Accepts digits only and shows them masked as a password.
        pwdEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Also truncates pasted text, so the length check below can reach exactly six but never
        // pass it.
        pwdEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PWD_LENGTH)});
        addView(pwdEt);
        forgetTv = new TextView(context);
        forgetTv.setText("忘记密码？");
        forgetTv.setGravity(Gravity.END);
        addView(forgetTv);
        // Kept local, because only its click listener needs it.
        TextView cancelTv = new TextView(context);
        cancelTv.setText("取消");
        cancelTv.setGravity(Gravity.CENTER);
        addView(cancelTv);
        pwdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With no listener set, the six digits stay in the field. The filter blocks a
                // seventh, so no callback fires until the user deletes a digit and types again.
                if (s.length() == PWD_LENGTH && listener != null) {
                    // Copied before clearing, because clearing empties this same Editable. The
                    // clear fires this watcher again at length 0, which matches nothing.
                    String pwd = s.toString();
                    s.clear();
                    listener.finishPwd(pwd);
                }
            }
        });
        forgetTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.forgetPwd();
                }
            }
        });
        cancelTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.hide();
                }
            }
        });
    }

    public void setListener(InputPwdListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void hideForgetPwd() {
        forgetTv.setVisibility(GONE);
    }
}
