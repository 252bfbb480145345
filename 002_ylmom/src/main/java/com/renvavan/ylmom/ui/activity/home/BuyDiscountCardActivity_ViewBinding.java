/*
 * Connects BuyDiscountCardActivity's recyclerView field to the view with id rcv_discount_cards,
 * searching the window's decor view or a given root, and clears it in unbind.
 * Utils.findRequiredViewAsType fails when the view is missing or of the wrong type. unbind nulls
 * target first, so a second call throws IllegalStateException.
 */
package com.renvavan.ylmom.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvavan.ylmom.R;

public class BuyDiscountCardActivity_ViewBinding implements Unbinder {
  private BuyDiscountCardActivity target;

  @UiThread
  public BuyDiscountCardActivity_ViewBinding(BuyDiscountCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyDiscountCardActivity_ViewBinding(BuyDiscountCardActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_discount_cards, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyDiscountCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
