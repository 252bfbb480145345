package com.renvavan.ylmom.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.renvavan.ylmom.R;

/**
 * 接单确认框：标题、内容（可为空），onlySure为true时只有确定
 */
public class OrderDialog {

    private Activity context;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onDialogClickListener();
    }

    public OrderDialog(Activity context) {
        this.context = context;
    }

    public void setOrderDialogClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void showOrderWindowDialog(String title, String content, boolean onlySure) {
        final Dialog dialog = new Dialog(context, R.style.TANCStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View convertView = LayoutInflater.from(context).inflate(R.layout.dialog_custom_window, null);
        dialog.setContentView(convertView);
        ((TextView) convertView.findViewById(R.id.dialog_custom_title)).setText(title);
        TextView contentTv = (TextView) convertView.findViewById(R.id.dialog_custom_content);
        contentTv.setText(content);
        contentTv.setVisibility(content == null ? View.GONE : View.VISIBLE);
        TextView cancel = (TextView) convertView.findViewById(R.id.dialog_custom_cancel);
        cancel.setVisibility(onlySure ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        convertView.findViewById(R.id.dialog_custom_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onDialogClickListener();
                }
            }
        });
        dialog.show();
    }
}
