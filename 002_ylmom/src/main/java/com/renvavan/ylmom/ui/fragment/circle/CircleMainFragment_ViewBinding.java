/*
 * Fills CircleMainFragment's three view fields from the given root view by id and type, and sets
 * them back to null on unbind.
 */
package com.renvavan.ylmom.ui.fragment.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvavan.ylmom.R;
import com.renvavan.ylmom.view.QuickIndexBar;

public class CircleMainFragment_ViewBinding implements Unbinder {
  private CircleMainFragment target;

  @UiThread
  public CircleMainFragment_ViewBinding(CircleMainFragment target, View source) {
    this.target = target;

    // Throws if no view has this id or if it has the wrong type. The quoted field name appears in
    // that error.
    target.ylMeCircleMainRv = Utils.findRequiredViewAsType(source, R.id.yl_me_circle_main_rv, "field 'ylMeCircleMainRv'", RecyclerView.class);
    target.ylCircleQib = Utils.findRequiredViewAsType(source, R.id.yl_circle_qib, "field 'ylCircleQib'", QuickIndexBar.class);
    target.ylCircleTvLetter = Utils.findRequiredViewAsType(source, R.id.yl_circle_tv_letter, "field 'ylCircleTvLetter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleMainFragment target = this.target;
    // Unbinding works only once. Clearing target first makes a second call throw
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ylMeCircleMainRv = null;
    target.ylCircleQib = null;
    target.ylCircleTvLetter = null;
  }
}
