// Stand-in for Android-PickerView 2.x (com.bigkoo.pickerview) TimePickerView: a date/time picker of the given fields
// (the app makes one but never shows it).
package com.bigkoo.pickerview;

import android.content.Context;

public class TimePickerView {

    public enum Type {
        MONTH_DAY_HOUR_MIN
    }

    private final Context context;
    private final Type type;

    public TimePickerView(Context context, Type type) {
        this.context = context;
        this.type = type;
    }
}
