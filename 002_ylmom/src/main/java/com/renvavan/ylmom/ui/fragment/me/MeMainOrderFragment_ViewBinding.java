/*
 * Connects a MeMainOrderFragment to its layout. The constructor looks up ten views by id, casts
 * each one and stores it in the fragment. The three tab containers also get click listeners that
 * forward to the fragment's onViewClicked. Those three views are kept privately so that unbind can
 * detach their listeners. unbind must follow construction exactly once; it clears the target
 * first, so a second call throws IllegalStateException.
 */
package com.renvavan.ylmom.ui.fragment.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvavan.ylmom.R;
import com.renvavan.ylmom.view.NoScrollViewPager;

public class MeMainOrderFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind nulls it, and that marks the bindings as released.
   */
  private MeMainOrderFragment target;

  /**
   * This field and the next two hold the three clickable tab containers, so their listeners can be
   * removed in unbind.
   */
  private View view2131231381;

  private View view2131231387;

  private View view2131231384;

  /**
   * Lookups run in layout order, icon, text and then container for each tab. A missing id or a
   * wrong view type throws here, with the quoted field name in the message.
   */
  @UiThread
  public MeMainOrderFragment_ViewBinding(final MeMainOrderFragment target, View source) {
    this.target = target;

    View view;
    target.moduleMeOrderSelectAllIv = Utils.findRequiredViewAsType(source, R.id.module_me_order_select_all_iv, "field 'moduleMeOrderSelectAllIv'", ImageView.class);
    target.moduleMeOrderSelectAllTv = Utils.findRequiredViewAsType(source, R.id.module_me_order_select_all_tv, "field 'moduleMeOrderSelectAllTv'", TextView.class);
    // The container is looked up once and used both as a field and as the click source.
    view = Utils.findRequiredView(source, R.id.module_me_order_select_all, "field 'moduleMeOrderSelectAll' and method 'onViewClicked'");
    target.moduleMeOrderSelectAll = Utils.castView(view, R.id.module_me_order_select_all, "field 'moduleMeOrderSelectAll'", LinearLayout.class);
    view2131231381 = view;
    // The debouncing listener ignores repeat clicks until its re-enable, posted to the main
    // thread, has run. A double tap on a tab therefore restyles it once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three tabs forward to the same method, which tells them apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    target.moduleMeOrderSelectProceedIv = Utils.findRequiredViewAsType(source, R.id.module_me_order_select_proceed_iv, "field 'moduleMeOrderSelectProceedIv'", ImageView.class);
    target.moduleMeOrderSelectProceedTv = Utils.findRequiredViewAsType(source, R.id.module_me_order_select_proceed_tv, "field 'moduleMeOrderSelectProceedTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.module_me_order_select_proceed, "field 'moduleMeOrderSelectProceed' and method 'onViewClicked'");
    target.moduleMeOrderSelectProceed = Utils.castView(view, R.id.module_me_order_select_proceed, "field 'moduleMeOrderSelectProceed'", LinearLayout.class);
    view2131231387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.moduleMeOrderSelectFinishIv = Utils.findRequiredViewAsType(source, R.id.module_me_order_select_finish_iv, "field 'moduleMeOrderSelectFinishIv'", ImageView.class);
    target.moduleMeOrderSelectFinishTv = Utils.findRequiredViewAsType(source, R.id.module_me_order_select_finish_tv, "field 'moduleMeOrderSelectFinishTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.module_me_order_select_finish, "field 'moduleMeOrderSelectFinish' and method 'onViewClicked'");
    target.moduleMeOrderSelectFinish = Utils.castView(view, R.id.module_me_order_select_finish, "field 'moduleMeOrderSelectFinish'", LinearLayout.class);
    view2131231384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager is bound as a field only and gets no listener.
    target.moduleMeOrderVp = Utils.findRequiredViewAsType(source, R.id.module_me_order_vp, "field 'moduleMeOrderVp'", NoScrollViewPager.class);
  }

  /**
   * Undoes the bindings so the fragment stops referencing its views. It throws if called again.
   */
  @Override
  @CallSuper
  public void unbind() {
    MeMainOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a repeated call is caught by the
    // check above.
    this.target = null;

    target.moduleMeOrderSelectAllIv = null;
    target.moduleMeOrderSelectAllTv = null;
    target.moduleMeOrderSelectAll = null;
    target.moduleMeOrderSelectProceedIv = null;
    target.moduleMeOrderSelectProceedTv = null;
    target.moduleMeOrderSelectProceed = null;
    target.moduleMeOrderSelectFinishIv = null;
    target.moduleMeOrderSelectFinishTv = null;
    target.moduleMeOrderSelectFinish = null;
    target.moduleMeOrderVp = null;

    // Listeners are detached through the saved references, because the fragment's matching fields
    // were nulled just above.
    view2131231381.setOnClickListener(null);
    view2131231381 = null;
    view2131231387.setOnClickListener(null);
    view2131231387 = null;
    view2131231384.setOnClickListener(null);
    view2131231384 = null;
  }
}
