// Stand-in for BaseIndicatorView of AgentWeb (com.just.agentweb): the page-load indicator shown over the web view;
// it offers its own layout params.
package com.just.agentweb;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BaseIndicatorView extends FrameLayout {
    public BaseIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract FrameLayout.LayoutParams offerLayoutParams();

    public abstract void show();

    public abstract void hide();

    public abstract void setProgress(int newProgress);
}
