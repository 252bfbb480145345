/*
 * Binds the views of MeEvaluateOfOtherFragment: the constructor finds a list, its refresh
 * container and the three parts of an empty-data placeholder in the inflated view and stores them
 * in the fragment's fields. unbind clears those fields again and may run only once per binding.
 */
package com.renvavan.ylmom.ui.fragment.me;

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

public class MeEvaluateOfOtherFragment_ViewBinding implements Unbinder {
  private MeEvaluateOfOtherFragment target;

  @UiThread
  public MeEvaluateOfOtherFragment_ViewBinding(MeEvaluateOfOtherFragment target, View source) {
    this.target = target;

    // Each lookup fails at once, naming the field in its message, if the id is missing from source
    // or the view has a different class, so a layout mismatch shows up at bind time.
    target.ylCommonRefreshRv = Utils.findRequiredViewAsType(source, R.id.yl_common_refresh_rv, "field 'ylCommonRefreshRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ylCommonNoDataIv = Utils.findRequiredViewAsType(source, R.id.yl_common_no_data_iv, "field 'ylCommonNoDataIv'", ImageView.class);
    target.ylCommonNoDataTv = Utils.findRequiredViewAsType(source, R.id.yl_common_no_data_tv, "field 'ylCommonNoDataTv'", TextView.class);
    target.ylCommonNoData = Utils.findRequiredViewAsType(source, R.id.yl_common_no_data, "field 'ylCommonNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeEvaluateOfOtherFragment target = this.target;
    // A second unbind finds target already null and throws, so the fragment must call it once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ylCommonRefreshRv = null;
    target.refreshLayout = null;
    target.ylCommonNoDataIv = null;
    target.ylCommonNoDataTv = null;
    target.ylCommonNoData = null;
  }
}
