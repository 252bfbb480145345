/*
 * Connects CircleNewFriendActivity's five view fields to views found by id and clears them again.
 * The one-argument constructor searches the activity window's decor view, while the two-argument
 * one searches any given root. Utils.findRequiredViewAsType fails when a view is missing or has
 * the wrong type. unbind can run only once: it nulls target first, so a second call throws
 * IllegalStateException, and then drops every view reference held by the activity.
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

public class CircleNewFriendActivity_ViewBinding implements Unbinder {
  private CircleNewFriendActivity target;

  @UiThread
  public CircleNewFriendActivity_ViewBinding(CircleNewFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleNewFriendActivity_ViewBinding(CircleNewFriendActivity target, View source) {
    this.target = target;

    // The quoted field names are used in the error message when a lookup fails.
    target.ylCommonRefreshRv = Utils.findRequiredViewAsType(source, R.id.yl_common_refresh_rv, "field 'ylCommonRefreshRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ylCommonNoDataIv = Utils.findRequiredViewAsType(source, R.id.yl_common_no_data_iv, "field 'ylCommonNoDataIv'", ImageView.class);
    target.ylCommonNoDataTv = Utils.findRequiredViewAsType(source, R.id.yl_common_no_data_tv, "field 'ylCommonNoDataTv'", TextView.class);
    target.ylCommonNoData = Utils.findRequiredViewAsType(source, R.id.yl_common_no_data, "field 'ylCommonNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleNewFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ylCommonRefreshRv = null;
    target.refreshLayout = null;
    target.ylCommonNoDataIv = null;
    target.ylCommonNoDataTv = null;
    target.ylCommonNoData = null;
  }
}
