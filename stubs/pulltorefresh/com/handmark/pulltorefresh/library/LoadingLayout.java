// Stand-in for the loading layout of Android-PullToRefresh (com.handmark.pulltorefresh.library): one text line that
// says pull, release or refreshing; hidden when idle.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Shows one text line only, unlike the library's abstract LoadingLayout, which also has an icon
 * that turns while pulling and spins while refreshing.
 */
public class LoadingLayout extends FrameLayout implements ILoadingLayout {
    private final TextView label;
    private CharSequence pullLabel = "Pull to refresh";
    private CharSequence refreshingLabel = "Loading...";
    private CharSequence releaseLabel = "Release to refresh";

    public LoadingLayout(Context context) {
        super(context);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        label.setPadding(0, padding, 0, padding);
        label.setVisibility(View.GONE);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    void pull(boolean overThreshold) {
        show(overThreshold ? releaseLabel : pullLabel);
    }

    void refreshing() {
        show(refreshingLabel);
    }

    void reset() {
        label.setVisibility(View.GONE);
    }

    private void show(CharSequence text) {
        label.setText(text);
        label.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        this.pullLabel = pullLabel;
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        this.releaseLabel = releaseLabel;
    }
}
