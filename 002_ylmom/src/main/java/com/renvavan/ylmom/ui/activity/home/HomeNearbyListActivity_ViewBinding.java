/*
 * Finds the thirteen views that HomeNearbyListActivity declares with BindView inside a root view
 * and stores them in its fields, and unbind nulls all of them again. No view here gets a click
 * listener, so unbind only clears fields.
 */
package com.renvavan.ylmom.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvavan.ylmom.R;

public class HomeNearbyListActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; null after unbind.
   */
  private HomeNearbyListActivity target;

  @UiThread
  public HomeNearbyListActivity_ViewBinding(HomeNearbyListActivity target) {
    // With only the activity given, the search root is its window's decor view, so the ids may sit
    // anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeNearbyListActivity_ViewBinding(HomeNearbyListActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type;
    // binding stops at the first such failure.
    target.ylMomPendRv = Utils.findRequiredViewAsType(source, R.id.yl_mom_pend_rv, "field 'ylMomPendRv'", RecyclerView.class);
    target.comTitleBack = Utils.findRequiredViewAsType(source, R.id.com_title_back, "field 'comTitleBack'", RelativeLayout.class);
    target.comTitleTv = Utils.findRequiredViewAsType(source, R.id.com_title_tv, "field 'comTitleTv'", TextView.class);
    target.comTitleSettingIv = Utils.findRequiredViewAsType(source, R.id.com_title_setting_iv, "field 'comTitleSettingIv'", ImageView.class);
    target.comTitleSettingTv = Utils.findRequiredViewAsType(source, R.id.com_title_setting_tv, "field 'comTitleSettingTv'", TextView.class);
    target.ylMomPendTime = Utils.findRequiredViewAsType(source, R.id.yl_mom_pend_time, "field 'ylMomPendTime'", TextView.class);
    target.ylMomPendStart = Utils.findRequiredViewAsType(source, R.id.yl_mom_pend_start, "field 'ylMomPendStart'", TextView.class);
    target.ylMomPendEnd = Utils.findRequiredViewAsType(source, R.id.yl_mom_pend_end, "field 'ylMomPendEnd'", TextView.class);
    target.ylMomPendDo = Utils.findRequiredViewAsType(source, R.id.yl_mom_pend_do, "field 'ylMomPendDo'", TextView.class);
    target.ylMomPendChild = Utils.findRequiredViewAsType(source, R.id.yl_mom_pend_child, "field 'ylMomPendChild'", TextView.class);
    target.ylMomPendKhIv = Utils.findRequiredViewAsType(source, R.id.yl_mom_pend_kh_iv, "field 'ylMomPendKhIv'", ImageView.class);
    target.ylMomPendDinnerIv = Utils.findRequiredViewAsType(source, R.id.yl_mom_pend_dinner_iv, "field 'ylMomPendDinnerIv'", ImageView.class);
    // The detail section is bound here too, because the activity makes it visible after the list
    // loads.
    target.ylMomPendDetailAllLl = Utils.findRequiredViewAsType(source, R.id.yl_mom_pend_detail_all_ll, "field 'ylMomPendDetailAllLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNearbyListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first; a later unbind finds it null and throws, so each binding can be
    // released only once.
    this.target = null;

    // After this the activity's view fields are null, so its code must not touch them once unbind
    // has run.
    target.ylMomPendRv = null;
    target.comTitleBack = null;
    target.comTitleTv = null;
    target.comTitleSettingIv = null;
    target.comTitleSettingTv = null;
    target.ylMomPendTime = null;
    target.ylMomPendStart = null;
    target.ylMomPendEnd = null;
    target.ylMomPendDo = null;
    target.ylMomPendChild = null;
    target.ylMomPendKhIv = null;
    target.ylMomPendDinnerIv = null;
    target.ylMomPendDetailAllLl = null;
  }
}
