/*
 * Converts dp to whole pixels by display density, rounding half up: 3 dp at density 1.5 is 4.5,
 * which gives 5.
 */
package com.example.utilslib;

import android.content.Context;

/**
 * 单位转换
 */
public class DensityUtils {

    public static int dp2px(Context context, float dpVal) {
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
