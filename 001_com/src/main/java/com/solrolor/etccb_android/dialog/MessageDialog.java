/*
 * Wraps one AlertDialog.Builder: setters configure it and show builds and shows a dialog from it,
 * so setters must come before show to affect that dialog. Button clicks are adapted to
 * View.OnClickListener.
 */
package com.solrolor.etccb_android.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * 提示框：标题、内容，确定和取消两个按钮；点按钮后关闭
 */
public class MessageDialog {
    /**
     * Protected so ResultDialog can set its button on the same builder.
     */
    protected final AlertDialog.Builder builder;

    public MessageDialog(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public void setTitleText(String title) {
        builder.setTitle(title);
    }

    public void setMessage(String message) {
        builder.setMessage(message);
    }

    public void setPositiveButton(int textId, View.OnClickListener listener) {
        builder.setPositiveButton(textId, click(listener));
    }

    public void setNegativeButton(int textId, View.OnClickListener listener) {
        builder.setNegativeButton(textId, click(listener));
    }

    public void show() {
        builder.show();
    }

    private static DialogInterface.OnClickListener click(final View.OnClickListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the button constant Android passes, so the listener gets the pressed
                // Button view.
                listener.onClick(((AlertDialog) dialog).getButton(which));
            }
        };
    }
}
