/*
 * Looks up the four views of HighWeatherActivity by id and stores them in its package-visible
 * fields, then clears them again on unbind. Each lookup is required, so a layout missing one of
 * the ids fails at bind time, and the error names the quoted field.
 */
package com.solrolor.etccb_android.ui.high;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrolor.etccb_android.R;

public class HighWeatherActivity_ViewBinding implements Unbinder {
    private HighWeatherActivity target;

    @UiThread
    public HighWeatherActivity_ViewBinding(HighWeatherActivity target) {
        // Binds against the decor view, so the ids are searched in the whole window after
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HighWeatherActivity_ViewBinding(HighWeatherActivity target, View source) {
        this.target = target;

        target.tvHigh = Utils.findRequiredViewAsType(source, R.id.tv_high, "field 'tvHigh'", TextView.class);
        target.recyclerWeather = Utils.findRequiredViewAsType(source, R.id.recycler_weather, "field 'recyclerWeather'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rlayoutBg = Utils.findRequiredViewAsType(source, R.id.rlayout_bg, "field 'rlayoutBg'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // unbind works only once: target is cleared first, so a second call throws
        // IllegalStateException instead of clearing the fields again.
        HighWeatherActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHigh = null;
        target.recyclerWeather = null;
        target.toolbar = null;
        target.rlayoutBg = null;
    }
}
