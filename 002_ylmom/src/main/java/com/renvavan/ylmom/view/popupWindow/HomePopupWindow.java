/*
 * Shows a full-screen overlay with a time label, an order row and two linked options, where the
 * dinner option is usable only while the look option is checked. The constructor inflates the
 * layout once and wires all its listeners. showPopupWindow wraps that same inflated view in a new
 * PopupWindow on each call, and dismissPopupWindow closes it and drops the reference. Tapping the
 * blank area dismisses the overlay. Tapping the order row calls the OnSelectedListener, which must
 * be set before that tap.
 */
package com.renvavan.ylmom.view.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvavan.ylmom.R;

public class HomePopupWindow extends PopupWindow {
    private View mMenuView;
    private PopupWindow popupWindow;
    private OnSelectedListener mOnSelectedListener;
    private int mStatusPosition = 0;
    private int mTimePosition = 0;
    private int mTypePosition = 0;

    public HomePopupWindow(Context context, String mTime) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.fragment_main_home_second, null);
        TextView mCallTime = (TextView) mMenuView.findViewById(R.id.module_home_pp_call_time);
        final LinearLayout mLookSelectLL = (LinearLayout) mMenuView.findViewById(R.id.module_home_pp_look_select);
        final LinearLayout mDinnerLL = (LinearLayout) mMenuView.findViewById(R.id.module_home_pp_dinner_ll);
        View mBlankViewLL = mMenuView.findViewById(R.id.module_home_pp_blank_view);
        TextView mMoney = (TextView) mMenuView.findViewById(R.id.module_home_pp_money);
        LinearLayout mPPOrder = (LinearLayout) mMenuView.findViewById(R.id.module_home_pp_order);
        final CheckBox mLookCB = (CheckBox) mMenuView.findViewById(R.id.module_home_pp_look_cb);
        final CheckBox mDinnerCB = (CheckBox) mMenuView.findViewById(R.id.module_home_pp_dinner_cb);
        // The dinner option starts disabled, both the box and its row, to match the rule that it
        // can only be used while the look box is checked.
        mDinnerCB.setEnabled(false);
        mDinnerLL.setEnabled(false);
        mCallTime.setText(mTime);
        mBlankViewLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });

        mPPOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnSelectedListener.OnSelectedOrder();
            }
        });

        // Tapping the whole look row toggles its box directly. Unchecking it also clears and
        // disables dinner, so a deselected look option does not leave dinner selected.
        mLookSelectLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mLookCB.isChecked()){
                    mLookCB.setChecked(false);
                    mDinnerCB.setEnabled(false);
                    mDinnerCB.setChecked(false);
                    mDinnerLL.setEnabled(false);
                }else {
                    mLookCB.setChecked(true);
                    mDinnerCB.setEnabled(true);
                    mDinnerLL.setEnabled(true);
                }
            }
        });

        // Applies the same dependency when the box itself is tapped. The setChecked calls in the
        // row listener also fire this listener, so both paths end in the same state.
        mLookCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                if (isCheck){
                    mLookCB.setChecked(true);
                    mDinnerCB.setEnabled(true);
                    mDinnerLL.setEnabled(true);
                }else {
                    mLookCB.setChecked(false);
                    mDinnerCB.setEnabled(false);
                    mDinnerCB.setChecked(false);
                    mDinnerLL.setEnabled(false);
                }
            }
        });

        // While look is checked, a row tap toggles the dinner box.
        mDinnerLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mLookCB.isChecked()){
                    if (mDinnerCB.isChecked()){
                        mDinnerCB.setChecked(false);
                    }else {
                        mDinnerCB.setChecked(true);
                    }
                }else {
                    mDinnerCB.setChecked(true);
                }
            }
        });
    }

    /***
     * 显示popupWindow
     *
     * @param parent
     */

    public void showPopupWindow(Activity parent) {
        // A new window is built on every call around the one inflated view. It is sized to fill
        // the screen, so the blank view covers the area outside the content and can take the
        // dismissing tap.
        popupWindow = new PopupWindow(mMenuView,
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);

        // The transparent background leaves only the inflated layout visible over the activity.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Anchored to the activity's decor view at the top, centred horizontally, with no offset.
        popupWindow.showAtLocation(parent.getWindow().getDecorView(),
                Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        // These settings are made after showAtLocation, so the update() call below is what applies
        // them to the window that is already showing.
        popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
    }

    /**
     * dismiss pop
     */
    public void dismissPopupWindow() {
        // The guard makes this a no-op when nothing is showing. Clearing the reference means the
        // next show builds a fresh window.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }

    }


    public void setOnSelectedListener(OnSelectedListener l) {
        mOnSelectedListener = l;
    }

    /**
     * Callback for the order row; the popup does not dismiss itself when it fires.
     */
    public interface OnSelectedListener {
        void OnSelectedOrder();
    }


}
