/*
 * Two-button prompt dialog: the text and listener are set before showing, onCreate fills the
 * layout, and each button dismisses the dialog and then notifies the listener.
 */
package com.solrolor.etccb_android.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solrolor.etccb_android.R;

/**
 * 温馨提示：取消 / 确定
 */
public class ETCWarmPromptDialog extends Dialog {
    private CharSequence content;
    private OnConfirmListener onConfirmListener;

    public ETCWarmPromptDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Despite its name, this sets the message text; onCreate reads it once, so call it before the
     * first show.
     */
    public void setContext(CharSequence content) {
        this.content = content;
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_warm_prompt);
        // Back presses and outside touches cannot close it, so the user leaves through one of the
        // two buttons.
        setCancelable(false);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The listener is optional; with none, the button only closes the dialog.
                if (onConfirmListener != null) onConfirmListener.onCancel();
            }
        });
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onConfirmListener != null) onConfirmListener.onConfirm();
            }
        });
    }

    public interface OnConfirmListener {
        void onCancel();

        void onConfirm();
    }
}
