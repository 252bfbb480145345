/*
 * Connects MeAddressActivity's annotated fields to views found under a root view, and sends clicks
 * on the add button to onViewClicked. The constructor fills every field, and unbind clears them
 * all along with the click listener. unbind may run only once: this.target is set to null and a
 * second call throws.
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

public class MeAddressActivity_ViewBinding implements Unbinder {
  private MeAddressActivity target;

  private View ylMePathBtView;

  @UiThread
  public MeAddressActivity_ViewBinding(MeAddressActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeAddressActivity_ViewBinding(final MeAddressActivity target, View source) {
    this.target = target;

    target.ylMePathRv = Utils.findRequiredViewAsType(source, R.id.yl_me_path_rv, "field 'ylMePathRv'", SwipeMenuRecyclerView.class);
    target.ylMePathNoData = Utils.findRequiredViewAsType(source, R.id.yl_me_path_no_data, "field 'ylMePathNoData'", LinearLayout.class);
    // The button is found once as a plain View so the same object can be cast into the field and
    // kept in ylMePathBtView for unbind.
    View view = Utils.findRequiredView(source, R.id.yl_me_path_bt, "field 'ylMePathBt' and method 'onViewClicked'");
    target.ylMePathBt = Utils.castView(view, R.id.yl_me_path_bt, "field 'ylMePathBt'", TextView.class);
    ylMePathBtView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open the add
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ylCommonNoDataIv = Utils.findRequiredViewAsType(source, R.id.yl_common_no_data_iv, "field 'ylCommonNoDataIv'", ImageView.class);
    target.ylCommonNoDataTv = Utils.findRequiredViewAsType(source, R.id.yl_common_no_data_tv, "field 'ylCommonNoDataTv'", TextView.class);
    target.ylCommonNoData = Utils.findRequiredViewAsType(source, R.id.yl_common_no_data, "field 'ylCommonNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeAddressActivity target = this.target;
    // A second unbind fails here, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ylMePathRv = null;
    target.ylMePathNoData = null;
    target.ylMePathBt = null;
    target.refreshLayout = null;
    target.ylCommonNoDataIv = null;
    target.ylCommonNoDataTv = null;
    target.ylCommonNoData = null;

    // Removes the listener, so the button no longer holds a reference to the activity through the
    // anonymous listener.
    ylMePathBtView.setOnClickListener(null);
    ylMePathBtView = null;
  }
}
