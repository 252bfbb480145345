/*
 * Connects MeSiteActivity's @BindView fields and its @OnClick handler to views in a view tree, and
 * undoes that in unbind. The constructor finds each id in the source view, checks its type and
 * assigns it to the activity's field. It also keeps the apply button so that its listener can be
 * removed later. unbind may run only once, and afterwards all of the activity's bound view fields
 * are null.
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

public class MeSiteActivity_ViewBinding implements Unbinder {
  private MeSiteActivity target;

  private View meSetMomBtView;

  /**
   * Uses the window's decor view as the search root so an id anywhere in the activity's window can
   * be found.
   */
  @UiThread
  public MeSiteActivity_ViewBinding(MeSiteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeSiteActivity_ViewBinding(final MeSiteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so the layout must contain every bound id. The
    // description string names the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.yl_me_set_mom_bt, "field 'ylMeSetMomBt' and method 'onViewClicked'");
    target.ylMeSetMomBt = Utils.castView(view, R.id.yl_me_set_mom_bt, "field 'ylMeSetMomBt'", TextView.class);
    meSetMomBtView = view;
    // DebouncingOnClickListener ignores taps that arrive right after an accepted one, so a double
    // tap cannot start MeSiteApplyActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ylMeSetMomContent = Utils.findRequiredViewAsType(source, R.id.yl_me_set_mom_content, "field 'ylMeSetMomContent'", TextView.class);
    target.ylMeApplyLogo = Utils.findRequiredViewAsType(source, R.id.yl_me_apply_logo, "field 'ylMeApplyLogo'", ImageView.class);
    target.ylMomUnalready = Utils.findRequiredViewAsType(source, R.id.yl_mom_unalready, "field 'ylMomUnalready'", LinearLayout.class);
    target.ylCircleHomeCarProveIv = Utils.findRequiredViewAsType(source, R.id.yl_circle_home_car_prove_iv, "field 'ylCircleHomeCarProveIv'", ImageView.class);
    target.ylCarCeilUnselect = Utils.findRequiredViewAsType(source, R.id.yl_car_ceil_unselect, "field 'ylCarCeilUnselect'", LinearLayout.class);
    target.ylCeilSelect = Utils.findRequiredViewAsType(source, R.id.yl_ceil_select, "field 'ylCeilSelect'", LinearLayout.class);
    target.ylCarProveLl = Utils.findRequiredViewAsType(source, R.id.yl_car_prove_ll, "field 'ylCarProveLl'", LinearLayout.class);
    target.ylCeilTvStatus = Utils.findRequiredViewAsType(source, R.id.yl_ceil_tv_status, "field 'ylCeilTvStatus'", TextView.class);
    target.ylMomAlready = Utils.findRequiredViewAsType(source, R.id.yl_mom_already, "field 'ylMomAlready'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeSiteActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running again on views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ylMeSetMomBt = null;
    target.ylMeSetMomContent = null;
    target.ylMeApplyLogo = null;
    target.ylMomUnalready = null;
    target.ylCircleHomeCarProveIv = null;
    target.ylCarCeilUnselect = null;
    target.ylCeilSelect = null;
    target.ylCarProveLl = null;
    target.ylCeilTvStatus = null;
    target.ylMomAlready = null;

    // The anonymous click listener holds a reference to the activity, so it is detached to stop
    // the button keeping the activity reachable.
    meSetMomBtView.setOnClickListener(null);
    meSetMomBtView = null;
  }
}
