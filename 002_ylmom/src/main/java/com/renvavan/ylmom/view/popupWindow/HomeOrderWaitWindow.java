/*
 * Full-screen confirm/cancel sheet: both buttons close it, and only confirm then calls the
 * listener's OnWaitWindow. The layout is inflated once in the constructor. showPopupWindow takes
 * the activity used for dimming, wraps the layout in a new PopupWindow and dims the activity until
 * dismissal restores it.
 */
package com.renvavan.ylmom.view.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvavan.ylmom.R;
import com.renvavan.ylmom.utils.UIUtils;

public class HomeOrderWaitWindow extends PopupWindow {
    private Activity activity;
    private View mMenuView;
    private OnSelectedListener mOnSelectedListener;
    private PopupWindow popupWindow;

    public HomeOrderWaitWindow(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pp_home_order_wait, null);
        TextView waitCancel = mMenuView.findViewById(R.id.module_home_order_pp_wait_cancel);
        TextView waitConfirm = mMenuView.findViewById(R.id.module_home_order_pp_wait_confirm);

        waitCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });

        waitConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                // Runs after dismissal. A listener must be set through setOnWaitWindowListener
                // first, since it is called without a null check.
                mOnSelectedListener.OnWaitWindow();
            }
        });
    }

    public void showPopupWindow(Activity activity) {
        // Stored for setWindowAlpha, which needs it; before any show, activity is still null.
        this.activity = activity;
        popupWindow = new PopupWindow(mMenuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(UIUtils.getColor(R.color.transparent)));
        popupWindow.setAnimationStyle(R.style.storeImageChooseStyle);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // Sets the activity to half opacity; the dismiss listener below resets it to 1.0 however
        // the sheet closes.
        setWindowAlpha(0.5f);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }

    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    public void dismissPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            // Clearing the field makes a repeat call a no-op and lets the next show build a fresh
            // window.
            popupWindow = null;
        }
    }

    public void setOnWaitWindowListener(OnSelectedListener l) {
        this.mOnSelectedListener = l;
    }

    public interface OnSelectedListener {
        public void OnWaitWindow();
    }
}
