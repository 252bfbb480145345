/*
 * Binds views from a fragment's layout to that fragment's fields with Butter Knife, and routes
 * their clicks to it. The constructor looks up each required view by resource id under the given
 * root, checks its class, and stores it in the target. Eleven of the views also get a debouncing
 * click listener that forwards to the target's onViewClicked. It keeps its own references to those
 * eleven clickable views, so unbind can detach their listeners after it has nulled the target's
 * fields. Construction belongs on the UI thread, and unbind may run at most once per binding.
 */
package com.renvavan.ylmom.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvavan.ylmom.R;

public class HomeMomFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in; unbind sets this to null, and that is how a repeated
   * unbind is detected.
   */
  private HomeMomFragment target;

  /**
   * Kept only so unbind can remove this view's listener after the fragment's matching field has
   * been nulled; each View field below plays the same role for its own id.
   */
  private View ylHomeShareStartTvView;

  private View ylHomeShareEndTvView;

  private View ylHomeShareReturnView;

  private View ylHomeSharePeopleNumView;

  private View ylHomeShareJsTimeView;

  private View ylHomeShareKhLlView;

  private View ylHomeShareDinnerLlView;

  private View ylHomeShareBtView;

  private View ylHomeShareXcMoreView;

  private View ylHomeSharePathMoreView;

  private View homeMainMomApplyView;

  /**
   * source is the root searched for every id. If an id is absent, or its view is not of the class
   * the field expects, the Utils call throws an IllegalStateException whose message includes the
   * description string, so the layout and these bindings must agree.
   */
  @UiThread
  public HomeMomFragment_ViewBinding(final HomeMomFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method that depend on this id; it is used
    // only to build the error message when the view is missing.
    view = Utils.findRequiredView(source, R.id.yl_home_share_start_tv, "field 'ylHomeShareStartTv' and method 'onViewClicked'");
    // castView checks the found view against TextView; the same View object is then stored in the
    // field, kept in the retained reference, and given the listener.
    target.ylHomeShareStartTv = Utils.castView(view, R.id.yl_home_share_start_tv, "field 'ylHomeShareStartTv'", TextView.class);
    ylHomeShareStartTvView = view;
    // Butter Knife's debouncing listener drops a click while its enabled flag is off. That flag is
    // shared by all such listeners and turns back on in a post to the main thread, so a quick
    // double tap reaches onViewClicked once. The tapped view is passed along, so one target method
    // serves all eleven ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.yl_home_share_end_tv, "field 'ylHomeShareEndTv' and method 'onViewClicked'");
    target.ylHomeShareEndTv = Utils.castView(view, R.id.yl_home_share_end_tv, "field 'ylHomeShareEndTv'", TextView.class);
    ylHomeShareEndTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.yl_home_share_return, "field 'ylHomeShareReturn' and method 'onViewClicked'");
    target.ylHomeShareReturn = Utils.castView(view, R.id.yl_home_share_return, "field 'ylHomeShareReturn'", ImageView.class);
    ylHomeShareReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.yl_home_share_people_num, "field 'ylHomeSharePeopleNum' and method 'onViewClicked'");
    target.ylHomeSharePeopleNum = Utils.castView(view, R.id.yl_home_share_people_num, "field 'ylHomeSharePeopleNum'", TextView.class);
    ylHomeSharePeopleNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.yl_home_share_js_time, "field 'ylHomeShareJsTime' and method 'onViewClicked'");
    target.ylHomeShareJsTime = Utils.castView(view, R.id.yl_home_share_js_time, "field 'ylHomeShareJsTime'", TextView.class);
    ylHomeShareJsTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views with no listener are found and cast in one call, and no reference is kept here,
    // because unbind has nothing to detach from them.
    target.ylHomeShareKhIv = Utils.findRequiredViewAsType(source, R.id.yl_home_share_kh_iv, "field 'ylHomeShareKhIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.yl_home_share_kh_ll, "field 'ylHomeShareKhLl' and method 'onViewClicked'");
    target.ylHomeShareKhLl = Utils.castView(view, R.id.yl_home_share_kh_ll, "field 'ylHomeShareKhLl'", LinearLayout.class);
    ylHomeShareKhLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ylHomeShareDinnerIv = Utils.findRequiredViewAsType(source, R.id.yl_home_share_dinner_iv, "field 'ylHomeShareDinnerIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.yl_home_share_dinner_ll, "field 'ylHomeShareDinnerLl' and method 'onViewClicked'");
    target.ylHomeShareDinnerLl = Utils.castView(view, R.id.yl_home_share_dinner_ll, "field 'ylHomeShareDinnerLl'", LinearLayout.class);
    ylHomeShareDinnerLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.yl_home_share_bt, "field 'ylHomeShareBt' and method 'onViewClicked'");
    target.ylHomeShareBt = Utils.castView(view, R.id.yl_home_share_bt, "field 'ylHomeShareBt'", TextView.class);
    ylHomeShareBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.yl_home_share_xc_more, "field 'ylHomeShareXcMore' and method 'onViewClicked'");
    target.ylHomeShareXcMore = Utils.castView(view, R.id.yl_home_share_xc_more, "field 'ylHomeShareXcMore'", LinearLayout.class);
    ylHomeShareXcMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ylHomeShareXingchengRv = Utils.findRequiredViewAsType(source, R.id.yl_home_share_xingcheng_rv, "field 'ylHomeShareXingchengRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.yl_home_share_path_more, "field 'ylHomeSharePathMore' and method 'onViewClicked'");
    target.ylHomeSharePathMore = Utils.castView(view, R.id.yl_home_share_path_more, "field 'ylHomeSharePathMore'", LinearLayout.class);
    ylHomeSharePathMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ylHomeSharePathRv = Utils.findRequiredViewAsType(source, R.id.yl_home_share_path_rv, "field 'ylHomeSharePathRv'", RecyclerView.class);
    target.ylHomeShareXingchengNoData = Utils.findRequiredViewAsType(source, R.id.yl_home_share_xingcheng_no_data, "field 'ylHomeShareXingchengNoData'", LinearLayout.class);
    target.ylHomeSharePathNoData = Utils.findRequiredViewAsType(source, R.id.yl_home_share_path_no_data, "field 'ylHomeSharePathNoData'", LinearLayout.class);
    target.homeMainMomMainLl = Utils.findRequiredViewAsType(source, R.id.home_main_mom_main_ll, "field 'homeMainMomMainLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.home_main_mom_apply, "field 'homeMainMomApply' and method 'onViewClicked'");
    // The only Button binding in this class; the cast passes only if the layout's view for this id
    // is a Button or a subclass.
    target.homeMainMomApply = Utils.castView(view, R.id.home_main_mom_apply, "field 'homeMainMomApply'", Button.class);
    homeMainMomApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Last binding. If any earlier lookup threw, the fragment is left holding only the fields
    // assigned before that step.
    target.homeMainMomApplyLl = Utils.findRequiredViewAsType(source, R.id.home_main_mom_apply_ll, "field 'homeMainMomApplyLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMomFragment target = this.target;
    // A second call finds target already null and throws before it touches any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the check above trips on any later call.
    this.target = null;

    // Nulls all nineteen fields the constructor set in the fragment, including the ones without
    // listeners.
    target.ylHomeShareStartTv = null;
    target.ylHomeShareEndTv = null;
    target.ylHomeShareReturn = null;
    target.ylHomeSharePeopleNum = null;
    target.ylHomeShareJsTime = null;
    target.ylHomeShareKhIv = null;
    target.ylHomeShareKhLl = null;
    target.ylHomeShareDinnerIv = null;
    target.ylHomeShareDinnerLl = null;
    target.ylHomeShareBt = null;
    target.ylHomeShareXcMore = null;
    target.ylHomeShareXingchengRv = null;
    target.ylHomeSharePathMore = null;
    target.ylHomeSharePathRv = null;
    target.ylHomeShareXingchengNoData = null;
    target.ylHomeSharePathNoData = null;
    target.homeMainMomMainLl = null;
    target.homeMainMomApply = null;
    target.homeMainMomApplyLl = null;

    // Listeners are detached through the retained references because the fragment's fields were
    // just nulled; each reference is dropped right after its detach.
    ylHomeShareStartTvView.setOnClickListener(null);
    ylHomeShareStartTvView = null;
    ylHomeShareEndTvView.setOnClickListener(null);
    ylHomeShareEndTvView = null;
    ylHomeShareReturnView.setOnClickListener(null);
    ylHomeShareReturnView = null;
    ylHomeSharePeopleNumView.setOnClickListener(null);
    ylHomeSharePeopleNumView = null;
    ylHomeShareJsTimeView.setOnClickListener(null);
    ylHomeShareJsTimeView = null;
    ylHomeShareKhLlView.setOnClickListener(null);
    ylHomeShareKhLlView = null;
    ylHomeShareDinnerLlView.setOnClickListener(null);
    ylHomeShareDinnerLlView = null;
    ylHomeShareBtView.setOnClickListener(null);
    ylHomeShareBtView = null;
    ylHomeShareXcMoreView.setOnClickListener(null);
    ylHomeShareXcMoreView = null;
    ylHomeSharePathMoreView.setOnClickListener(null);
    ylHomeSharePathMoreView = null;
    homeMainMomApplyView.setOnClickListener(null);
    homeMainMomApplyView = null;
  }
}
