/*
 * Connects MeMomActivity's @BindView fields and its onViewClicked handler to views found under a
 * source view, and later undoes that. The constructor looks up each id, checks the view's type and
 * stores it in the target's field. The apply button and the vehicle row also get click listeners
 * that call onViewClicked. unbind clears the fields and those listeners and can be called only
 * once.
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

import com.renvavan.ylmom.R;

public class MeMomActivity_ViewBinding implements Unbinder {
  private MeMomActivity target;

  /**
   * Kept so unbind can still remove the click listeners after the target's fields have been
   * cleared.
   */
  private View ylMeSetMomBtView;

  private View ylCarProveLlView;

  @UiThread
  public MeMomActivity_ViewBinding(MeMomActivity target) {
    // Without a given source view, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeMomActivity_ViewBinding(final MeMomActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is not found
    // or the view has a different type.
    target.ylMeApplyLogo = Utils.findRequiredViewAsType(source, R.id.yl_me_apply_logo, "field 'ylMeApplyLogo'", ImageView.class);
    target.ylMeSetMomContent = Utils.findRequiredViewAsType(source, R.id.yl_me_set_mom_content, "field 'ylMeSetMomContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yl_me_set_mom_bt, "field 'ylMeSetMomBt' and method 'onViewClicked'");
    target.ylMeSetMomBt = Utils.castView(view, R.id.yl_me_set_mom_bt, "field 'ylMeSetMomBt'", TextView.class);
    ylMeSetMomBtView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the main thread's next
    // pass, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ylMomUnalready = Utils.findRequiredViewAsType(source, R.id.yl_mom_unalready, "field 'ylMomUnalready'", LinearLayout.class);
    target.ylCircleHomeCarProveIv = Utils.findRequiredViewAsType(source, R.id.yl_circle_home_car_prove_iv, "field 'ylCircleHomeCarProveIv'", ImageView.class);
    target.ylCarCeilUnselect = Utils.findRequiredViewAsType(source, R.id.yl_car_ceil_unselect, "field 'ylCarCeilUnselect'", LinearLayout.class);
    target.ylCeilSelect = Utils.findRequiredViewAsType(source, R.id.yl_ceil_select, "field 'ylCeilSelect'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.yl_car_prove_ll, "field 'ylCarProveLl' and method 'onViewClicked'");
    target.ylCarProveLl = Utils.castView(view, R.id.yl_car_prove_ll, "field 'ylCarProveLl'", LinearLayout.class);
    ylCarProveLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ylMomAlready = Utils.findRequiredViewAsType(source, R.id.yl_mom_already, "field 'ylMomAlready'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeMomActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ylMeApplyLogo = null;
    target.ylMeSetMomContent = null;
    target.ylMeSetMomBt = null;
    target.ylMomUnalready = null;
    target.ylCircleHomeCarProveIv = null;
    target.ylCarCeilUnselect = null;
    target.ylCeilSelect = null;
    target.ylCarProveLl = null;
    target.ylMomAlready = null;

    // Listeners are removed so these views no longer reach the activity through them.
    ylMeSetMomBtView.setOnClickListener(null);
    ylMeSetMomBtView = null;
    ylCarProveLlView.setOnClickListener(null);
    ylCarProveLlView = null;
  }
}
