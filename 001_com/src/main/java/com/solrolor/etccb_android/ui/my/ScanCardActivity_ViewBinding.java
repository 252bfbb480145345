/*
 * Binds the card screen's five view fields to their views in a layout tree, and clears them again
 * on unbind. Binding must come before the activity reads the fields. After unbind the fields are
 * null, and a second unbind throws.
 */
package com.solrolor.etccb_android.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrolor.etccb_android.R;

public class ScanCardActivity_ViewBinding implements Unbinder {
  private ScanCardActivity target;

  @UiThread
  public ScanCardActivity_ViewBinding(ScanCardActivity target) {
    // This constructor looks views up from the activity's window decor view, so it has to run
    // after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanCardActivity_ViewBinding(ScanCardActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the view id is absent or of the
    // wrong type.
    target.iv_scanImg = Utils.findRequiredViewAsType(source, R.id.iv_scanImg, "field 'iv_scanImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.tel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'tel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanCardActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so later calls fail fast
    // instead of clearing the fields again.
    this.target = null;

    target.iv_scanImg = null;
    target.toolbar = null;
    target.img = null;
    target.name = null;
    target.tel = null;
  }
}
