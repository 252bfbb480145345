/*
 * Binds the fragment's one RecyclerView from a layout root into its field, and unbind clears that
 * field once.
 */
package com.renvavan.ylmom.ui.fragment.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvavan.ylmom.R;

public class MeOrderAllFragment_ViewBinding implements Unbinder {
  private MeOrderAllFragment target;

  @UiThread
  public MeOrderAllFragment_ViewBinding(MeOrderAllFragment target, View source) {
    this.target = target;

    target.moduleCommonRv = Utils.findRequiredViewAsType(source, R.id.module_common_rv, "field 'moduleCommonRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local, then nulling it, makes a repeated unbind throw
    // IllegalStateException.
    MeOrderAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moduleCommonRv = null;
  }
}
