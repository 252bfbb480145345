/*
 * Builds and shows a fresh dialog on each showCustomWindowDialog call, with a title, optional
 * content and cancel and sure buttons. Only the sure button notifies the listener, which is read
 * at click time, so it can be set after the dialog is shown.
 */
package com.renvavan.ylmom.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.renvavan.ylmom.R;
import com.renvavan.ylmom.utils.UIUtils;

/**
 * 通用提示框：标题、内容（可为空）、取消和确定；onlySure为true时只有确定
 */
public class CustomWindowDialog {

    private Activity context;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onCustomDialogClickListener();
    }

    public CustomWindowDialog(Activity context) {
        this.context = context;
    }

    public void setOnCustomDialogClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void showCustomWindowDialog(String title, String content, boolean onlySure) {
        final Dialog dialog = new Dialog(context, R.style.TANCStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View convertView = LayoutInflater.from(context).inflate(R.layout.dialog_custom_window, null);
        dialog.setContentView(convertView);
        ((TextView) convertView.findViewById(R.id.dialog_custom_title)).setText(title);
        TextView contentTv = convertView.findViewById(R.id.dialog_custom_content);
        contentTv.setText(content);
        // Only a null content hides the line; any non-null string keeps it shown.
        contentTv.setVisibility(content == null ? View.GONE : View.VISIBLE);
        TextView cancel = convertView.findViewById(R.id.dialog_custom_cancel);
        TextView sure = convertView.findViewById(R.id.dialog_custom_sure);
        cancel.setVisibility(onlySure ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then calls back; with no listener set, the tap just closes the
                // dialog.
                dialog.dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onCustomDialogClickListener();
                }
            }
        });
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Width is the screen width minus 60dp: a 1080px screen at density 3 gives 1080 - 180 =
        // 900px.
        lp.width = context.getResources().getDisplayMetrics().widthPixels - UIUtils.dp2px(60);
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }
}
