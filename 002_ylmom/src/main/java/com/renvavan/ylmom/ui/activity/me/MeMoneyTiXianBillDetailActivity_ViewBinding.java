/*
 * Assigns the eleven views used by MeMoneyTiXianBillDetailActivity, and later releases them. These
 * are the four shared title-bar controls, six text rows and the wrapper of the reason row. Each
 * view is found by resource id in a view tree and written directly into the activity's
 * package-visible field. The one-argument constructor passes the window's decor view as that tree,
 * so it needs the layout to be set first. unbind nulls the same fields and throws if called again.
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
import butterknife.internal.Utils;

import com.renvavan.ylmom.R;

public class MeMoneyTiXianBillDetailActivity_ViewBinding implements Unbinder {
  private MeMoneyTiXianBillDetailActivity target;

  @UiThread
  public MeMoneyTiXianBillDetailActivity_ViewBinding(
      MeMoneyTiXianBillDetailActivity target) {
    // Searches the whole window, so the content view must be set before this runs, or every
    // required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeMoneyTiXianBillDetailActivity_ViewBinding(MeMoneyTiXianBillDetailActivity target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class raises IllegalStateException; the quoted field
    // name is only part of that message.
    target.comTitleBack = Utils.findRequiredViewAsType(source, R.id.com_title_back, "field 'comTitleBack'", RelativeLayout.class);
    target.comTitleTv = Utils.findRequiredViewAsType(source, R.id.com_title_tv, "field 'comTitleTv'", TextView.class);
    target.comTitleSettingIv = Utils.findRequiredViewAsType(source, R.id.com_title_setting_iv, "field 'comTitleSettingIv'", ImageView.class);
    target.comTitleSettingTv = Utils.findRequiredViewAsType(source, R.id.com_title_setting_tv, "field 'comTitleSettingTv'", TextView.class);
    target.activityMeMoneyTxDetailType = Utils.findRequiredViewAsType(source, R.id.activity_me_money_tx_detail_type, "field 'activityMeMoneyTxDetailType'", TextView.class);
    target.activityMeMoneyTxDetailAccount = Utils.findRequiredViewAsType(source, R.id.activity_me_money_tx_detail_account, "field 'activityMeMoneyTxDetailAccount'", TextView.class);
    target.activityMeMoneyTxDetailMoney = Utils.findRequiredViewAsType(source, R.id.activity_me_money_tx_detail_money, "field 'activityMeMoneyTxDetailMoney'", TextView.class);
    target.activityMeMoneyTxDetailTime = Utils.findRequiredViewAsType(source, R.id.activity_me_money_tx_detail_time, "field 'activityMeMoneyTxDetailTime'", TextView.class);
    target.activityMeMoneyTxDetailYeStatus = Utils.findRequiredViewAsType(source, R.id.activity_me_money_tx_detail_ye_status, "field 'activityMeMoneyTxDetailYeStatus'", TextView.class);
    target.activityMeMoneyTxDetailYeRemark = Utils.findRequiredViewAsType(source, R.id.activity_me_money_tx_detail_ye_remark, "field 'activityMeMoneyTxDetailYeRemark'", TextView.class);
    // This binds the wrapper as well as the reason text, so that initData can hide or show the
    // whole row.
    target.activityRemarkLl = Utils.findRequiredViewAsType(source, R.id.activity_remark_ll, "field 'activityRemarkLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeMoneyTiXianBillDetailActivity target = this.target;
    // The target is cleared first, so a second unbind throws here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's hold on the views of this layout.
    target.comTitleBack = null;
    target.comTitleTv = null;
    target.comTitleSettingIv = null;
    target.comTitleSettingTv = null;
    target.activityMeMoneyTxDetailType = null;
    target.activityMeMoneyTxDetailAccount = null;
    target.activityMeMoneyTxDetailMoney = null;
    target.activityMeMoneyTxDetailTime = null;
    target.activityMeMoneyTxDetailYeStatus = null;
    target.activityMeMoneyTxDetailYeRemark = null;
    target.activityRemarkLl = null;
  }
}
