/*
 * Converts pixels to sp, rounding to the nearest value by adding 0.5 before truncating, and checks
 * a collection for null or empty.
 */
package com.solrolor.etccb_android.utils;

import android.content.Context;

import java.util.Collection;

/**
 * 尺寸换算和列表判空
 */
public class AppUtils {

    public static int pxToSp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return list != null && !list.isEmpty();
    }
}
