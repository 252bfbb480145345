/*
 * Connects HomeOrderForMomActivity's annotated fields and click handler to its views for the
 * Butter Knife library. The constructor looks up each view by id under the given root and assigns
 * it to the matching activity field. It also attaches a debouncing listener to the button that
 * forwards to onViewClicked. unbind reverses this: it clears every field, detaches the listener
 * and drops the activity reference, so it may run only once per binding.
 */
package com.renvavan.ylmom.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvavan.ylmom.R;

/**
 * Holds the activity only between construction and unbind; a null target marks the binding as
 * cleared.
 */
public class HomeOrderForMomActivity_ViewBinding implements Unbinder {
  private HomeOrderForMomActivity target;

  /**
   * Kept so unbind can remove the click listener set on the button.
   */
  private View ylHomeForBtView;

  @UiThread
  public HomeOrderForMomActivity_ViewBinding(HomeOrderForMomActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeOrderForMomActivity_ViewBinding(final HomeOrderForMomActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type. The quoted text
    // names the field in that error message.
    target.ylHomeForStart = Utils.findRequiredViewAsType(source, R.id.yl_home_for_start, "field 'ylHomeForStart'", TextView.class);
    target.ylHomeForEnd = Utils.findRequiredViewAsType(source, R.id.yl_home_for_end, "field 'ylHomeForEnd'", TextView.class);
    target.ylHomeForYyTime = Utils.findRequiredViewAsType(source, R.id.yl_home_for_yy_time, "field 'ylHomeForYyTime'", TextView.class);
    target.ylHomeForKhIscare = Utils.findRequiredViewAsType(source, R.id.yl_home_for_kh_iscare, "field 'ylHomeForKhIscare'", TextView.class);
    target.ylHomeForKhTime = Utils.findRequiredViewAsType(source, R.id.yl_home_for_kh_time, "field 'ylHomeForKhTime'", TextView.class);
    target.ylHomeForKhTimeLl = Utils.findRequiredViewAsType(source, R.id.yl_home_for_kh_time_ll, "field 'ylHomeForKhTimeLl'", LinearLayout.class);
    target.ylHomeForDinnerIsdinner = Utils.findRequiredViewAsType(source, R.id.yl_home_for_dinner_isdinner, "field 'ylHomeForDinnerIsdinner'", TextView.class);
    target.ylHomeForDinnerNum = Utils.findRequiredViewAsType(source, R.id.yl_home_for_dinner_num, "field 'ylHomeForDinnerNum'", TextView.class);
    target.ylHomeForAllMoney = Utils.findRequiredViewAsType(source, R.id.yl_home_for_all_money, "field 'ylHomeForAllMoney'", TextView.class);
    target.ylHomeForAllMoneyYh = Utils.findRequiredViewAsType(source, R.id.yl_home_for_all_money_yh, "field 'ylHomeForAllMoneyYh'", TextView.class);
    target.orderBottomApply = Utils.findRequiredViewAsType(source, R.id.order_bottom_apply, "field 'orderBottomApply'", LinearLayout.class);
    target.ylHomeForJsNum = Utils.findRequiredViewAsType(source, R.id.yl_home_for_js_num, "field 'ylHomeForJsNum'", TextView.class);
    target.ylHomeForDinnerIsdinnerLl = Utils.findRequiredViewAsType(source, R.id.yl_home_for_dinner_isdinner_ll, "field 'ylHomeForDinnerIsdinnerLl'", LinearLayout.class);
    // The button is first looked up untyped because the same view serves as both a field and the
    // click source. castView then checks that it is a Button.
    View view = Utils.findRequiredView(source, R.id.yl_home_for_bt, "field 'ylHomeForBt' and method 'onViewClicked'");
    target.ylHomeForBt = Utils.castView(view, R.id.yl_home_for_bt, "field 'ylHomeForBt'", Button.class);
    ylHomeForBtView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted reset runs, so a
    // quick double tap opens only one confirm dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeOrderForMomActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind hit the guard above.
    this.target = null;

    target.ylHomeForStart = null;
    target.ylHomeForEnd = null;
    target.ylHomeForYyTime = null;
    target.ylHomeForKhIscare = null;
    target.ylHomeForKhTime = null;
    target.ylHomeForKhTimeLl = null;
    target.ylHomeForDinnerIsdinner = null;
    target.ylHomeForDinnerNum = null;
    target.ylHomeForAllMoney = null;
    target.ylHomeForAllMoneyYh = null;
    target.orderBottomApply = null;
    target.ylHomeForJsNum = null;
    target.ylHomeForDinnerIsdinnerLl = null;
    target.ylHomeForBt = null;

    // Removing the listener stops the button from keeping the activity reachable through the
    // anonymous listener class.
    ylHomeForBtView.setOnClickListener(null);
    ylHomeForBtView = null;
  }
}
