/*
 * Connects a HomeOrderActivity to the views of its layout and later releases them, using
 * ButterKnife's binding helpers. The constructor finds each view by resource id inside a source
 * view and stores it in a field of the activity. For three of those views it also keeps a private
 * reference and installs a click listener that forwards to the activity's onViewClicked. unbind
 * reverses this: it clears the activity's fields, detaches those three listeners and drops the
 * private references, and it may succeed only once per binding.
 */
package com.renvavan.ylmom.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvavan.ylmom.R;

public class HomeOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private HomeOrderActivity target;

  /**
   * Views that received click listeners are also kept here, apart from the activity's fields, so
   * that unbind can still reach them to remove the listeners after it has nulled those fields.
   */
  private View moduleHomeOrderThinksLlView;

  private View ylHomeOrderDetailLlView;

  private View moduleHomeOrderDetailMaskView;

  /**
   * Binds against the window's decor view, so any view in the activity's content can be found; the
   * layout must already be set, or the required lookups below fail.
   */
  @UiThread
  public HomeOrderActivity_ViewBinding(HomeOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is not found under source, and the typed variants also
   * throw if the view has another class; the quoted descriptions only feed those error messages.
   */
  @UiThread
  public HomeOrderActivity_ViewBinding(final HomeOrderActivity target, View source) {
    this.target = target;

    // Scratch variable, reused for each view that needs both a field and a listener.
    View view;
    target.comTitleBack = Utils.findRequiredViewAsType(source, R.id.com_title_back, "field 'comTitleBack'", RelativeLayout.class);
    target.comTitleTv = Utils.findRequiredViewAsType(source, R.id.com_title_tv, "field 'comTitleTv'", TextView.class);
    target.comTitleSettingIv = Utils.findRequiredViewAsType(source, R.id.com_title_setting_iv, "field 'comTitleSettingIv'", ImageView.class);
    target.comTitleSettingTv = Utils.findRequiredViewAsType(source, R.id.com_title_setting_tv, "field 'comTitleSettingTv'", TextView.class);
    // The view is fetched as a plain View first, so the same instance can be cast for the field,
    // saved for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.module_home_order_thinks_ll, "field 'moduleHomeOrderThinksLl' and method 'onViewClicked'");
    target.moduleHomeOrderThinksLl = Utils.castView(view, R.id.module_home_order_thinks_ll, "field 'moduleHomeOrderThinksLl'", LinearLayout.class);
    moduleHomeOrderThinksLlView = view;
    // The debouncing listener drops a click that arrives before the previous one has been let
    // through, which keeps a double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.moduleHomeOrderRv = Utils.findRequiredViewAsType(source, R.id.module_home_order_rv, "field 'moduleHomeOrderRv'", RecyclerView.class);
    target.moduleHomeOrderThinksTv = Utils.findRequiredViewAsType(source, R.id.module_home_order_thinks_tv, "field 'moduleHomeOrderThinksTv'", TextView.class);
    // Same three-step pattern as above; all three clickable views share one onViewClicked, which
    // receives the clicked view so it can tell them apart.
    view = Utils.findRequiredView(source, R.id.yl_home_order_detail_ll, "field 'ylHomeOrderDetailLl' and method 'onViewClicked'");
    target.ylHomeOrderDetailLl = Utils.castView(view, R.id.yl_home_order_detail_ll, "field 'ylHomeOrderDetailLl'", LinearLayout.class);
    ylHomeOrderDetailLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.moduleHomeOrderMmNum = Utils.findRequiredViewAsType(source, R.id.module_home_order_mm_num, "field 'moduleHomeOrderMmNum'", TextView.class);
    target.ylHomeOrderDetailStart = Utils.findRequiredViewAsType(source, R.id.yl_home_order_detail_start, "field 'ylHomeOrderDetailStart'", TextView.class);
    target.ylHomeOrderDetailEnd = Utils.findRequiredViewAsType(source, R.id.yl_home_order_detail_end, "field 'ylHomeOrderDetailEnd'", TextView.class);
    target.ylCommonNoDataIv = Utils.findRequiredViewAsType(source, R.id.yl_common_no_data_iv, "field 'ylCommonNoDataIv'", ImageView.class);
    target.ylCommonNoDataTv = Utils.findRequiredViewAsType(source, R.id.yl_common_no_data_tv, "field 'ylCommonNoDataTv'", TextView.class);
    target.ylCommonNoData = Utils.findRequiredViewAsType(source, R.id.yl_common_no_data, "field 'ylCommonNoData'", LinearLayout.class);
    target.moduleHomeOrderDetailTime = Utils.findRequiredViewAsType(source, R.id.module_home_order_detail_time, "field 'moduleHomeOrderDetailTime'", TextView.class);
    target.moduleHomeOrderDetailStart = Utils.findRequiredViewAsType(source, R.id.module_home_order_detail_start, "field 'moduleHomeOrderDetailStart'", TextView.class);
    target.moduleHomeOrderDetailEnd = Utils.findRequiredViewAsType(source, R.id.module_home_order_detail_end, "field 'moduleHomeOrderDetailEnd'", TextView.class);
    target.moduleHomeOrderDetailChild = Utils.findRequiredViewAsType(source, R.id.module_home_order_detail_child, "field 'moduleHomeOrderDetailChild'", TextView.class);
    target.moduleHomeOrderDetailDinnerText = Utils.findRequiredViewAsType(source, R.id.module_home_order_detail_dinner_text, "field 'moduleHomeOrderDetailDinnerText'", TextView.class);
    target.moduleHomeOrderDetailKh = Utils.findRequiredViewAsType(source, R.id.module_home_order_detail_kh, "field 'moduleHomeOrderDetailKh'", TextView.class);
    target.moduleHomeOrderDetailDinner = Utils.findRequiredViewAsType(source, R.id.module_home_order_detail_dinner, "field 'moduleHomeOrderDetailDinner'", ImageView.class);
    // No cast here: the mask is stored as a bare View, so the activity's field must be able to
    // hold a View.
    view = Utils.findRequiredView(source, R.id.module_home_order_detail_mask, "field 'moduleHomeOrderDetailMask' and method 'onViewClicked'");
    target.moduleHomeOrderDetailMask = view;
    moduleHomeOrderDetailMaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.moduleHomeOrderDetailLl = Utils.findRequiredViewAsType(source, R.id.module_home_order_detail_ll, "field 'moduleHomeOrderDetailLl'", LinearLayout.class);
    target.ylHomeOrderDetailIv = Utils.findRequiredViewAsType(source, R.id.yl_home_order_detail_iv, "field 'ylHomeOrderDetailIv'", ImageView.class);
    target.moduleHomeOrderDetailKhLl = Utils.findRequiredViewAsType(source, R.id.module_home_order_detail_kh_ll, "field 'moduleHomeOrderDetailKhLl'", LinearLayout.class);
    target.moduleHomeLeidaPend = Utils.findRequiredViewAsType(source, R.id.module_home_leida_pend, "field 'moduleHomeLeidaPend'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeOrderActivity target = this.target;
    // A second call finds target already null and throws instead of clearing fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the views be collected once the activity is finished, and any
    // later use of them fails at once with a NullPointerException.
    target.comTitleBack = null;
    target.comTitleTv = null;
    target.comTitleSettingIv = null;
    target.comTitleSettingTv = null;
    target.moduleHomeOrderThinksLl = null;
    target.moduleHomeOrderRv = null;
    target.moduleHomeOrderThinksTv = null;
    target.ylHomeOrderDetailLl = null;
    target.moduleHomeOrderMmNum = null;
    target.ylHomeOrderDetailStart = null;
    target.ylHomeOrderDetailEnd = null;
    target.ylCommonNoDataIv = null;
    target.ylCommonNoDataTv = null;
    target.ylCommonNoData = null;
    target.moduleHomeOrderDetailTime = null;
    target.moduleHomeOrderDetailStart = null;
    target.moduleHomeOrderDetailEnd = null;
    target.moduleHomeOrderDetailChild = null;
    target.moduleHomeOrderDetailDinnerText = null;
    target.moduleHomeOrderDetailKh = null;
    target.moduleHomeOrderDetailDinner = null;
    target.moduleHomeOrderDetailMask = null;
    target.moduleHomeOrderDetailLl = null;
    target.ylHomeOrderDetailIv = null;
    target.moduleHomeOrderDetailKhLl = null;
    target.moduleHomeLeidaPend = null;

    // Each anonymous listener captured target, so removing it cuts the last link from these views
    // back to the activity.
    moduleHomeOrderThinksLlView.setOnClickListener(null);
    moduleHomeOrderThinksLlView = null;
    ylHomeOrderDetailLlView.setOnClickListener(null);
    ylHomeOrderDetailLlView = null;
    moduleHomeOrderDetailMaskView.setOnClickListener(null);
    moduleHomeOrderDetailMaskView = null;
  }
}
