/*
 * Keeps at most one loading dialog in a static field; showing a new one dismisses the previous one
 * first.
 */
package com.renvavan.ylmom.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.renvavan.ylmom.R;
import com.renvavan.ylmom.utils.LogUtil;

/**
 * 全局加载框：同一时间只显示一个
 */
public class CustomProgressDialog {

    private static Dialog dialog;

    public static void showDialog(Context context) {
        dismissDialog();
        // A finishing activity gets no dialog, and the field stays null.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dialog = new Dialog(context, R.style.TANCStyle);
        dialog.setContentView(R.layout.dialog_progress);
        dialog.setCancelable(true);
        dialog.show();
    }

    public static void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                LogUtil.e("dismissDialog: " + e);
            }
        }
        dialog = null;
    }
}
