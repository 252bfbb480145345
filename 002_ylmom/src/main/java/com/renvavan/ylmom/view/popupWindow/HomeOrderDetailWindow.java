/*
 * Shows a read-only summary of one order, built from a JSON string, in a drop-down panel under a
 * given view. The constructor parses the JSON with Gson into HomeToOrderBean and fills the
 * inflated layout once. showPopupWindow then wraps that layout in a separate PopupWindow held in
 * popupWindow, and dismissPopupWindow closes and drops it so that the next show builds a fresh
 * one.
 */
package com.renvavan.ylmom.view.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.home.HomeToOrderBean;

public class HomeOrderDetailWindow extends PopupWindow {
    private Activity activity;
    private View mMenuView;
    private OnSelectedListener mOnSelectedListener;
    private PopupWindow popupWindow;

    public HomeOrderDetailWindow(Activity activity, String bean) {
        super(activity);
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pp_home_order_detail, null);
        // bean must be valid JSON for HomeToOrderBean; a malformed string makes Gson throw here,
        // before any view is filled.
        HomeToOrderBean resultBean = new Gson().fromJson(bean, HomeToOrderBean.class);
        TextView mTime=mMenuView.findViewById(R.id.pp_home_order_detail_time);
        TextView mStart=mMenuView.findViewById(R.id.pp_home_order_detail_start);
        TextView mEnd=mMenuView.findViewById(R.id.pp_home_order_detail_end);
        TextView mChild=mMenuView.findViewById(R.id.pp_home_order_detail_child);
        TextView mKhTime=mMenuView.findViewById(R.id.pp_home_order_detail_kh);
        ImageView mDinnerIv=mMenuView.findViewById(R.id.pp_home_order_detail_dinner);

        mTime.setText(resultBean.getYtime());
        mStart.setText(resultBean.getAddress());
        mEnd.setText(resultBean.getDest());
        mKhTime.setText(resultBean.getCaretime());

        // equals is called on the isdining value, so it must be non-null; only "1" picks the
        // selected icon, and any other value picks the unselected one.
        if (resultBean.getIsdining().equals("1")) {
            mDinnerIv.setImageResource(R.drawable.yl_home_patriarch_child_select);
        } else {
            mDinnerIv.setImageResource(R.drawable.yl_home_patriarch_child_unselect);
        }

        mChild.setText(resultBean.getCountSelectNum());
    }

    public void showPopupWindow(View view) {
        popupWindow = new PopupWindow(mMenuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.showAsDropDown(view, 0, 0);
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // The focus and outside-touch settings are made after the window is shown, so update()
        // applies them to the window already on screen.
        popupWindow.update();
    }

    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    public void dismissPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            // Dropping the reference makes a repeat call a no-op.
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
