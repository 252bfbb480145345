/*
 * Binds MePathActivity's annotated view fields to views found under a given root, by default the
 * window's decor view, and routes clicks on the add button to onViewClicked. Every lookup is
 * required, so a missing id or wrong view type fails at bind time with a message naming the field.
 * unbind clears the fields and detaches the click listener; calling it twice throws.
 */
package com.renvavan.ylmom.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.renvavan.ylmom.R;

public class MePathActivity_ViewBinding implements Unbinder {
  private MePathActivity target;

  /**
   * Kept so unbind can still detach the click listener after the activity's own field is cleared.
   */
  private View ylMePathBtView;

  @UiThread
  public MePathActivity_ViewBinding(MePathActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MePathActivity_ViewBinding(final MePathActivity target, View source) {
    this.target = target;

    View view;
    target.ylMePathRv = Utils.findRequiredViewAsType(source, R.id.yl_me_path_rv, "field 'ylMePathRv'", SwipeMenuRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.yl_me_path_bt, "field 'ylMePathBt' and method 'onViewClicked'");
    target.ylMePathBt = Utils.castView(view, R.id.yl_me_path_bt, "field 'ylMePathBt'", TextView.class);
    ylMePathBtView = view;
    // The debouncing listener filters rapid repeat clicks, so a quick burst of taps starts the add
    // flow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ylMePathNoData = Utils.findRequiredViewAsType(source, R.id.yl_me_path_no_data, "field 'ylMePathNoData'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ylCommonNoDataIv = Utils.findRequiredViewAsType(source, R.id.yl_common_no_data_iv, "field 'ylCommonNoDataIv'", ImageView.class);
    target.ylCommonNoDataTv = Utils.findRequiredViewAsType(source, R.id.yl_common_no_data_tv, "field 'ylCommonNoDataTv'", TextView.class);
    target.ylCommonNoData = Utils.findRequiredViewAsType(source, R.id.yl_common_no_data, "field 'ylCommonNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MePathActivity target = this.target;
    // target doubles as the bound flag: clearing it first makes a second unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ylMePathRv = null;
    target.ylMePathBt = null;
    target.ylMePathNoData = null;
    target.refreshLayout = null;
    target.ylCommonNoDataIv = null;
    target.ylCommonNoDataTv = null;
    target.ylCommonNoData = null;

    ylMePathBtView.setOnClickListener(null);
    ylMePathBtView = null;
  }
}
