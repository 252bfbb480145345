/*
 * Builds a confirmation dialog for an ETC card charge. The constructor inflates the layout, binds
 * the views and wires two buttons. Callers then fill the labels with setContext and may call
 * setHideTip to drop the tip image. Each button closes the dialog first and then reports the
 * choice to one optional OnConfirmListener: onReset for cancel, onConfirm for confirm. The window
 * width comes from the Activity's screen width, and the dialog sits at the bottom until
 * setParams(true) centers it.
 */
package com.solrolor.etccb_android.common;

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
import android.widget.ImageView;
import android.widget.TextView;

import com.solrolor.etccb_android.R;

public class ETCChargeConfirmialog extends Dialog {
    private Context context;
    private TextView tvCardNo;
    private TextView tvBalance;
    private TextView tvcardMoney;
    private TextView tvConfirmBalance;
    private ImageView ivTip;
    /**
     * Two-character code cut from the card number in setContext; it stays empty until a non-empty
     * number arrives, so before that it cannot match "23".
     */
    private String cardType = "";

    public ETCChargeConfirmialog(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ETCChargeConfirmialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = View.inflate(context, R.layout.dialog_etc_charge_confirm, null);
        tvCardNo = (TextView) view.findViewById(R.id.tvCardNo);
        tvBalance = (TextView) view.findViewById(R.id.tvBalance);
        tvcardMoney = (TextView) view.findViewById(R.id.tvcardMoney);
        tvConfirmBalance = (TextView) view.findViewById(R.id.tvConfirmBalance);
        ivTip = (ImageView) view.findViewById(R.id.ivTip);
        Button btnCancel = (Button) view.findViewById(R.id.btnCancel);
        Button btnConfirm = (Button) view.findViewById(R.id.btnConfirm);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing before notifying means the listener runs while the dialog is already
                // closing; with no listener set, the button only closes it.
                dismiss();
                if (onConfirmListener != null) {
                    onConfirmListener.onReset();
                }
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm();
                }
            }
        });
        setContentView(view);
        // Touches outside the dialog do not close it, so the result comes through the buttons; the
        // back key is not blocked here and calls neither listener method.
        this.setCanceledOnTouchOutside(false);
        setParams(false);
    }

    public void setParams(boolean isCenter) {
        Window dialogWin = this.getWindow();
        WindowManager.LayoutParams lp = dialogWin.getAttributes();
        // The context is cast to Activity, so the dialog must be built with an Activity; the width
        // is the screen width less 60 pixels, e.g. 1080 gives 1020.
        lp.width = SystemUtil.getScreenWidth((Activity) context) - 60;
        if (isCenter) {
            lp.gravity = Gravity.CENTER;
        } else {
            lp.gravity = Gravity.BOTTOM;
        }
        dialogWin.setAttributes(lp);
    }

    /**
     * Hiding the tip also moves the dialog to the center; showing it again only restores
     * visibility and leaves the gravity as last set.
     */
    public void setHideTip(boolean isHide) {
        if (isHide) {
            ivTip.setVisibility(View.GONE);
            setParams(true);
        } else {
            ivTip.setVisibility(View.VISIBLE);
        }
    }

    public void setContext(String cardNumber, String cardBalance, String hcBalance,String needPayMoney) {
        if (!TextUtils.isEmpty(cardNumber)) {
            tvCardNo.setText("卡号:" + cardNumber);
            // The characters at index 4 and 5 become cardType; for a number like 1234235678 it is
            // "23", which needs a number of at least six characters.
            cardType = cardNumber.substring(4, 6);
        }
        if (!TextUtils.isEmpty(cardBalance)) {
            tvBalance.setText("¥" + cardBalance);
        }
        // An empty or null hcBalance hides the extra balance line; the other labels keep their
        // previous or layout text when their argument is empty.
        if (!TextUtils.isEmpty(hcBalance)) {
            tvcardMoney.setVisibility(View.VISIBLE);
            tvcardMoney.setText("卡内余额：¥" + hcBalance);
        }else{
            tvcardMoney.setVisibility(View.GONE);
        }
        // needPayMoney equal to "2", or a card type of "23", selects the amount-to-pay label; any
        // other combination selects the amount-to-write-to-card label.
        if ("2".equals(needPayMoney) || "23".equals(cardType)) {
            tvConfirmBalance.setText("待支付金额");
        } else {
            tvConfirmBalance.setText("待写卡金额");
        }
    }

    public interface OnConfirmListener {
        void onReset();

        void onConfirm();
    }

    /**
     * Single listener slot; a new call to setOnConfirmListener replaces the old one, and null
     * turns the callbacks off.
     */
    private OnConfirmListener onConfirmListener;

    public void setOnConfirmListener(OnConfirmListener mOnConfirmListener) {
        onConfirmListener = mOnConfirmListener;
    }
}
