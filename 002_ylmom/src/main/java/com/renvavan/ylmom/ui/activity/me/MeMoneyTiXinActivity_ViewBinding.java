/*
 * Connects MeMoneyTiXinActivity's annotated fields to views found under a root view and routes
 * clicks on four of them to onViewClicked. The constructor must run after the layout is set,
 * because every lookup is required and throws if its id is absent. unbind clears the fields and
 * listeners and may be called only once.
 */
package com.renvavan.ylmom.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvavan.ylmom.R;

public class MeMoneyTiXinActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds null and throws.
   */
  private MeMoneyTiXinActivity target;

  /**
   * Keeps the four clickable views so unbind can detach their listeners.
   */
  private View zfbLlView;
  private View yhkLlView;
  private View yhkAccountView;
  private View btView;

  @UiThread
  public MeMoneyTiXinActivity_ViewBinding(MeMoneyTiXinActivity target) {
    // Uses the window's decor view as the search root, which covers every view in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeMoneyTiXinActivity_ViewBinding(final MeMoneyTiXinActivity target, View source) {
    this.target = target;

    View view;
    // Type-checked lookups; the quoted field name appears in the error raised when the id is
    // missing or has a different view type.
    target.comTitleBack = Utils.findRequiredViewAsType(source, R.id.com_title_back, "field 'comTitleBack'", RelativeLayout.class);
    target.comTitleTv = Utils.findRequiredViewAsType(source, R.id.com_title_tv, "field 'comTitleTv'", TextView.class);
    target.comTitleSettingIv = Utils.findRequiredViewAsType(source, R.id.com_title_setting_iv, "field 'comTitleSettingIv'", ImageView.class);
    target.comTitleSettingTv = Utils.findRequiredViewAsType(source, R.id.com_title_setting_tv, "field 'comTitleSettingTv'", TextView.class);
    target.ylMeMoneyTxZfbCb = Utils.findRequiredViewAsType(source, R.id.yl_me_money_tx_zfb_cb, "field 'ylMeMoneyTxZfbCb'", CheckBox.class);
    // Clickable views are looked up as a plain View first, so the same object can be cast for the
    // field, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.yl_me_money_tx_zfb_ll, "field 'ylMeMoneyTxZfbLl' and method 'onViewClicked'");
    target.ylMeMoneyTxZfbLl = Utils.castView(view, R.id.yl_me_money_tx_zfb_ll, "field 'ylMeMoneyTxZfbLl'", LinearLayout.class);
    zfbLlView = view;
    // DebouncingOnClickListener ignores repeat clicks in quick succession, so rapid taps on a view
    // such as submit reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ylMeMoneyTxYhkCb = Utils.findRequiredViewAsType(source, R.id.yl_me_money_tx_yhk_cb, "field 'ylMeMoneyTxYhkCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.yl_me_money_tx_yhk_ll, "field 'ylMeMoneyTxYhkLl' and method 'onViewClicked'");
    target.ylMeMoneyTxYhkLl = Utils.castView(view, R.id.yl_me_money_tx_yhk_ll, "field 'ylMeMoneyTxYhkLl'", LinearLayout.class);
    yhkLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ylMeMoneyTxZfbMoney = Utils.findRequiredViewAsType(source, R.id.yl_me_money_tx_zfb_money, "field 'ylMeMoneyTxZfbMoney'", EditText.class);
    target.ylMeMoneyTxZfbAccount = Utils.findRequiredViewAsType(source, R.id.yl_me_money_tx_zfb_account, "field 'ylMeMoneyTxZfbAccount'", EditText.class);
    target.ylMeMoneyTxZfbName = Utils.findRequiredViewAsType(source, R.id.yl_me_money_tx_zfb_name, "field 'ylMeMoneyTxZfbName'", EditText.class);
    target.ylMeMoneyTxZfbAll = Utils.findRequiredViewAsType(source, R.id.yl_me_money_tx_zfb_all, "field 'ylMeMoneyTxZfbAll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.yl_me_money_tx_yhk_account, "field 'ylMeMoneyTxYhkAccount' and method 'onViewClicked'");
    target.ylMeMoneyTxYhkAccount = Utils.castView(view, R.id.yl_me_money_tx_yhk_account, "field 'ylMeMoneyTxYhkAccount'", TextView.class);
    yhkAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ylMeMoneyTxYhkName = Utils.findRequiredViewAsType(source, R.id.yl_me_money_tx_yhk_name, "field 'ylMeMoneyTxYhkName'", EditText.class);
    target.ylMeMoneyTxYhkAll = Utils.findRequiredViewAsType(source, R.id.yl_me_money_tx_yhk_all, "field 'ylMeMoneyTxYhkAll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.yl_me_money_tx_bt, "field 'ylMeMoneyTxBt' and method 'onViewClicked'");
    target.ylMeMoneyTxBt = Utils.castView(view, R.id.yl_me_money_tx_bt, "field 'ylMeMoneyTxBt'", TextView.class);
    btView = view;
    // The submit button is the entry point to doTiXin through onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ylMeMoneyTxMoneyKy = Utils.findRequiredViewAsType(source, R.id.yl_me_money_tx_money_ky, "field 'ylMeMoneyTxMoneyKy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeMoneyTiXinActivity target = this.target;
    // Guards against a second call after the bindings are gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.comTitleBack = null;
    target.comTitleTv = null;
    target.comTitleSettingIv = null;
    target.comTitleSettingTv = null;
    target.ylMeMoneyTxZfbCb = null;
    target.ylMeMoneyTxZfbLl = null;
    target.ylMeMoneyTxYhkCb = null;
    target.ylMeMoneyTxYhkLl = null;
    target.ylMeMoneyTxZfbMoney = null;
    target.ylMeMoneyTxZfbAccount = null;
    target.ylMeMoneyTxZfbName = null;
    target.ylMeMoneyTxZfbAll = null;
    target.ylMeMoneyTxYhkAccount = null;
    target.ylMeMoneyTxYhkName = null;
    target.ylMeMoneyTxYhkAll = null;
    target.ylMeMoneyTxBt = null;
    target.ylMeMoneyTxMoneyKy = null;

    // Removing the listeners drops the anonymous classes that capture the activity.
    zfbLlView.setOnClickListener(null);
    zfbLlView = null;
    yhkLlView.setOnClickListener(null);
    yhkLlView = null;
    yhkAccountView.setOnClickListener(null);
    yhkAccountView = null;
    btView.setOnClickListener(null);
    btView = null;
  }
}
