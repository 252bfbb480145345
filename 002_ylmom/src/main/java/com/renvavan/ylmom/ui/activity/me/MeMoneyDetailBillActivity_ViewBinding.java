/*
 * Assigns the eleven views of MeMoneyDetailBillActivity from its layout, and later releases them.
 * This covers the bill body rows and the shared title-bar controls. Each view is looked up by id
 * in a given view tree and assigned straight into the activity's package-visible fields. The
 * one-argument constructor uses the window's decor view as that tree, so it only works once the
 * layout has been set. unbind clears the same fields and refuses a second call.
 */
package com.renvavan.ylmom.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvavan.ylmom.R;

public class MeMoneyDetailBillActivity_ViewBinding implements Unbinder {
  private MeMoneyDetailBillActivity target;

  @UiThread
  public MeMoneyDetailBillActivity_ViewBinding(MeMoneyDetailBillActivity target) {
    // Uses the full window hierarchy, so setContentView must already have run, or the required
    // lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeMoneyDetailBillActivity_ViewBinding(MeMoneyDetailBillActivity target, View source) {
    // The target is kept only so that unbind can clear the same fields later.
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // the expected class; the quoted text names the field in that message.
    target.activityMeMoneyDetailBillOrder = Utils.findRequiredViewAsType(source, R.id.activity_me_money_detail_bill_order, "field 'activityMeMoneyDetailBillOrder'", TextView.class);
    target.activityMeMoneyDetailBillType = Utils.findRequiredViewAsType(source, R.id.activity_me_money_detail_bill_type, "field 'activityMeMoneyDetailBillType'", TextView.class);
    target.activityMeMoneyDetailBillIn = Utils.findRequiredViewAsType(source, R.id.activity_me_money_detail_bill_in, "field 'activityMeMoneyDetailBillIn'", TextView.class);
    target.activityMeMoneyDetailBillTime = Utils.findRequiredViewAsType(source, R.id.activity_me_money_detail_bill_time, "field 'activityMeMoneyDetailBillTime'", TextView.class);
    target.activityMeMoneyDetailBillStatus = Utils.findRequiredViewAsType(source, R.id.activity_me_money_detail_bill_status, "field 'activityMeMoneyDetailBillStatus'", TextView.class);
    target.activityMeMoneyDetailBillRemark = Utils.findRequiredViewAsType(source, R.id.activity_me_money_detail_bill_remark, "field 'activityMeMoneyDetailBillRemark'", TextView.class);
    // The title-bar views are bound here as well, so this screen's layout must contain the shared
    // title ids, or construction fails.
    target.comTitleBack = Utils.findRequiredViewAsType(source, R.id.com_title_back, "field 'comTitleBack'", RelativeLayout.class);
    target.comTitleTv = Utils.findRequiredViewAsType(source, R.id.com_title_tv, "field 'comTitleTv'", TextView.class);
    target.comTitleSettingIv = Utils.findRequiredViewAsType(source, R.id.com_title_setting_iv, "field 'comTitleSettingIv'", ImageView.class);
    target.comTitleSettingTv = Utils.findRequiredViewAsType(source, R.id.com_title_setting_tv, "field 'comTitleSettingTv'", TextView.class);
    target.activityMeMoneyDetailBillInName = Utils.findRequiredViewAsType(source, R.id.activity_me_money_detail_bill_in_name, "field 'activityMeMoneyDetailBillInName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeMoneyDetailBillActivity target = this.target;
    // The reference is dropped before the fields are cleared, so a repeated unbind throws here
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field removes the activity's references to this layout's views.
    target.activityMeMoneyDetailBillOrder = null;
    target.activityMeMoneyDetailBillType = null;
    target.activityMeMoneyDetailBillIn = null;
    target.activityMeMoneyDetailBillTime = null;
    target.activityMeMoneyDetailBillStatus = null;
    target.activityMeMoneyDetailBillRemark = null;
    target.comTitleBack = null;
    target.comTitleTv = null;
    target.comTitleSettingIv = null;
    target.comTitleSettingTv = null;
    target.activityMeMoneyDetailBillInName = null;
  }
}
