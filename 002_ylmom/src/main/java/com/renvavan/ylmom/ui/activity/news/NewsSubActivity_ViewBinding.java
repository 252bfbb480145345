/*
 * Binds NewsSubActivity's refreshable RecyclerView, its SmartRefreshLayout and the no-data
 * placeholder views from the layout into the activity's fields, and nulls them on unbind. The
 * one-argument constructor binds against the whole window, and unbind throws if called after the
 * bindings were already cleared.
 */
package com.renvavan.ylmom.ui.activity.news;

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

public class NewsSubActivity_ViewBinding implements Unbinder {
  private NewsSubActivity target;

  @UiThread
  public NewsSubActivity_ViewBinding(NewsSubActivity target) {
    // The decor view is the root of the activity window, so the lookups below can reach any view
    // in the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsSubActivity_ViewBinding(NewsSubActivity target, View source) {
    this.target = target;

    // If a view with this id is missing or has a different type, findRequiredViewAsType fails and
    // names the field in the quoted text.
    target.ylCommonRefreshRv = Utils.findRequiredViewAsType(source, R.id.yl_common_refresh_rv, "field 'ylCommonRefreshRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ylCommonNoDataIv = Utils.findRequiredViewAsType(source, R.id.yl_common_no_data_iv, "field 'ylCommonNoDataIv'", ImageView.class);
    target.ylCommonNoDataTv = Utils.findRequiredViewAsType(source, R.id.yl_common_no_data_tv, "field 'ylCommonNoDataTv'", TextView.class);
    target.ylCommonNoData = Utils.findRequiredViewAsType(source, R.id.yl_common_no_data, "field 'ylCommonNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsSubActivity target = this.target;
    // Clearing target first means any later unbind reaches this check and throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ylCommonRefreshRv = null;
    target.refreshLayout = null;
    target.ylCommonNoDataIv = null;
    target.ylCommonNoDataTv = null;
    target.ylCommonNoData = null;
  }
}
