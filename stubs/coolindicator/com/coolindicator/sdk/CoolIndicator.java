// Stand-in for CoolIndicator (com.coolindicator.sdk): a thin horizontal progress bar that creeps towards 90 % while
// a page loads and completes at the end.
package com.coolindicator.sdk;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.widget.ProgressBar;

public class CoolIndicator extends ProgressBar {
    private ObjectAnimator mAnimator;

    private CoolIndicator(Activity activity) {
        super(activity, null, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    public static CoolIndicator create(Activity activity) {
        return new CoolIndicator(activity);
    }

    public void start() {
        setVisibility(VISIBLE);
        if (mAnimator != null) mAnimator.cancel();
        mAnimator = ObjectAnimator.ofInt(this, "progress", 0, 90).setDuration(3000);
        mAnimator.start();
    }

    public void complete() {
        if (mAnimator != null) mAnimator.cancel();
        setProgress(100);
        setVisibility(GONE);
    }
}
