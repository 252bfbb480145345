/*
 * Builds AlertDialogs from plain arguments and returns them unshown: a confirmation with two
 * buttons, and a titled list with one negative button that ActionSheet reuses.
 */
package com.example.utilslib;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 对话框工具类；iconId 小于等于 0 时不显示图标
 */
public class DialogTool {

    /**
     * 确认对话框
     */
    public static Dialog createConfirmDialog(Context context, String title, String message, String positiveText,
                                             String negativeText, DialogInterface.OnClickListener positiveListener,
                                             DialogInterface.OnClickListener negativeListener, int iconId) {
        // A button with a null listener still appears and just dismisses the dialog when tapped.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener);
        if (iconId > 0) {
            builder.setIcon(iconId);
        }
        return builder.create();
    }

    /**
     * 列表对话框，点击列表项回调 itemListener（which 为下标）
     */
    public static Dialog createListDialog(Context context, String title, String[] items, String negativeText,
                                          DialogInterface.OnClickListener negativeListener,
                                          DialogInterface.OnClickListener itemListener, int iconId) {
        // Tapping an item calls itemListener with that item's index as which, then closes the
        // dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title)
                .setItems(items, itemListener)
                .setNegativeButton(negativeText, negativeListener);
        if (iconId > 0) {
            builder.setIcon(iconId);
        }
        return builder.create();
    }
}
