/*
 * Ties a fragment's layout to its view fields and its click handler with Butter Knife. The
 * constructor looks up twenty-five views under the given root by resource id and type-checks each
 * one into the target's field. Twelve of them get a debouncing click listener that calls the
 * target's onViewClicked with the tapped view. Those twelve are also held in this object's own
 * fields, which unbind uses to remove the listeners once it has nulled the target's fields. The
 * binding must be built on the UI thread and unbound at most once; a repeated unbind throws.
 */
package com.renvavan.ylmom.ui.fragment.home;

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

import com.renvavan.ylmom.R;

/**
 * The only state shared between the constructor and unbind is the target and the twelve retained
 * clickable views.
 */
public class HomePatriarchFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the binding as already released.
   */
  private HomePatriarchFragment target;

  /**
   * Retained so unbind can detach this view's listener even though the fragment's field for it is
   * cleared by then; each View field below follows the same pattern.
   */
  private View ylHomePaNameView;

  private View moduleHomeTimeLlView;

  private View moduleHomeKhTimeLlView;

  private View moduleHomeJsLlView;

  private View moduleHomeKhLlView;

  private View moduleHomeDinnerLlView;

  private View moduleHomeMoneyBtView;

  private View moduleHomePatriarchStartLlView;

  private View moduleHomePatriarchEndLlView;

  private View moduleHomePatriarchReturnView;

  private View ylHomeJzXcMoreView;

  private View ylHomeJzAdView;

  /**
   * Lookups run in the order written. A missing id or a wrong view class raises an
   * IllegalStateException at that step, naming the field from the description string, and every
   * later field stays unassigned.
   */
  @UiThread
  public HomePatriarchFragment_ViewBinding(final HomePatriarchFragment target, View source) {
    this.target = target;

    View view;
    // Display-only views are found and cast in one call, and nothing is retained for them, because
    // no listener will need removing later.
    target.moduleHomeTimeTv = Utils.findRequiredViewAsType(source, R.id.module_home_time_tv, "field 'moduleHomeTimeTv'", TextView.class);
    target.ylHomePaNameTv = Utils.findRequiredViewAsType(source, R.id.yl_home_pa_name_tv, "field 'ylHomePaNameTv'", TextView.class);
    // For a clickable view, lookup and cast are split, so the same untyped View can be stored for
    // unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.yl_home_pa_name, "field 'ylHomePaName' and method 'onViewClicked'");
    target.ylHomePaName = Utils.castView(view, R.id.yl_home_pa_name, "field 'ylHomePaName'", LinearLayout.class);
    ylHomePaNameView = view;
    // The debouncing listener ignores a click while the library's shared enabled flag is off. The
    // flag turns back on in a post to the main thread, so taps on two bound views before that post
    // runs produce a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.module_home_time_ll, "field 'moduleHomeTimeLl' and method 'onViewClicked'");
    target.moduleHomeTimeLl = Utils.castView(view, R.id.module_home_time_ll, "field 'moduleHomeTimeLl'", LinearLayout.class);
    moduleHomeTimeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.moduleHomeKhTimeTv = Utils.findRequiredViewAsType(source, R.id.module_home_kh_time_tv, "field 'moduleHomeKhTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.module_home_kh_time_ll, "field 'moduleHomeKhTimeLl' and method 'onViewClicked'");
    target.moduleHomeKhTimeLl = Utils.castView(view, R.id.module_home_kh_time_ll, "field 'moduleHomeKhTimeLl'", LinearLayout.class);
    moduleHomeKhTimeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.moduleHomeJsIv = Utils.findRequiredViewAsType(source, R.id.module_home_js_iv, "field 'moduleHomeJsIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.module_home_js_ll, "field 'moduleHomeJsLl' and method 'onViewClicked'");
    target.moduleHomeJsLl = Utils.castView(view, R.id.module_home_js_ll, "field 'moduleHomeJsLl'", LinearLayout.class);
    moduleHomeJsLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.moduleHomeKhIv = Utils.findRequiredViewAsType(source, R.id.module_home_kh_iv, "field 'moduleHomeKhIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.module_home_kh_ll, "field 'moduleHomeKhLl' and method 'onViewClicked'");
    target.moduleHomeKhLl = Utils.castView(view, R.id.module_home_kh_ll, "field 'moduleHomeKhLl'", LinearLayout.class);
    moduleHomeKhLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.moduleHomeDinnerIv = Utils.findRequiredViewAsType(source, R.id.module_home_dinner_iv, "field 'moduleHomeDinnerIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.module_home_dinner_ll, "field 'moduleHomeDinnerLl' and method 'onViewClicked'");
    target.moduleHomeDinnerLl = Utils.castView(view, R.id.module_home_dinner_ll, "field 'moduleHomeDinnerLl'", LinearLayout.class);
    moduleHomeDinnerLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.moduleHomeMoneyTv = Utils.findRequiredViewAsType(source, R.id.module_home_money_tv, "field 'moduleHomeMoneyTv'", TextView.class);
    // The money text and its container are only looked up; the money control below is the one that
    // also gets a listener.
    target.moduleHomeMoneyLl = Utils.findRequiredViewAsType(source, R.id.module_home_money_ll, "field 'moduleHomeMoneyLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.module_home_money_bt, "field 'moduleHomeMoneyBt' and method 'onViewClicked'");
    // Cast to TextView, so a layout view of that class or any subclass passes the check.
    target.moduleHomeMoneyBt = Utils.castView(view, R.id.module_home_money_bt, "field 'moduleHomeMoneyBt'", TextView.class);
    moduleHomeMoneyBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.moduleHomePatriarchStartTv = Utils.findRequiredViewAsType(source, R.id.module_home_patriarch_start_tv, "field 'moduleHomePatriarchStartTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.module_home_patriarch_start_ll, "field 'moduleHomePatriarchStartLl' and method 'onViewClicked'");
    target.moduleHomePatriarchStartLl = Utils.castView(view, R.id.module_home_patriarch_start_ll, "field 'moduleHomePatriarchStartLl'", LinearLayout.class);
    moduleHomePatriarchStartLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.moduleHomePatriarchEndtv = Utils.findRequiredViewAsType(source, R.id.module_home_patriarch_endtv, "field 'moduleHomePatriarchEndtv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.module_home_patriarch_end_ll, "field 'moduleHomePatriarchEndLl' and method 'onViewClicked'");
    target.moduleHomePatriarchEndLl = Utils.castView(view, R.id.module_home_patriarch_end_ll, "field 'moduleHomePatriarchEndLl'", LinearLayout.class);
    moduleHomePatriarchEndLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.module_home_patriarch_return, "field 'moduleHomePatriarchReturn' and method 'onViewClicked'");
    // The cast requires the layout's view for this id to be an ImageView or a subclass.
    target.moduleHomePatriarchReturn = Utils.castView(view, R.id.module_home_patriarch_return, "field 'moduleHomePatriarchReturn'", ImageView.class);
    moduleHomePatriarchReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.moduleHomeKhTimeIv = Utils.findRequiredViewAsType(source, R.id.module_home_kh_time_iv, "field 'moduleHomeKhTimeIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.yl_home_jz_xc_more, "field 'ylHomeJzXcMore' and method 'onViewClicked'");
    target.ylHomeJzXcMore = Utils.castView(view, R.id.yl_home_jz_xc_more, "field 'ylHomeJzXcMore'", LinearLayout.class);
    ylHomeJzXcMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ylHomeJzXingchengRv = Utils.findRequiredViewAsType(source, R.id.yl_home_jz_xingcheng_rv, "field 'ylHomeJzXingchengRv'", RecyclerView.class);
    target.ylHomeJzNoData = Utils.findRequiredViewAsType(source, R.id.yl_home_jz_no_data, "field 'ylHomeJzNoData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.yl_home_jz_ad, "field 'ylHomeJzAd' and method 'onViewClicked'");
    // Last clickable view bound. That makes twelve retained references, matching the twelve detach
    // calls in unbind.
    target.ylHomeJzAd = Utils.castView(view, R.id.yl_home_jz_ad, "field 'ylHomeJzAd'", ImageView.class);
    ylHomeJzAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePatriarchFragment target = this.target;
    // A repeated unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above fails on every later call.
    this.target = null;

    // Nulls all twenty-five fragment fields, clickable or not, so the fragment no longer reaches
    // these views through them.
    target.moduleHomeTimeTv = null;
    target.ylHomePaNameTv = null;
    target.ylHomePaName = null;
    target.moduleHomeTimeLl = null;
    target.moduleHomeKhTimeTv = null;
    target.moduleHomeKhTimeLl = null;
    target.moduleHomeJsIv = null;
    target.moduleHomeJsLl = null;
    target.moduleHomeKhIv = null;
    target.moduleHomeKhLl = null;
    target.moduleHomeDinnerIv = null;
    target.moduleHomeDinnerLl = null;
    target.moduleHomeMoneyTv = null;
    target.moduleHomeMoneyLl = null;
    target.moduleHomeMoneyBt = null;
    target.moduleHomePatriarchStartTv = null;
    target.moduleHomePatriarchStartLl = null;
    target.moduleHomePatriarchEndtv = null;
    target.moduleHomePatriarchEndLl = null;
    target.moduleHomePatriarchReturn = null;
    target.moduleHomeKhTimeIv = null;
    target.ylHomeJzXcMore = null;
    target.ylHomeJzXingchengRv = null;
    target.ylHomeJzNoData = null;
    target.ylHomeJzAd = null;

    // The twelve listeners are detached through the retained references, because the target's
    // fields are already null and this.target is cleared; each reference is dropped right after.
    ylHomePaNameView.setOnClickListener(null);
    ylHomePaNameView = null;
    moduleHomeTimeLlView.setOnClickListener(null);
    moduleHomeTimeLlView = null;
    moduleHomeKhTimeLlView.setOnClickListener(null);
    moduleHomeKhTimeLlView = null;
    moduleHomeJsLlView.setOnClickListener(null);
    moduleHomeJsLlView = null;
    moduleHomeKhLlView.setOnClickListener(null);
    moduleHomeKhLlView = null;
    moduleHomeDinnerLlView.setOnClickListener(null);
    moduleHomeDinnerLlView = null;
    moduleHomeMoneyBtView.setOnClickListener(null);
    moduleHomeMoneyBtView = null;
    moduleHomePatriarchStartLlView.setOnClickListener(null);
    moduleHomePatriarchStartLlView = null;
    moduleHomePatriarchEndLlView.setOnClickListener(null);
    moduleHomePatriarchEndLlView = null;
    moduleHomePatriarchReturnView.setOnClickListener(null);
    moduleHomePatriarchReturnView = null;
    ylHomeJzXcMoreView.setOnClickListener(null);
    ylHomeJzXcMoreView = null;
    // Last detach; after this the binding holds neither a view nor the fragment.
    ylHomeJzAdView.setOnClickListener(null);
    ylHomeJzAdView = null;
  }
}
