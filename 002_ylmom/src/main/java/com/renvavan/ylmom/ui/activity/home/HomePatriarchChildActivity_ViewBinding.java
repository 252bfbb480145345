/*
 * ButterKnife binding for HomePatriarchChildActivity: the constructor looks up each annotated view
 * under the given root, assigns it to the activity's fields, and wires the confirm button to
 * onViewClicked. unbind reverses this by nulling the fields and removing the click listener, and
 * it may run only once.
 */
package com.renvavan.ylmom.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renvavan.ylmom.R;

public class HomePatriarchChildActivity_ViewBinding implements Unbinder {
  private HomePatriarchChildActivity target;

  private View ylHomePatriarchChildBtView;

  @UiThread
  public HomePatriarchChildActivity_ViewBinding(HomePatriarchChildActivity target) {
    // With no root given, the window's decor view is searched, so the content layout must already
    // be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomePatriarchChildActivity_ViewBinding(final HomePatriarchChildActivity target,
      View source) {
    this.target = target;

    View view;
    target.ylCommonRefreshRv = Utils.findRequiredViewAsType(source, R.id.yl_common_refresh_rv, "field 'ylCommonRefreshRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Looked up as a plain View first because it serves both as the field and as the click source.
    view = Utils.findRequiredView(source, R.id.yl_home_patriarch_child_bt, "field 'ylHomePatriarchChildBt' and method 'onViewClicked'");
    target.ylHomePatriarchChildBt = Utils.castView(view, R.id.yl_home_patriarch_child_bt, "field 'ylHomePatriarchChildBt'", TextView.class);
    // Kept so unbind can detach the listener after the activity reference is cleared.
    ylHomePatriarchChildBtView = view;
    // The debouncing listener ignores clicks that arrive before its reset runs on the main thread,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ylCommonNoDataIv = Utils.findRequiredViewAsType(source, R.id.yl_common_no_data_iv, "field 'ylCommonNoDataIv'", ImageView.class);
    target.ylCommonNoDataTv = Utils.findRequiredViewAsType(source, R.id.yl_common_no_data_tv, "field 'ylCommonNoDataTv'", TextView.class);
    target.ylCommonNoData = Utils.findRequiredViewAsType(source, R.id.yl_common_no_data, "field 'ylCommonNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePatriarchChildActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ylCommonRefreshRv = null;
    target.refreshLayout = null;
    target.ylHomePatriarchChildBt = null;
    target.ylCommonNoDataIv = null;
    target.ylCommonNoDataTv = null;
    target.ylCommonNoData = null;

    ylHomePatriarchChildBtView.setOnClickListener(null);
    ylHomePatriarchChildBtView = null;
  }
}
