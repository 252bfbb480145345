/*
 * Binds the activity's RecyclerView field to the yl_common_rv view in the given root and clears
 * that field again on unbind, so the activity keeps no view reference after unbinding.
 */
package com.renvavan.ylmom.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvavan.ylmom.R;

public class MeBankAddSelectBankNameActivity_ViewBinding implements Unbinder {
  private MeBankAddSelectBankNameActivity target;

  @UiThread
  public MeBankAddSelectBankNameActivity_ViewBinding(MeBankAddSelectBankNameActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeBankAddSelectBankNameActivity_ViewBinding(MeBankAddSelectBankNameActivity target,
      View source) {
    this.target = target;

    target.ylCommonRv = Utils.findRequiredViewAsType(source, R.id.yl_common_rv, "field 'ylCommonRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeBankAddSelectBankNameActivity target = this.target;
    // Target is nulled on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ylCommonRv = null;
  }
}
