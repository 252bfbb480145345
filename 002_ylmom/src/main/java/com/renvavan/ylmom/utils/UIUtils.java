/*
 * Small UI helpers that resolve resources through the application context: dp to pixel conversion,
 * color lookup and color interpolation.
 */
package com.renvavan.ylmom.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.renvavan.ylmom.MyApplication;

/**
 * 界面工具：dp转px、取颜色、两个颜色之间的渐变色
 */
public class UIUtils {

    public static Context getContext() {
        return MyApplication.getContext();
    }

    public static int dp2px(int dp) {
        // Adding 0.5 rounds to the nearest pixel: 11dp at density 2.75 is 30.25, which becomes 30.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getColor(int colorId) {
        return ContextCompat.getColor(getContext(), colorId);
    }

    /**
     * fraction为0时是起始色，为1时是结束色
     */
    public static int getNewColorByStartEndColor(Context context, float fraction, int startColor, int endColor) {
        // startColor and endColor are color resource ids, resolved to ARGB values here.
        int start = ContextCompat.getColor(context, startColor);
        int end = ContextCompat.getColor(context, endColor);
        // Each channel is interpolated linearly and truncated: alpha going from 0 to 255 at
        // fraction 0.5 gives 127.
        int a = (int) (((start >> 24) & 0xff) + (((end >> 24) & 0xff) - ((start >> 24) & 0xff)) * fraction);
        int r = (int) (((start >> 16) & 0xff) + (((end >> 16) & 0xff) - ((start >> 16) & 0xff)) * fraction);
        int g = (int) (((start >> 8) & 0xff) + (((end >> 8) & 0xff) - ((start >> 8) & 0xff)) * fraction);
        int b = (int) ((start & 0xff) + ((end & 0xff) - (start & 0xff)) * fraction);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
