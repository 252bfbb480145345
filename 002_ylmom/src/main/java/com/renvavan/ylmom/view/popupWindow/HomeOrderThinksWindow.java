/*
 * Bottom sheet for picking an extra amount on top of an order total, either from three preset
 * amounts in a grid or typed into a custom field, with the combined total shown live. Four fields
 * hold the state that the click and text listeners share: pricePosition is the chosen preset index
 * (-1 for none), etMoneyFloat the last typed amount, isEdittextEmpty whether a typed amount is
 * present, and isSelectZdy whether custom entry is active. Confirm hands the chosen extra, not the
 * total, to the listener as a string.
 */
package com.renvavan.ylmom.view.popupWindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.adapter.home.HomeThinksAdapter;
import com.renvavan.ylmom.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeOrderThinksWindow extends PopupWindow {
    private final View view;
    private Activity activity;
    private OnSelectedListener mOnSelectedListener;
    private PopupWindow popupWindow;
    /**
     * Starts at 0 to match the initial total label, which already adds the first preset.
     */
    private int pricePosition = 0;
    float etMoneyFloat = 0;
    private boolean isEdittextEmpty = true;
    private boolean isSelectZdy = false;

    /**
     * moneyTotal must parse as a float, or Float.parseFloat throws while the sheet is built.
     */
    public HomeOrderThinksWindow(Activity activity, String moneyTotal) {
        super(activity);
        List<String> strings = new ArrayList<>();
        strings.add("5");
        strings.add("10");
        strings.add("15");

        final LinearLayout zdyll;
        final RecyclerView mThinksRv;
        final EditText mThinksEt;
        final TextView mThinksMoney;
        final Button mThinksConfirm;
        final TextView mThinksCancel;
        final View mThinksMsk;

        final float orderMoney = Float.parseFloat(moneyTotal);

        view = LayoutInflater.from(activity).inflate(R.layout.pp_home_order_thinks, null);
        zdyll = view.findViewById(R.id.module_home_pp_order_zdy_ll);
        mThinksRv = view.findViewById(R.id.module_home_pp_order_thinks_rv);
        mThinksConfirm = view.findViewById(R.id.module_home_pp_order_thinks_confirm);
        mThinksCancel = view.findViewById(R.id.module_home_pp_order_thinks_cancel);
        mThinksEt = view.findViewById(R.id.module_home_pp_order_thinks_et);
        mThinksMoney = view.findViewById(R.id.module_home_pp_order_thinks_money);
        mThinksMsk = view.findViewById(R.id.module_home_pp_order_msk);

        // Example: moneyTotal "20" shows "25.0元", because concatenating a float prints "25.0"
        // rather than "25".
        mThinksMoney.setText((5.0f + orderMoney) + "元");

        // Three columns, so the three presets sit in one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        mThinksRv.setHasFixedSize(false);
        mThinksRv.setLayoutManager(gridLayoutManager);
        mThinksRv.setNestedScrollingEnabled(false);
        final HomeThinksAdapter homeOrderAdapter = new HomeThinksAdapter(strings);
        mThinksRv.setAdapter(homeOrderAdapter);

        homeOrderAdapter.setOnItemClickListener(new HomeThinksAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                pricePosition = position;
                // A position of -1 is only stored, and the label and field are left unchanged.
                if (position != -1) {
                    float adapterMomey = Float.parseFloat(homeOrderAdapter.getData().get
                            (position));
                    mThinksMoney.setText((orderMoney + adapterMomey) + "元");
                    zdyll.setBackgroundResource(R.drawable.yl_e6e6e6_thinks_bg);
                    // isSelectZdy is cleared before the field is emptied. setText("") fires
                    // afterTextChanged, whose empty branch would otherwise reset pricePosition to
                    // -1 and drop the preset from the total.
                    isSelectZdy = false;
                    mThinksMsk.setVisibility(View.VISIBLE);
                    mThinksEt.setText("");
                    mThinksEt.setEnabled(false);
                    isEdittextEmpty = true;
                }
            }
        });

        // The mask covers the disabled custom field. Tapping it switches to custom entry once,
        // clearing the preset highlight and showing the bare order total until an amount is typed.
        mThinksMsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isSelectZdy) {
                    isSelectZdy = true;
                    mThinksMsk.setVisibility(View.GONE);
                    mThinksEt.setEnabled(true);
                    mThinksMoney.setText(orderMoney + "元");
                    isEdittextEmpty = true;
                    homeOrderAdapter.setThinksPriceNoSelect();
                    zdyll.setBackgroundResource(R.drawable.yl_d6226c_thinks_bg);
                    pricePosition = -1;
                }
            }
        });

        mThinksConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet closes before the choice is checked, so the toast case closes it too.
                dismissPopupWindow();
                // A typed amount wins over a preset. Example: typed "8" sends "8.0", and preset
                // index 1 sends "10". mOnSelectedListener must be set before confirm is tapped.
                if (!isEdittextEmpty) {
                    mOnSelectedListener.OnSelectedOrder("" + etMoneyFloat);
                } else if (pricePosition >= 0) {
                    mOnSelectedListener.OnSelectedOrder(homeOrderAdapter.getData().get
                        (pricePosition));
                } else {
                    ToastUtils.showShort("请选择或自定义金额");
                }

            }
        });

        mThinksCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPopupWindow();
            }
        });

        mThinksEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String etMoney = mThinksEt.getText().toString().trim();
                if (!TextUtils.isEmpty(etMoney)) {
                    // Typing discards any preset. Example: order 20 and typed "8" show "28.0元".
                    pricePosition = -1;
                    // The field's number keyboard lets in digits only, so parseFloat gets a
                    // number.
                    etMoneyFloat = Float.parseFloat(etMoney);
                    mThinksMoney.setText((orderMoney + etMoneyFloat) + "元");
                    isEdittextEmpty = false;
                } else {
                    // Outside custom mode the field is disabled, so empty text here comes from a
                    // preset click clearing it; it is ignored so that the preset stays.
                    if (isSelectZdy) {
                        pricePosition = -1;
                        mThinksMoney.setText(orderMoney + "元");
                        isEdittextEmpty = true;
                    }
                }
            }
        });
    }

    public void showPopupWindow(Activity activity) {
        // activity is stored here, not in the constructor, so setWindowAlpha works only after the
        // first show.
        this.activity = activity;
        // 创建一个PopuWidow对象
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);

        // 使其聚集 要想监听菜单里控件的事件就必须要调用此方法
        popupWindow.setFocusable(true);

        // 设置背景颜色
        popupWindow.setBackgroundDrawable(new ColorDrawable(UIUtils.getColor(R.color
                .transparent)));

        // 设置进入退出动画
        popupWindow.setAnimationStyle(R.style.storeImageChooseStyle);

        popupWindow.showAtLocation(activity.getWindow().getDecorView(),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Dims the activity to half opacity until the dismiss listener restores it.
        setWindowAlpha(0.5f);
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
            // Clearing the field makes a repeat call a no-op. Each show creates a new window
            // around the same view, so the chosen state carries over between shows.
            popupWindow = null;
        }
    }

    public void setOnSelectedListener(OnSelectedListener l) {
        this.mOnSelectedListener = l;
    }

    public interface OnSelectedListener {
        /**
         * Receives the extra amount alone, as a string; the order total is not added to it.
         */
        void OnSelectedOrder(String s);
    }
}
