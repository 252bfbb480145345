/*
 * Bottom sheet of extra actions for an order: transfer it, open a help page, or cancel it. The
 * constructor inflates the layout and wires each action to close the sheet first and then start
 * the next screen, passing orderId and userId through Bundles. showPopupWindow then displays the
 * sheet full screen over the activity and dims the activity window until dismissal restores it.
 */
package com.renvavan.ylmom.view.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvavan.ylmom.R;
import com.renvavan.ylmom.ui.activity.base.BaseActivity;
import com.renvavan.ylmom.ui.activity.home.HomeOrderCancelActivity;
import com.renvavan.ylmom.ui.activity.home.OrderCloseActivity;
import com.renvavan.ylmom.utils.UIUtils;
import com.renvavan.ylmom.webview.WebViewActivity;

public class HomeOrderMoreWindow extends PopupWindow {
    private Activity activity;
    private View mMenuView;
    private OnSelectedListener mOnSelectedListener;
    private PopupWindow popupWindow;

    /**
     * activity must be a BaseActivity, since the cancel and transfer actions cast it to call
     * goToActivity.
     */
    public HomeOrderMoreWindow(final Activity activity, final String orderId, final String userId, String
            type, String mark) {
        super(activity);
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pp_home_order_more, null);
        TextView mMoreZy = mMenuView.findViewById(R.id.pp_order_more_zy);
        TextView mMoreYw = mMenuView.findViewById(R.id.pp_order_more_yw);
        TextView mMoreCancel = mMenuView.findViewById(R.id.pp_order_more_cancel);
        LinearLayout mMoreCancelLL = mMenuView.findViewById(R.id.pp_order_more_cancel_ll);
        View mMoreView = mMenuView.findViewById(R.id.pp_order_more_view);
        // The cancel row is hidden unless type is "mom" and mark is a number no greater than 2.
        // Example: mark "2" shows it, while "3" or an empty mark keeps it hidden.
        mMoreCancelLL.setVisibility(View.GONE);
        // type must be non-null, and a non-empty mark must parse as an int or Integer.parseInt
        // throws.
        if (type.equals("mom") && !TextUtils.isEmpty(mark)) {
            int markInt = Integer.parseInt(mark);
            if (markInt > 2) {
                mMoreCancelLL.setVisibility(View.GONE);
            } else {
                mMoreCancelLL.setVisibility(View.VISIBLE);
            }
        }

        mMoreCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                // This bundle keys the id as "orderid" and the transfer bundle keys it as
                // "orderId"; keys are case-sensitive, so keep each spelling as it is.
                Bundle bundle = new Bundle();
                bundle.putString("type", "mom");
                bundle.putString("orderid", orderId);
                ((BaseActivity) activity).goToActivity(HomeOrderCancelActivity.class, bundle);
            }
        });

        mMoreYw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                // Opens the help page in the in-app WebView with a loading caption.
                WebViewActivity.loadUrl(activity, "http://help.example/api/help.jsp", "加载中。。。");
            }
        });

        mMoreZy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                //转移派单
                Bundle bundle = new Bundle();
                bundle.putString("type", "orderZy");
                bundle.putString("orderId", orderId);
                bundle.putString("userid", userId);
                ((BaseActivity) activity).goToActivity(OrderCloseActivity.class, bundle);
            }
        });

        // The sheet fills the screen and outside touches are off, so this view gives a tap target
        // that closes it.
        mMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
    }

    public void showPopupWindow() {
        popupWindow = new PopupWindow(mMenuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.MATCH_PARENT);
        // The transparent background lets the dimmed activity show through around the panel.
        popupWindow.setBackgroundDrawable(new ColorDrawable(UIUtils.getColor(R.color.transparent)));
        popupWindow.setAnimationStyle(R.style.storeImageChooseStyle);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // Dims the activity to half opacity; the dismiss listener below restores full opacity
        // however the sheet closes.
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

    /**
     * Changes the alpha of the whole activity window, not of the popup; 1.0 is fully opaque.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    public void dismissPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            // Clearing the field makes a second call a no-op, and each show builds a new window.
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
