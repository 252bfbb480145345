/*
 * Places a colored view the height of the system status bar at the top of the window's decor view,
 * hidden until it is enabled.
 */
package com.solrolor.etccb_android.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 4.4 沉浸式状态栏：在状态栏下方放一块着色的视图
 */
public class SystemBarTintManager {
    private View mStatusBarTintView;
    private boolean mStatusBarTintEnabled;

    public SystemBarTintManager(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // Stays 0 when the platform has no status_bar_height dimen, which leaves a zero-height
        // tint view.
        int height = 0;
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            height = activity.getResources().getDimensionPixelSize(resourceId);
        }
        mStatusBarTintView = new View(activity);
        mStatusBarTintView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
        mStatusBarTintView.setVisibility(View.GONE);
        decorView.addView(mStatusBarTintView);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        mStatusBarTintEnabled = enabled;
        mStatusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarTintColor(int color) {
        // A color set while tinting is disabled is dropped, not stored, so enable first and then
        // set the color.
        if (mStatusBarTintEnabled) {
            mStatusBarTintView.setBackgroundColor(color);
        }
    }
}
