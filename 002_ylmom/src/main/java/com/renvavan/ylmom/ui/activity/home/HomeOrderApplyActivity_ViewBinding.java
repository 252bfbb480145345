/*
 * Connects a HomeOrderApplyActivity to the views of its layout and later releases them, with the
 * same ButterKnife pattern as the home order binding. The constructor finds each view by id under
 * a source view and assigns it to a field of the activity. Two of them, a button and a selectable
 * row, also get a click listener that forwards to the activity's onViewClicked. unbind clears
 * every field, removes both listeners and may succeed only once.
 */
package com.renvavan.ylmom.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvavan.ylmom.R;

public class HomeOrderApplyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as already released.
   */
  private HomeOrderApplyActivity target;

  /**
   * Kept apart from the activity's fields so unbind can still detach the listeners after those
   * fields are nulled.
   */
  private View ylApplyBtView;

  private View ylApplyYhSelectView;

  /**
   * Uses the decor view as the search root, so the activity's content view must be set before this
   * runs.
   */
  @UiThread
  public HomeOrderApplyActivity_ViewBinding(HomeOrderApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any missing id, or a view whose class differs from the requested type, makes the lookup throw,
   * and the quoted text names the field in that error.
   */
  @UiThread
  public HomeOrderApplyActivity_ViewBinding(final HomeOrderApplyActivity target, View source) {
    this.target = target;

    View view;
    target.ylApplyRv = Utils.findRequiredViewAsType(source, R.id.yl_apply_rv, "field 'ylApplyRv'", RecyclerView.class);
    // Looked up as a plain View first so one instance can be cast for the field, remembered for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.yl_apply_bt, "field 'ylApplyBt' and method 'onViewClicked'");
    target.ylApplyBt = Utils.castView(view, R.id.yl_apply_bt, "field 'ylApplyBt'", Button.class);
    ylApplyBtView = view;
    // Rapid repeated taps are filtered by the debouncing listener, so onViewClicked runs once for
    // a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ylApplyOrder = Utils.findRequiredViewAsType(source, R.id.yl_apply_order, "field 'ylApplyOrder'", TextView.class);
    target.ylApplyStart = Utils.findRequiredViewAsType(source, R.id.yl_apply_start, "field 'ylApplyStart'", TextView.class);
    target.ylApplyTime = Utils.findRequiredViewAsType(source, R.id.yl_apply_time, "field 'ylApplyTime'", TextView.class);
    target.ylApplyEnd = Utils.findRequiredViewAsType(source, R.id.yl_apply_end, "field 'ylApplyEnd'", TextView.class);
    target.ylApplyLcJl = Utils.findRequiredViewAsType(source, R.id.yl_apply_lc_jl, "field 'ylApplyLcJl'", TextView.class);
    target.ylApplyLcMoney = Utils.findRequiredViewAsType(source, R.id.yl_apply_lc_money, "field 'ylApplyLcMoney'", TextView.class);
    target.ylApplyJsTime = Utils.findRequiredViewAsType(source, R.id.yl_apply_js_time, "field 'ylApplyJsTime'", TextView.class);
    target.ylApplyJsMoney = Utils.findRequiredViewAsType(source, R.id.yl_apply_js_money, "field 'ylApplyJsMoney'", TextView.class);
    target.ylApplyKhTime = Utils.findRequiredViewAsType(source, R.id.yl_apply_kh_time, "field 'ylApplyKhTime'", TextView.class);
    target.ylApplyKhMoney = Utils.findRequiredViewAsType(source, R.id.yl_apply_kh_money, "field 'ylApplyKhMoney'", TextView.class);
    target.ylApplyDinnerNum = Utils.findRequiredViewAsType(source, R.id.yl_apply_dinner_num, "field 'ylApplyDinnerNum'", TextView.class);
    target.ylApplyDinnerMoney = Utils.findRequiredViewAsType(source, R.id.yl_apply_dinner_money, "field 'ylApplyDinnerMoney'", TextView.class);
    target.ylApplyYhMoney = Utils.findRequiredViewAsType(source, R.id.yl_apply_yh_money, "field 'ylApplyYhMoney'", TextView.class);
    target.ylApplyAllMoney = Utils.findRequiredViewAsType(source, R.id.yl_apply_all_money, "field 'ylApplyAllMoney'", TextView.class);
    target.ylApplyAllMoneyYh = Utils.findRequiredViewAsType(source, R.id.yl_apply_all_money_yh, "field 'ylApplyAllMoneyYh'", TextView.class);
    // Second clickable view; it shares onViewClicked with the button, which receives the clicked
    // view to tell the two apart.
    view = Utils.findRequiredView(source, R.id.yl_apply_yh_select, "field 'ylApplyYhSelect' and method 'onViewClicked'");
    target.ylApplyYhSelect = Utils.castView(view, R.id.yl_apply_yh_select, "field 'ylApplyYhSelect'", LinearLayout.class);
    ylApplyYhSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ylApplyYhSelectNum = Utils.findRequiredViewAsType(source, R.id.yl_apply_yh_select_num, "field 'ylApplyYhSelectNum'", TextView.class);
    target.ylApplyYhName = Utils.findRequiredViewAsType(source, R.id.yl_apply_yh_name, "field 'ylApplyYhName'", TextView.class);
    target.ylApplyYhLl = Utils.findRequiredViewAsType(source, R.id.yl_apply_yh_ll, "field 'ylApplyYhLl'", LinearLayout.class);
    target.ylApplyThinkMoney = Utils.findRequiredViewAsType(source, R.id.yl_apply_think_money, "field 'ylApplyThinkMoney'", TextView.class);
    target.ylApplyBaoxianNum = Utils.findRequiredViewAsType(source, R.id.yl_apply_baoxian_num, "field 'ylApplyBaoxianNum'", TextView.class);
    target.ylApplyBaoxianMoney = Utils.findRequiredViewAsType(source, R.id.yl_apply_baoxian_money, "field 'ylApplyBaoxianMoney'", TextView.class);
    target.ylApplyKhTimeLl = Utils.findRequiredViewAsType(source, R.id.yl_apply_kh_time_ll, "field 'ylApplyKhTimeLl'", LinearLayout.class);
    target.ylApplyDinnerLl = Utils.findRequiredViewAsType(source, R.id.yl_apply_dinner_ll, "field 'ylApplyDinnerLl'", LinearLayout.class);
    target.orderBottomApply = Utils.findRequiredViewAsType(source, R.id.order_bottom_apply, "field 'orderBottomApply'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeOrderApplyActivity target = this.target;
    // Calling unbind twice reaches this check with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views, so a later use fails fast
    // with a NullPointerException instead of touching a stale view.
    target.ylApplyRv = null;
    target.ylApplyBt = null;
    target.ylApplyOrder = null;
    target.ylApplyStart = null;
    target.ylApplyTime = null;
    target.ylApplyEnd = null;
    target.ylApplyLcJl = null;
    target.ylApplyLcMoney = null;
    target.ylApplyJsTime = null;
    target.ylApplyJsMoney = null;
    target.ylApplyKhTime = null;
    target.ylApplyKhMoney = null;
    target.ylApplyDinnerNum = null;
    target.ylApplyDinnerMoney = null;
    target.ylApplyYhMoney = null;
    target.ylApplyAllMoney = null;
    target.ylApplyAllMoneyYh = null;
    target.ylApplyYhSelect = null;
    target.ylApplyYhSelectNum = null;
    target.ylApplyYhName = null;
    target.ylApplyYhLl = null;
    target.ylApplyThinkMoney = null;
    target.ylApplyBaoxianNum = null;
    target.ylApplyBaoxianMoney = null;
    target.ylApplyKhTimeLl = null;
    target.ylApplyDinnerLl = null;
    target.orderBottomApply = null;

    // The listeners hold the activity through the captured target, so they are removed before the
    // saved view references are dropped.
    ylApplyBtView.setOnClickListener(null);
    ylApplyBtView = null;
    ylApplyYhSelectView.setOnClickListener(null);
    ylApplyYhSelectView = null;
  }
}
