/*
 * Popup grid of province abbreviations for plate entry: tapping one reports it through onSelect,
 * and dismissing it any other way reports onCancel.
 */
package com.solrolor.etccb_android.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solrolor.etccb_android.R;

/**
 * 车牌省份简称选择
 */
public class SelectProvincePop extends PopupWindow {
    /**
     * 31 entries in an 8-column grid, giving three full rows and a last row of seven.
     */
    private static final String[] PROVINCES = {"吉", "京", "津", "沪", "渝", "冀", "豫", "云", "辽", "黑", "湘", "皖",
            "鲁", "新", "苏", "浙", "赣", "鄂", "桂", "甘", "晋", "蒙", "陕", "闽", "贵", "粤", "青", "藏", "川", "宁", "琼"};
    private onSelectProvince selectProvince;
    /**
     * Tells the dismiss listener whether the popup closed because a province was tapped.
     */
    private boolean selected;

    public SelectProvincePop(Activity activity) {
        super(activity);
        GridLayout grid = new GridLayout(activity);
        grid.setColumnCount(8);
        grid.setBackgroundColor(activity.getResources().getColor(R.color.background));
        for (final String province : PROVINCES) {
            TextView tv = new TextView(activity);
            tv.setText(province);
            // Padding is in raw pixels, not dp.
            tv.setPadding(24, 24, 24, 24);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before dismiss because dismiss runs the dismiss listener, which must
                    // skip onCancel for a real selection.
                    selected = true;
                    dismiss();
                    if (selectProvince != null) selectProvince.onSelect(province);
                }
            });
            grid.addView(tv);
        }
        setContentView(grid);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A transparent background drawable together with focusable lets outside touches and Back
        // dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(0));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!selected && selectProvince != null) selectProvince.onCancel();
                // Reset so the next showing starts unselected.
                selected = false;
            }
        });
    }

    public void setSelectProvince(onSelectProvince selectProvince) {
        this.selectProvince = selectProvince;
    }

    public interface onSelectProvince {
        void onSelect(String province);

        void onCancel();
    }
}
