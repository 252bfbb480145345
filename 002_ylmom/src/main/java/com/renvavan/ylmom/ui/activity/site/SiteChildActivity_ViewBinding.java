/*
 * Binds SiteChildActivity's eleven display views and four clickable image views to its fields.
 * Each clickable view gets a debouncing listener that forwards clicks to onViewClicked, and is
 * also kept in a field of this binder. unbind clears the target, nulls all fifteen activity
 * fields, then removes the four listeners through those kept references; a second call throws.
 */
package com.renvavan.ylmom.ui.activity.site;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvavan.ylmom.R;

public class SiteChildActivity_ViewBinding implements Unbinder {
  private SiteChildActivity target;

  /**
   * These four fields keep the clickable views found in the constructor so unbind can remove their
   * listeners after the activity's own fields are nulled.
   */
  private View view2131232252;

  private View view2131232247;

  private View view2131232243;

  private View view2131232240;

  /**
   * Uses the decor view as the source, so the activity's content layout must already be set.
   */
  @UiThread
  public SiteChildActivity_ViewBinding(SiteChildActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SiteChildActivity_ViewBinding(final SiteChildActivity target, View source) {
    this.target = target;

    target.ylSiteMomHand = Utils.findRequiredViewAsType(source, R.id.yl_site_mom_hand, "field 'ylSiteMomHand'", ImageView.class);
    target.ylSiteMomName = Utils.findRequiredViewAsType(source, R.id.yl_site_mom_name, "field 'ylSiteMomName'", TextView.class);
    target.ylSiteMomSex = Utils.findRequiredViewAsType(source, R.id.yl_site_mom_sex, "field 'ylSiteMomSex'", ImageView.class);
    target.ylSiteMomXr = Utils.findRequiredViewAsType(source, R.id.yl_site_mom_xr, "field 'ylSiteMomXr'", TextView.class);
    target.ylSiteMomCar = Utils.findRequiredViewAsType(source, R.id.yl_site_mom_car, "field 'ylSiteMomCar'", TextView.class);
    target.ylSiteMomCarNum = Utils.findRequiredViewAsType(source, R.id.yl_site_mom_car_num, "field 'ylSiteMomCarNum'", TextView.class);
    target.ylSiteJzHand = Utils.findRequiredViewAsType(source, R.id.yl_site_jz_hand, "field 'ylSiteJzHand'", ImageView.class);
    target.ylSiteJzName = Utils.findRequiredViewAsType(source, R.id.yl_site_jz_name, "field 'ylSiteJzName'", TextView.class);
    target.ylSiteJzSex = Utils.findRequiredViewAsType(source, R.id.yl_site_jz_sex, "field 'ylSiteJzSex'", ImageView.class);
    target.ylSiteJzXr = Utils.findRequiredViewAsType(source, R.id.yl_site_jz_xr, "field 'ylSiteJzXr'", TextView.class);
    target.ylSiteChildRv = Utils.findRequiredViewAsType(source, R.id.yl_site_child_rv, "field 'ylSiteChildRv'", RecyclerView.class);
    // The view is found once and then cast, so the same object is stored on the activity, kept
    // here and given the listener. The message names both the field and the method so that a
    // missing view is reported against both.
    View view = Utils.findRequiredView(source, R.id.yl_site_mom_news, "field 'ylSiteMomNews' and method 'onViewClicked'");
    target.ylSiteMomNews = Utils.castView(view, R.id.yl_site_mom_news, "field 'ylSiteMomNews'", ImageView.class);
    view2131232252 = view;
    // DebouncingOnClickListener, from ButterKnife, drops rapid repeat clicks. It passes the
    // clicked view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same pattern as above, reusing the local variable view for the next clickable.
    view = Utils.findRequiredView(source, R.id.yl_site_mom_call, "field 'ylSiteMomCall' and method 'onViewClicked'");
    target.ylSiteMomCall = Utils.castView(view, R.id.yl_site_mom_call, "field 'ylSiteMomCall'", ImageView.class);
    view2131232247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yl_site_jz_news, "field 'ylSiteJzNews' and method 'onViewClicked'");
    target.ylSiteJzNews = Utils.castView(view, R.id.yl_site_jz_news, "field 'ylSiteJzNews'", ImageView.class);
    view2131232243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yl_site_jz_call, "field 'ylSiteJzCall' and method 'onViewClicked'");
    target.ylSiteJzCall = Utils.castView(view, R.id.yl_site_jz_call, "field 'ylSiteJzCall'", ImageView.class);
    view2131232240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must run at most once. Clearing this.target first lets the check catch a repeat call before
   * any field is touched.
   */
  @Override
  @CallSuper
  public void unbind() {
    SiteChildActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ylSiteMomHand = null;
    target.ylSiteMomName = null;
    target.ylSiteMomSex = null;
    target.ylSiteMomXr = null;
    target.ylSiteMomCar = null;
    target.ylSiteMomCarNum = null;
    target.ylSiteJzHand = null;
    target.ylSiteJzName = null;
    target.ylSiteJzSex = null;
    target.ylSiteJzXr = null;
    target.ylSiteChildRv = null;
    target.ylSiteMomNews = null;
    target.ylSiteMomCall = null;
    target.ylSiteJzNews = null;
    target.ylSiteJzCall = null;

    // The listeners are removed through the kept references because the activity's fields are
    // already null, so the views stop calling back into the activity.
    view2131232252.setOnClickListener(null);
    view2131232252 = null;
    view2131232247.setOnClickListener(null);
    view2131232247 = null;
    view2131232243.setOnClickListener(null);
    view2131232243 = null;
    view2131232240.setOnClickListener(null);
    view2131232240 = null;
  }
}
