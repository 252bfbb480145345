/*
 * Binds MeSiteApplyActivity's title-bar, header-tab and pager fields to views found by id, and
 * routes clicks on both header tabs to its onViewClicked(View). Each lookup throws when an id is
 * missing or the view has a different type. Both clicked views are kept in fields so unbind can
 * detach their listeners after clearing the activity's fields. unbind may be called only once.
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

public class MeSiteApplyActivity_ViewBinding implements Unbinder {
  private MeSiteApplyActivity target;

  private View meMonApplyHomeView;

  private View meMonApplyNameView;

  @UiThread
  public MeSiteApplyActivity_ViewBinding(MeSiteApplyActivity target) {
    // Searching from the decor view lets ids in both the title bar and the content area resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeSiteApplyActivity_ViewBinding(final MeSiteApplyActivity target, View source) {
    this.target = target;

    View view;
    target.mComTitleBack = Utils.findRequiredViewAsType(source, R.id.com_title_back, "field 'mComTitleBack'", RelativeLayout.class);
    target.mComTitleTv = Utils.findRequiredViewAsType(source, R.id.com_title_tv, "field 'mComTitleTv'", TextView.class);
    target.mComTitleSettingIv = Utils.findRequiredViewAsType(source, R.id.com_title_setting_iv, "field 'mComTitleSettingIv'", ImageView.class);
    target.mComTitleSettingTv = Utils.findRequiredViewAsType(source, R.id.com_title_setting_tv, "field 'mComTitleSettingTv'", TextView.class);
    target.mMeMonApplyNameIv = Utils.findRequiredViewAsType(source, R.id.me_mon_apply_name_iv, "field 'mMeMonApplyNameIv'", ImageView.class);
    target.mMeMonApplyHomeIv = Utils.findRequiredViewAsType(source, R.id.me_mon_apply_home_iv, "field 'mMeMonApplyHomeIv'", ImageView.class);
    // This id is both a field and a click target, so one lookup serves both uses and the view is
    // then cast to LinearLayout separately.
    view = Utils.findRequiredView(source, R.id.me_mon_apply_home, "field 'mMeMonApplyHome' and method 'onViewClicked'");
    target.mMeMonApplyHome = Utils.castView(view, R.id.me_mon_apply_home, "field 'mMeMonApplyHome'", LinearLayout.class);
    meMonApplyHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onViewClicked can tell the two tabs apart by their
        // ids.
        target.onViewClicked(p0);
      }
    });
    target.mMeMonFirstVp = Utils.findRequiredViewAsType(source, R.id.me_site_first_vp, "field 'mMeMonFirstVp'", NoScrollViewPager.class);
    target.mMeMonApply = Utils.findRequiredViewAsType(source, R.id.me_mon_apply, "field 'mMeMonApply'", LinearLayout.class);
    // Only the click is bound for this id; the activity gets its own reference through
    // findViewById in initTitle.
    view = Utils.findRequiredView(source, R.id.me_mon_apply_name, "method 'onViewClicked'");
    meMonApplyNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeSiteApplyActivity target = this.target;
    // Nulling target before clearing the fields makes a repeated unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mComTitleBack = null;
    target.mComTitleTv = null;
    target.mComTitleSettingIv = null;
    target.mComTitleSettingTv = null;
    target.mMeMonApplyNameIv = null;
    target.mMeMonApplyHomeIv = null;
    target.mMeMonApplyHome = null;
    target.mMeMonFirstVp = null;
    target.mMeMonApply = null;

    // Both listeners hold a reference to the activity, so removing them releases it from the tab
    // views.
    meMonApplyHomeView.setOnClickListener(null);
    meMonApplyHomeView = null;
    meMonApplyNameView.setOnClickListener(null);
    meMonApplyNameView = null;
  }
}
