/*
 * Adds a setPositiveButton overload taking a DialogInterface listener, passed straight to the
 * builder; a bare null argument is ambiguous between the two overloads.
 */
package com.solrolor.etccb_android.dialog;

import android.content.Context;
import android.content.DialogInterface;

/**
 * 结果提示框：标题、内容和一个按钮
 */
public class ResultDialog extends MessageDialog {
    public ResultDialog(Context context) {
        super(context);
    }

    public void setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(textId, listener);
    }
}
