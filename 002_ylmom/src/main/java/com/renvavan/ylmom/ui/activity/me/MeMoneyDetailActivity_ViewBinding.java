/*
 * Wires the five views that MeMoneyDetailActivity shows into that activity's fields, and later
 * releases them: a list, its pull-to-refresh container, and an empty-state icon, text and wrapper.
 * One constructor looks each view up by resource id inside a given view tree. The other uses the
 * window's decor view as that tree, so the activity's layout must already be in place. unbind
 * undoes the assignments and may run only once per binding.
 */
package com.renvavan.ylmom.ui.activity.me;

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

public class MeMoneyDetailActivity_ViewBinding implements Unbinder {
  private MeMoneyDetailActivity target;

  @UiThread
  public MeMoneyDetailActivity_ViewBinding(MeMoneyDetailActivity target) {
    // Searches the whole window, so the content view must be set before this runs or every
    // required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeMoneyDetailActivity_ViewBinding(MeMoneyDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view has a different
    // type; the quoted field name only appears in that exception's message.
    target.ylCommonRv = Utils.findRequiredViewAsType(source, R.id.yl_common_refresh_rv, "field 'ylCommonRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ylCommonNoDataIv = Utils.findRequiredViewAsType(source, R.id.yl_common_no_data_iv, "field 'ylCommonNoDataIv'", ImageView.class);
    target.ylCommonNoDataTv = Utils.findRequiredViewAsType(source, R.id.yl_common_no_data_tv, "field 'ylCommonNoDataTv'", TextView.class);
    target.ylCommonNoData = Utils.findRequiredViewAsType(source, R.id.yl_common_no_data, "field 'ylCommonNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeMoneyDetailActivity target = this.target;
    // The target is cleared before the fields, so a second unbind fails here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ylCommonRv = null;
    target.refreshLayout = null;
    target.ylCommonNoDataIv = null;
    target.ylCommonNoDataTv = null;
    target.ylCommonNoData = null;
  }
}
