/*
 * Reuses DialogTool's list dialog and pins its window to the bottom edge; the returned dialog is
 * not yet shown.
 */
package com.example.utilslib;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;

/**
 * 底部弹出的选择列表
 */
public class ActionSheet {

    public static Dialog createDialog(Context context, String title, String[] items, String cancelText,
                                      DialogInterface.OnClickListener cancelListener,
                                      DialogInterface.OnClickListener itemListener, int iconId) {
        Dialog dialog = DialogTool.createListDialog(context, title, items, cancelText, cancelListener, itemListener, iconId);
        // Set before show, so the dialog opens already at the bottom.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return dialog;
    }
}
