/*
 * Adapts CustomWindowDialog to its own listener type: setOrderDialogClickListener wraps the given
 * listener, and showOrderWindowDialog passes the same arguments to the parent's dialog.
 */
package com.renvavan.ylmom.view;

import android.app.Activity;

/**
 * 接单确认框：即通用提示框（内容可为空），onlySure为true时只有确定
 */
public class OrderDialog extends CustomWindowDialog {

    public interface OnItemClickListener {
        void onDialogClickListener();
    }

    public OrderDialog(Activity context) {
        super(context);
    }

    public void setOrderDialogClickListener(final OnItemClickListener onItemClickListener) {
        setOnCustomDialogClickListener(new CustomWindowDialog.OnItemClickListener() {
            @Override
            public void onCustomDialogClickListener() {
                // Runs only when the sure button is tapped.
                onItemClickListener.onDialogClickListener();
            }
        });
    }

    public void showOrderWindowDialog(String title, String content, boolean onlySure) {
        showCustomWindowDialog(title, content, onlySure);
    }
}
