/*
 * Shows a title-less dialog that cannot be cancelled, sized to the screen width minus 40 dp. It
 * has a close image that dismisses it and a button that opens RecommendActivity. Each call builds
 * a new Dialog, so calling twice shows two stacked dialogs.
 */
package com.renvavan.ylmom.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.ui.activity.me.RecommendActivity;
import com.renvavan.ylmom.utils.UIUtils;

public class ListEndDialog {

    private Activity context;

    public ListEndDialog(Activity context) {
        this.context = context;
    }

    public void showCustomWindowDialog() {
        final Dialog dialog = new Dialog(context, R.style.WENZTANCStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View convertView = LayoutInflater.from(context).inflate(R.layout.item_end_layout, null);
        dialog.setContentView(convertView);
        ImageView dialogOut = (ImageView) convertView.findViewById(R.id.yl_wenz_out);
        final ImageButton doit = (ImageButton) convertView.findViewById(R.id.yl_end_layout_doit);

        dialogOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Opening RecommendActivity does not dismiss this dialog, so it is still there after
        // returning.
        doit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, RecommendActivity.class);
                ActivityUtils.startActivity(intent);

            }
        });

        WindowManager windowManager = context.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // With dp2px scaling by density, a 1080 px display at density 3 gives 1080 − 120 = 960 px.
        lp.width = display.getWidth() - UIUtils.dp2px(40);
        dialog.getWindow().setAttributes(lp);
        // Back and outside taps are ignored, so the close image is the only way this code
        // dismisses it.
        dialog.setCancelable(false);
        dialog.show();
    }


}
