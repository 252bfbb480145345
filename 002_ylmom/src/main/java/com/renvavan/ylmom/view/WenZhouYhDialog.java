/*
 * Shows a coupon dialog for one MeGetWenZhouBean.DataBean, with its title, validity text and a
 * background image loaded by Glide. A detail link opens in WebViewActivity, and taps on the claim
 * button go to the caller's OnItemClickListener. The close image dismisses the dialog and then
 * notifies OnItemCancelClickListener. dialogGet is kept as a field so setDialogStatus can grey out
 * the claim button after a claim; it works only once showCustomWindowDialog has created that
 * button.
 */
package com.renvavan.ylmom.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.me.MeGetWenZhouBean;
import com.renvavan.ylmom.utils.UIUtils;
import com.renvavan.ylmom.webview.WebViewActivity;

public class WenZhouYhDialog {

    private Activity context;
    /**
     * Null until showCustomWindowDialog runs, and after repeated shows it points at the newest
     * dialog's button.
     */
    private TextView dialogGet;
    OnItemClickListener onItemClickListener;
    OnItemCancelClickListener onCancelClickListener;

    public interface OnItemClickListener {
        void onCustomDialogClickListener();
    }

    public interface OnItemCancelClickListener {
        void onCancelDialogClickListener();
    }


    public WenZhouYhDialog(Activity context) {
        this.context = context;
    }

    public void showCustomWindowDialog(final MeGetWenZhouBean.DataBean zhouBean) {
        final Dialog dialog = new Dialog(context, R.style.WENZTANCStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View convertView = LayoutInflater.from(context).inflate(R.layout.item_wen_zhou_yh, null);
        dialog.setContentView(convertView);
        TextView dialogtitle = (TextView) convertView.findViewById(R.id.yl_wenz_title);
        final TextView dialogTime = (TextView) convertView.findViewById(R.id.yl_wenz_time);
        TextView dialogDetail = (TextView) convertView.findViewById(R.id.yl_wenz_detail);
        dialogGet = (TextView) convertView.findViewById(R.id.yl_wenz_get);
        ImageView dialogOut = (ImageView) convertView.findViewById(R.id.yl_wenz_out);

        LinearLayout layoutBg = (LinearLayout) convertView.findViewById(R.id.ll_bg);


        // The image is decoded as a Bitmap without disk caching and set as the layout's background
        // when ready. The load is async, so the dialog can appear before its background does.
        Glide.with(context).load(zhouBean.getImgurl()).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).into(new ViewTarget<LinearLayout, Bitmap>(layoutBg) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                this.view.setBackground(new BitmapDrawable(resource));

            }
        });

        dialogtitle.setText(zhouBean.getCoupontitle());
        dialogTime.setText(zhouBean.getIndate());
        // A flag of "N" opens the dialog with the button already in its claimed, disabled state;
        // any other value leaves it active.
        if (zhouBean.getFlag().equals("N")) {
            setDialogStatus();
        }

        dialogDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.loadUrl(context, zhouBean.getUrl(), "加载中。。。");

            }
        });
        // A claim tap does not close the dialog; the caller can call setDialogStatus once the
        // claim succeeds.
        dialogGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onCustomDialogClickListener();
                }
            }
        });

        dialogOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the cancel callback runs, so the callback sees it
                // already closed.
                dialog.dismiss();
                if (onCancelClickListener != null) {
                    onCancelClickListener.onCancelDialogClickListener();
                }
            }
        });
        WindowManager windowManager = context.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = display.getWidth() - UIUtils.dp2px(40);
        dialog.getWindow().setAttributes(lp);
        // Back and outside taps do not close it, so the close image is the only way out in this
        // code.
        dialog.setCancelable(false);
        dialog.show();
    }

    public void setOnCustomDialogClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setDialogStatus() {
        // Sets the claimed label and grey background, and disabling the button stops further taps
        // from reaching onItemClickListener.
        dialogGet.setText("已领取");
        dialogGet.setBackgroundColor(UIUtils.getColor(R.color.module_text_grey));
        dialogGet.setEnabled(false);
    }

    public void setOnCancelDialogClickListener(OnItemCancelClickListener onItemClickListener) {
        this.onCancelClickListener = onItemClickListener;
    }

}
