/*
 * Supplies the page-loading indicator for an AgentWeb view by wrapping a CoolIndicator and
 * forwarding the base class's show and hide calls to its start and complete.
 */
package com.solrolor.etccb_android.common;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.coolindicator.sdk.CoolIndicator;
import com.just.agentweb.BaseIndicatorView;
import com.just.agentweb.AgentWebUtils;
import com.solrolor.etccb_android.R;

/**
 * Progress bar for the web view. It fills the full width at a height of 3 dp. It is driven by
 * show() and hide(), and setProgress values are ignored.
 */
public class CoolIndicatorLayout extends BaseIndicatorView {

    private static final String TAG = "CoolIndicatorLayout";

    private CoolIndicator indicator = null;

    public CoolIndicatorLayout(Context context) {
        this(context, null);
    }

    public CoolIndicatorLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CoolIndicatorLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The context is cast to Activity, so creating this view from a non-Activity context
        // throws ClassCastException.
        indicator = CoolIndicator.create((Activity) context);
        // The theme-aware getDrawable overload exists from API 21, so older versions use the
        // single-argument form.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            indicator.setProgressDrawable(context.getResources().getDrawable(R.drawable.default_drawable_indicator,context.getTheme()));
        }else{
            indicator.setProgressDrawable(context.getResources().getDrawable(R.drawable.default_drawable_indicator));
        }
        // Adds the indicator with the same full-width, 3 dp params this class offers to AgentWeb.
        addView(indicator, offerLayoutParams());
    }


    @Override
    public FrameLayout.LayoutParams offerLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AgentWebUtils.dp2px(getContext(), 3.0F));
    }

    @Override
    public void hide() {
        // Only tells the indicator to finish. The layout's own visibility is not changed here,
        // while show sets it to VISIBLE before starting.
        indicator.complete();
    }

    @Override
    public void setProgress(int newProgress) {
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
        indicator.start();
    }
}
