/*
 * Connects CircleNearbyActivity's fields to its list, the SmartRefreshLayout that wraps it and the
 * shared no-data image, text and container. Each view is looked up by id under a source view with
 * Utils.findRequiredViewAsType, which rejects a missing view or a wrong type. The refresh layout
 * must therefore include all five ids. unbind nulls the same fields in the same order and refuses
 * to run twice.
 */
package com.renvavan.ylmom.ui.activity.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renvavan.ylmom.R;

/**
 * 搜索附近的人
 */

public class CircleNearbyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it, and that null is how a second unbind is detected.
   */
  private CircleNearbyActivity target;

  @UiThread
  public CircleNearbyActivity_ViewBinding(CircleNearbyActivity target) {
    // Uses the window's decor view as the search root, so the content layout must be attached
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleNearbyActivity_ViewBinding(CircleNearbyActivity target, View source) {
    this.target = target;

    target.ylCommonRefreshRv = Utils
        .findRequiredViewAsType(source, R.id.yl_common_refresh_rv, "field 'ylCommonRefreshRv'",
            RecyclerView.class);
    target.refreshLayout = Utils
        .findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'",
            SmartRefreshLayout.class);
    target.ylCommonNoDataIv = Utils
        .findRequiredViewAsType(source, R.id.yl_common_no_data_iv, "field 'ylCommonNoDataIv'",
            ImageView.class);
    target.ylCommonNoDataTv = Utils
        .findRequiredViewAsType(source, R.id.yl_common_no_data_tv, "field 'ylCommonNoDataTv'",
            TextView.class);
    target.ylCommonNoData = Utils
        .findRequiredViewAsType(source, R.id.yl_common_no_data, "field 'ylCommonNoData'",
            LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local before clearing the field lets the fields be nulled while a later call
    // still throws.
    CircleNearbyActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ylCommonRefreshRv = null;
    target.refreshLayout = null;
    target.ylCommonNoDataIv = null;
    target.ylCommonNoDataTv = null;
    target.ylCommonNoData = null;
  }
}
