/*
 * Binds five views of a NewsSystemActivity to its fields: a list, the refresh layout around it,
 * and the no-data image, text and container. The constructor looks each view up by id in a source
 * view and stops with an error if one is missing or has the wrong type. unbind nulls those fields
 * and may run only once.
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

public class NewsSystemActivity_ViewBinding implements Unbinder {
  private NewsSystemActivity target;

  /**
   * Uses the window's decor view as the source, so the activity's layout must already be in place
   * or every required lookup fails.
   */
  @UiThread
  public NewsSystemActivity_ViewBinding(NewsSystemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsSystemActivity_ViewBinding(NewsSystemActivity target, View source) {
    this.target = target;

    // Each lookup passes the field name as text so that an error for a missing or mistyped view
    // names the field it was meant for.
    target.ylCommonRefreshRv = Utils.findRequiredViewAsType(source, R.id.yl_common_refresh_rv, "field 'ylCommonRefreshRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ylCommonNoDataIv = Utils.findRequiredViewAsType(source, R.id.yl_common_no_data_iv, "field 'ylCommonNoDataIv'", ImageView.class);
    target.ylCommonNoDataTv = Utils.findRequiredViewAsType(source, R.id.yl_common_no_data_tv, "field 'ylCommonNoDataTv'", TextView.class);
    target.ylCommonNoData = Utils.findRequiredViewAsType(source, R.id.yl_common_no_data, "field 'ylCommonNoData'", LinearLayout.class);
  }

  /**
   * Clearing this.target before the fields means a second call finds null at the check and throws
   * IllegalStateException instead of silently clearing again.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewsSystemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ylCommonRefreshRv = null;
    target.refreshLayout = null;
    target.ylCommonNoDataIv = null;
    target.ylCommonNoDataTv = null;
    target.ylCommonNoData = null;
  }
}
