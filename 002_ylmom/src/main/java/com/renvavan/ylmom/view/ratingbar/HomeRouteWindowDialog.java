/*
 * Builds and shows a new dialog from the dialog_home_route layout on every showCustomWindowDialog
 * call, filling in the title, total, insurance and hint. Cancel only dismisses it. The confirm
 * button dismisses it and then calls the single registered listener, which is read at click time
 * and may be null.
 */
package com.renvavan.ylmom.view.ratingbar;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.renvavan.ylmom.R;

/**
 * 下单确认框：总价、保险、提示，确定后回调
 */
public class HomeRouteWindowDialog {

    private Activity context;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onCustomDialogClickListener();
    }

    public HomeRouteWindowDialog(Activity context) {
        this.context = context;
    }

    public void setOnCustomDialogClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void showCustomWindowDialog(String title, String total, String insurance, String hint) {
        final Dialog dialog = new Dialog(context, R.style.TANCStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with no parent view, since setContentView makes the dialog its container.
        View convertView = LayoutInflater.from(context).inflate(R.layout.dialog_home_route, null);
        // Fills the four text views below; the total gets a ￥ prefix, so "35.00" shows as
        // "￥35.00".
        dialog.setContentView(convertView);
        ((TextView) convertView.findViewById(R.id.dialog_route_title)).setText(title);
        ((TextView) convertView.findViewById(R.id.dialog_route_total)).setText("￥" + total);
        ((TextView) convertView.findViewById(R.id.dialog_route_insurance)).setText(insurance);
        ((TextView) convertView.findViewById(R.id.dialog_route_hint)).setText(hint);
        convertView.findViewById(R.id.dialog_route_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        convertView.findViewById(R.id.dialog_route_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the callback, so whatever the listener opens appears with this
                // dialog already closing.
                dialog.dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onCustomDialogClickListener();
                }
            }
        });
        dialog.show();
    }
}
