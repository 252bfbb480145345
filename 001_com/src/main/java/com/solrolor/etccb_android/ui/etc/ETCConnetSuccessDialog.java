/*
 * A dialog that shows a card's number, balance and card money and offers two actions. The caller
 * fills the text with setContext after construction and may register an OnConfirmListener. Each
 * button dismisses the dialog first and then calls the listener, if one is set.
 */
package com.solrolor.etccb_android.ui.etc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.common.SystemUtil;

public class ETCConnetSuccessDialog extends Dialog {

    private Context context;
    private TextView tvCardNo;
    private TextView tvBalance;
    private TextView tvcardMoney;
    public ETCConnetSuccessDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ETCConnetSuccessDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    /**
     * Both constructors call this, so the views and listeners exist before setContext is used. The
     * context must be an Activity, because it is cast for SystemUtil.getScreenWidth.
     */
    private void initView() {
        View view = View.inflate(context, R.layout.dialog_etc_charge_connect_success, null);
        tvCardNo = (TextView) view.findViewById(R.id.tvCardNo);
        tvBalance = (TextView) view.findViewById(R.id.tvBalance);
        tvcardMoney = (TextView) view.findViewById(R.id.tvcardMoney);
        Button btnCancel = (Button) view.findViewById(R.id.btnCancel);
        Button btnConfirm = (Button) view.findViewById(R.id.btnConfirm);
        // The cancel button maps to onToCharge, and the confirm button maps to onToLoad.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(onConfirmListener != null) {
                    onConfirmListener.onToCharge();
                }
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(onConfirmListener != null) {
                    onConfirmListener.onToLoad();
                }
            }
        });
        setContentView(view);
        // Touches outside the dialog do not close it, so the buttons are the way the callbacks get
        // triggered.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        int dp60 = 60;
        // The width is whatever getScreenWidth returns minus 60, and the dialog is centered
        // horizontally.
        float screenWidth = SystemUtil.getScreenWidth((Activity) context) - dp60;
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int)screenWidth;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        window.setAttributes(layoutParams);
    }

    /**
     * Each empty or null argument is skipped, leaving that view's existing text in place.
     */
    public void setContext(String cardNo, String balance, String cardMoney) {
        if(!TextUtils.isEmpty(cardNo)) {
            tvCardNo.setText("卡号:" + cardNo);
        }

        if(!TextUtils.isEmpty(balance)) {
            tvBalance.setText("¥" + balance);
        }

        if(!TextUtils.isEmpty(cardMoney)) {
            tvcardMoney.setText("卡内余额：¥" + cardMoney);
        }
    }

    private ETCConnetSuccessDialog.OnConfirmListener onConfirmListener;

    /**
     * Callbacks for the two buttons; both are optional, because onConfirmListener may be null.
     */
    public interface OnConfirmListener {
        void onToCharge();

        void onToLoad();
    }

    public void setOnConfirmListener(ETCConnetSuccessDialog.OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }
}
