/*
 * Looks up each view of MeMomApplyActivity by resource id and stores it in the matching field. It
 * also sends clicks on the name, home and car rows to onViewClicked. Each lookup is required, so a
 * missing id or a wrong view type fails while binding. unbind undoes everything, and it may run
 * only once per binding.
 */
package com.renvavan.ylmom.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvavan.ylmom.R;
import com.renvavan.ylmom.view.NoScrollViewPager;

public class MeMomApplyActivity_ViewBinding implements Unbinder {
  private MeMomApplyActivity target;

  /**
   * These three fields keep the clickable rows so that unbind can detach their listeners after the
   * activity's fields have been cleared.
   */
  private View view2131231225;

  private View view2131231223;

  private View view2131231221;

  @UiThread
  public MeMomApplyActivity_ViewBinding(MeMomApplyActivity target) {
    // Searching from the window's decor view covers the whole activity layout, so this constructor
    // has to run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeMomApplyActivity_ViewBinding(final MeMomApplyActivity target, View source) {
    this.target = target;

    View view;
    target.mComTitleBack = Utils.findRequiredViewAsType(source, R.id.com_title_back, "field 'mComTitleBack'", RelativeLayout.class);
    target.mComTitleTv = Utils.findRequiredViewAsType(source, R.id.com_title_tv, "field 'mComTitleTv'", TextView.class);
    target.mComTitleSettingIv = Utils.findRequiredViewAsType(source, R.id.com_title_setting_iv, "field 'mComTitleSettingIv'", ImageView.class);
    target.mComTitleSettingTv = Utils.findRequiredViewAsType(source, R.id.com_title_setting_tv, "field 'mComTitleSettingTv'", TextView.class);
    target.mMeMonApplyNameIv = Utils.findRequiredViewAsType(source, R.id.me_mon_apply_name_iv, "field 'mMeMonApplyNameIv'", ImageView.class);
    // The row is fetched and then cast in two steps because the same view object is also needed
    // for the click listener; the description names both uses so that an error message points at
    // them.
    view = Utils.findRequiredView(source, R.id.me_mon_apply_name, "field 'mMeMonApplyName' and method 'onViewClicked'");
    target.mMeMonApplyName = Utils.castView(view, R.id.me_mon_apply_name, "field 'mMeMonApplyName'", LinearLayout.class);
    view2131231225 = view;
    // DebouncingOnClickListener drops a repeat click that lands before the previous one has been
    // handled, so one tap cannot trigger onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMeMonApplyHomeIv = Utils.findRequiredViewAsType(source, R.id.me_mon_apply_home_iv, "field 'mMeMonApplyHomeIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.me_mon_apply_home, "field 'mMeMonApplyHome' and method 'onViewClicked'");
    target.mMeMonApplyHome = Utils.castView(view, R.id.me_mon_apply_home, "field 'mMeMonApplyHome'", LinearLayout.class);
    view2131231223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMeMonApplyCarIv = Utils.findRequiredViewAsType(source, R.id.me_mon_apply_car_iv, "field 'mMeMonApplyCarIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.me_mon_apply_car, "field 'mMeMonApplyCar' and method 'onViewClicked'");
    target.mMeMonApplyCar = Utils.castView(view, R.id.me_mon_apply_car, "field 'mMeMonApplyCar'", LinearLayout.class);
    view2131231221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMeMonApply = Utils.findRequiredViewAsType(source, R.id.me_mon_apply, "field 'mMeMonApply'", LinearLayout.class);
    target.mMeMonFirstVp = Utils.findRequiredViewAsType(source, R.id.me_mon_first_vp, "field 'mMeMonFirstVp'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeMomApplyActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before its fields are nulled, so the check above catches any later
    // call.
    this.target = null;

    target.mComTitleBack = null;
    target.mComTitleTv = null;
    target.mComTitleSettingIv = null;
    target.mComTitleSettingTv = null;
    target.mMeMonApplyNameIv = null;
    target.mMeMonApplyName = null;
    target.mMeMonApplyHomeIv = null;
    target.mMeMonApplyHome = null;
    target.mMeMonApplyCarIv = null;
    target.mMeMonApplyCar = null;
    target.mMeMonApply = null;
    target.mMeMonFirstVp = null;

    // Each listener holds a reference to the activity, so removing it stops the views from keeping
    // a destroyed activity reachable.
    view2131231225.setOnClickListener(null);
    view2131231225 = null;
    view2131231223.setOnClickListener(null);
    view2131231223 = null;
    view2131231221.setOnClickListener(null);
    view2131231221 = null;
  }
}
