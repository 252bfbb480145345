/*
 * Connects CircleHomeAllEvaluateActivity's annotated fields to its two RecyclerViews and its
 * shared no-data image, text and container. The two-argument constructor looks up each id under a
 * source view and casts it. Utils.findRequiredViewAsType fails if a view is missing or has the
 * wrong type, so the layout must contain all five ids. unbind drops the activity reference and
 * then nulls every field it set.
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

import com.renvavan.ylmom.R;

/**
 * - 圈子主页所有评论赞美
 */

public class CircleHomeAllEvaluateActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a second unbind is
   * detected.
   */
  private CircleHomeAllEvaluateActivity target;

  @UiThread
  public CircleHomeAllEvaluateActivity_ViewBinding(CircleHomeAllEvaluateActivity target) {
    // Searches from the window's decor view, so the activity's content view has to be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleHomeAllEvaluateActivity_ViewBinding(CircleHomeAllEvaluateActivity target,
      View source) {
    this.target = target;

    target.ylCircleHomeAllHorRv = Utils
        .findRequiredViewAsType(source, R.id.yl_circle_home_all_hor_rv,
            "field 'ylCircleHomeAllHorRv'", RecyclerView.class);
    target.ylCircleHomeAllVerRv = Utils
        .findRequiredViewAsType(source, R.id.yl_circle_home_all_ver_rv,
            "field 'ylCircleHomeAllVerRv'", RecyclerView.class);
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
    // The reference is copied to a local and the field is cleared first, so a repeated call
    // reaches the exception instead of nulling fields twice.
    CircleHomeAllEvaluateActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ylCircleHomeAllHorRv = null;
    target.ylCircleHomeAllVerRv = null;
    target.ylCommonNoDataIv = null;
    target.ylCommonNoDataTv = null;
    target.ylCommonNoData = null;
  }
}
