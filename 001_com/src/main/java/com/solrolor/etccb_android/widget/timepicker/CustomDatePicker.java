/*
 * Shows a dialog with year, month and optionally day wheels, opened at a given date and confirmed
 * by one button. The pick is clamped between start and end, which the constructor parses once, and
 * is passed to ResultHandler as text such as 2023年07月15日 00:00. The setters only change flags that
 * show() reads while it builds a dialog, so they affect only dialogs shown after the call.
 */
package com.solrolor.etccb_android.widget.timepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 年月(日时分)选择：选择范围由 startDate、endDate（yyyy-MM-dd HH:mm）给出，结果按显示的项回调，
 * 只显示年月时为 "yyyy年MM月"
 */
public class CustomDatePicker {
    private final Context context;
    private final ResultHandler handler;
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    /**
     * Only appends a fixed " 00:00" to the result; no hour or minute wheel is ever built.
     */
    private boolean showTime = true;
    private boolean showDay = true;
    private boolean loop = true;
    private boolean cancelable = true;

    public CustomDatePicker(Context context, ResultHandler handler, String startDate, String endDate) {
        this.context = context;
        this.handler = handler;
        start.setTime(parse(startDate));
        end.setTime(parse(endDate));
    }

    public void showSpecificTime(boolean show) {
        showTime = show;
    }

    public void showSpecificTimeDd(boolean show) {
        showDay = show;
    }

    public void setIsLoop(boolean isLoop) {
        loop = isLoop;
    }

    /**
     * @param cancelable false 时点屏幕或返回键不关闭
     */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /**
     * @param time 初始选中的时间（yyyy-MM-dd 开头）
     */
    public void show(String time) {
        final Calendar selected = Calendar.getInstance();
        // Only the date part is kept, so "2023-07-15 14:30" becomes "2023-07-15 00:00". A string
        // shorter than 10 characters is parsed as is, and if it fails to parse the dialog starts
        // at the current time.
        selected.setTime(parse(time.length() >= 10 ? time.substring(0, 10) + " 00:00" : time));
        final Dialog dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout pickers = new LinearLayout(context);
        final NumberPicker year = picker(start.get(Calendar.YEAR), end.get(Calendar.YEAR), selected.get(Calendar.YEAR));
        final NumberPicker month = picker(1, 12, selected.get(Calendar.MONTH) + 1);
        // The day wheel always runs from 1 to 31, and the confirm handler cuts the day down to the
        // month's length. When showDay is false this wheel is not shown, but it still holds the
        // initial day, which is used in the result.
        final NumberPicker day = picker(1, 31, selected.get(Calendar.DAY_OF_MONTH));
        pickers.addView(year);
        pickers.addView(month);
        if (showDay) pickers.addView(day);
        root.addView(pickers);
        Button ok = new Button(context);
        ok.setText("确定");
        root.addView(ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Calendar picked = Calendar.getInstance();
                // Clearing zeroes the time fields, so the pick lies at 00:00 when it is compared
                // with start and end.
                picked.clear();
                // The day is set to 1 first so that getActualMaximum reports the chosen month's
                // length. A pick of 31 February 2023 thus becomes 28 February instead of rolling
                // into March.
                picked.set(year.getValue(), month.getValue() - 1, 1);
                picked.set(Calendar.DAY_OF_MONTH, Math.min(day.getValue(), picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
                // A pick outside the range takes the bound itself. With start 2020-05-10 08:00, a
                // pick of 2020-05-01 yields 2020年05月10日.
                if (picked.before(start)) picked.setTime(start.getTime());
                if (picked.after(end)) picked.setTime(end.getTime());
                String result = String.format(Locale.CHINA, "%04d年%02d月", picked.get(Calendar.YEAR), picked.get(Calendar.MONTH) + 1);
                if (showDay) result += String.format(Locale.CHINA, "%02d日", picked.get(Calendar.DAY_OF_MONTH));
                if (showTime) result += " 00:00";
                handler.handle(result);
            }
        });
        dialog.setContentView(root);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    private NumberPicker picker(int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(Math.max(min, Math.min(max, value)));
        picker.setWrapSelectorWheel(loop);
        return picker;
    }

    private static Date parse(String date) {
        try {
            // Any parse failure gives the current time instead of an exception.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(date);
        } catch (Exception e) {
            return new Date();
        }
    }

    public interface ResultHandler {
        void handle(String time);
    }
}
