/*
 * Connects the evaluation screen's layout to its fields: the constructor finds each view by id,
 * casts it to the field's type and stores it in the activity. It also wires the submit button to
 * the activity's onClick through a debouncing listener. unbind reverses this by clearing every
 * field and the listener; it can run only once per binding.
 */
package com.renvavan.ylmom.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvavan.ylmom.R;
import com.renvavan.ylmom.view.ratingbar.BaseRatingBar;

public class OrderAllEvaluateActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is cleared in unbind, and that null value then marks the binding as
   * released.
   */
  private OrderAllEvaluateActivity target;

  /**
   * Kept so that unbind can remove the click listener, because the activity's own button field is
   * nulled first.
   */
  private View ylEvAbleBtView;

  @UiThread
  public OrderAllEvaluateActivity_ViewBinding(OrderAllEvaluateActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderAllEvaluateActivity_ViewBinding(final OrderAllEvaluateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description if the id is missing or the
    // view has the wrong type.
    target.ylEvOtherHend = Utils.findRequiredViewAsType(source, R.id.yl_ev_other_hend, "field 'ylEvOtherHend'", ImageView.class);
    target.ylEvOtherName = Utils.findRequiredViewAsType(source, R.id.yl_ev_other_name, "field 'ylEvOtherName'", TextView.class);
    target.ylEvOtherBb = Utils.findRequiredViewAsType(source, R.id.yl_ev_other_bb, "field 'ylEvOtherBb'", BaseRatingBar.class);
    target.ylEvOtherRv = Utils.findRequiredViewAsType(source, R.id.yl_ev_other_rv, "field 'ylEvOtherRv'", RecyclerView.class);
    target.ylEvOtherContent = Utils.findRequiredViewAsType(source, R.id.yl_ev_other_content, "field 'ylEvOtherContent'", TextView.class);
    target.ylEvOtherTime = Utils.findRequiredViewAsType(source, R.id.yl_ev_other_time, "field 'ylEvOtherTime'", TextView.class);
    target.ylEvOtherContentLl = Utils.findRequiredViewAsType(source, R.id.yl_ev_other_content_ll, "field 'ylEvOtherContentLl'", LinearLayout.class);
    target.ylCommonNoDataIv = Utils.findRequiredViewAsType(source, R.id.yl_common_no_data_iv, "field 'ylCommonNoDataIv'", ImageView.class);
    target.ylCommonNoDataTv = Utils.findRequiredViewAsType(source, R.id.yl_common_no_data_tv, "field 'ylCommonNoDataTv'", TextView.class);
    target.ylEvOtherNodataLl = Utils.findRequiredViewAsType(source, R.id.yl_ev_other_nodata_ll, "field 'ylEvOtherNodataLl'", LinearLayout.class);
    target.ylEvUnableBb = Utils.findRequiredViewAsType(source, R.id.yl_ev_unable_bb, "field 'ylEvUnableBb'", BaseRatingBar.class);
    target.ylEvUnableRv = Utils.findRequiredViewAsType(source, R.id.yl_ev_unable_rv, "field 'ylEvUnableRv'", RecyclerView.class);
    target.ylEvUnableContent = Utils.findRequiredViewAsType(source, R.id.yl_ev_unable_content, "field 'ylEvUnableContent'", TextView.class);
    target.ylEvUnableTime = Utils.findRequiredViewAsType(source, R.id.yl_ev_unable_time, "field 'ylEvUnableTime'", TextView.class);
    target.ylEvUnableAllLl = Utils.findRequiredViewAsType(source, R.id.yl_ev_unable_all_ll, "field 'ylEvUnableAllLl'", LinearLayout.class);
    target.ylEvAbleBb = Utils.findRequiredViewAsType(source, R.id.yl_ev_able_bb, "field 'ylEvAbleBb'", BaseRatingBar.class);
    target.ylEvAbleRv = Utils.findRequiredViewAsType(source, R.id.yl_ev_able_rv, "field 'ylEvAbleRv'", RecyclerView.class);
    target.ylEvAbleEt = Utils.findRequiredViewAsType(source, R.id.yl_ev_able_et, "field 'ylEvAbleEt'", EditText.class);
    // The button is looked up as a plain View first, because the same view is needed both as the
    // typed field and as the click source.
    view = Utils.findRequiredView(source, R.id.yl_ev_able_bt, "field 'ylEvAbleBt' and method 'onClick'");
    target.ylEvAbleBt = Utils.castView(view, R.id.yl_ev_able_bt, "field 'ylEvAbleBt'", Button.class);
    ylEvAbleBtView = view;
    // DebouncingOnClickListener drops rapid repeat taps, which limits duplicate scoreOrder
    // submissions from one burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.ylEvAbleAllLl = Utils.findRequiredViewAsType(source, R.id.yl_ev_able_all_ll, "field 'ylEvAbleAllLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAllEvaluateActivity target = this.target;
    // A second unbind finds target already null and throws instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ylEvOtherHend = null;
    target.ylEvOtherName = null;
    target.ylEvOtherBb = null;
    target.ylEvOtherRv = null;
    target.ylEvOtherContent = null;
    target.ylEvOtherTime = null;
    target.ylEvOtherContentLl = null;
    target.ylCommonNoDataIv = null;
    target.ylCommonNoDataTv = null;
    target.ylEvOtherNodataLl = null;
    target.ylEvUnableBb = null;
    target.ylEvUnableRv = null;
    target.ylEvUnableContent = null;
    target.ylEvUnableTime = null;
    target.ylEvUnableAllLl = null;
    target.ylEvAbleBb = null;
    target.ylEvAbleRv = null;
    target.ylEvAbleEt = null;
    target.ylEvAbleBt = null;
    target.ylEvAbleAllLl = null;

    // Removes the listener so that the view no longer calls into the released activity.
    ylEvAbleBtView.setOnClickListener(null);
    ylEvAbleBtView = null;
  }
}
