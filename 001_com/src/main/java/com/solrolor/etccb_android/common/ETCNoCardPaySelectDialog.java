/*
 * Presents a list of accounts for a no-card payment in a dialog and reports the user's pick.
 * Construction inflates the layout, finds the list view and wires the buttons. The listener
 * receives onReset on cancel, or onConfirm with the chosen index on confirm. Both buttons dismiss
 * the dialog before calling the listener, and either call is skipped when no listener is set.
 */
package com.solrolor.etccb_android.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;

import com.solrolor.etccb_android.R;

public class ETCNoCardPaySelectDialog extends Dialog {
    private Context context;
    private ListView lvUserInfo;
    /**
     * Index passed to onConfirm; it starts at 0, the first row.
     */
    private int checkIndex = 0;

    public ETCNoCardPaySelectDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ETCNoCardPaySelectDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = View.inflate(context, R.layout.dialog_etc_nocardpay_select, null);
        lvUserInfo = (ListView) view.findViewById(R.id.lvAccountInfo);
        Button btnCancel = (Button) view.findViewById(R.id.btnCancel);
        Button btnConfirm = (Button) view.findViewById(R.id.btnConfirm);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                    onConfirmListener.onConfirm(checkIndex);
                }
            }
        });
        setContentView(view);
        // Outside taps do not dismiss the dialog. The width follows the screen width minus 60
        // pixels, which needs the context to be an Activity because of the cast.
        this.setCanceledOnTouchOutside(false);
        Window dialogWin = this.getWindow();
        WindowManager.LayoutParams lp = dialogWin.getAttributes();
        lp.width = SystemUtil.getScreenWidth((Activity) context) - 60;
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        dialogWin.setAttributes(lp);
    }

    public interface OnConfirmListener {
        void onReset();

        /**
         * index is the value held in checkIndex when confirm is pressed.
         */
        void onConfirm(int index);
    }

    private OnConfirmListener onConfirmListener;

    public void setOnConfirmListener(OnConfirmListener mOnConfirmListener) {
        onConfirmListener = mOnConfirmListener;
    }
}
