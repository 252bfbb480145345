package com.solrolor.etccb_android.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

public class SystemUtils {

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
