/*
 * Builds a fresh list dialog on each show, with three vendor rows whose index picks the listener
 * set for that row; a row without a listener just closes the dialog.
 */
package com.solrolor.etccb_android.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * 选择 OBU 设备厂家：三家各一项，点一项关闭后调它的监听
 */
public class ChooseDeviceDialog {
    private static final String[] VENDORS = {"GV OBU", "万集 OBU", "聚利 OBU"};
    private final Context context;
    /**
     * Index 0 to 2 matches the order of VENDORS; setting a listener again replaces the previous
     * one.
     */
    private final View.OnClickListener[] listeners = new View.OnClickListener[3];

    public ChooseDeviceDialog(Context context) {
        this.context = context;
    }

    public void setOnFirstClickListener(View.OnClickListener listener) {
        listeners[0] = listener;
    }

    public void setOnSecondClickListener(View.OnClickListener listener) {
        listeners[1] = listener;
    }

    public void setOnThirdClickListener(View.OnClickListener listener) {
        listeners[2] = listener;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setTitle("请选择设备")
                .setItems(VENDORS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listeners[which] != null) {
                            // The View passed on is the dialog's ListView, not the tapped row, so
                            // listeners cannot use it to tell rows apart.
                            listeners[which].onClick(((AlertDialog) dialog).getListView());
                        }
                    }
                })
                .show();
    }
}
