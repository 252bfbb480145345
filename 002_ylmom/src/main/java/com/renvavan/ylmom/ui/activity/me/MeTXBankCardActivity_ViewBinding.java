/*
 * Binds a RecyclerView and a no-data placeholder (image, text and their container) from the
 * activity's layout into fields of MeTXBankCardActivity, and clears them again on unbind. The
 * one-argument constructor searches the whole window, while unbind nulls every field and refuses a
 * second call.
 */
package com.renvavan.ylmom.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvavan.ylmom.R;

public class MeTXBankCardActivity_ViewBinding implements Unbinder {
  private MeTXBankCardActivity target;

  @UiThread
  public MeTXBankCardActivity_ViewBinding(MeTXBankCardActivity target) {
    // Using the window's decor view lets every lookup search the activity's full view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeTXBankCardActivity_ViewBinding(MeTXBankCardActivity target, View source) {
    this.target = target;

    // The field ylMeChildRv is bound to the shared id yl_common_rv, and the quoted description is
    // what appears in the error if the view is missing or has another type.
    target.ylMeChildRv = Utils.findRequiredViewAsType(source, R.id.yl_common_rv, "field 'ylMeChildRv'", RecyclerView.class);
    target.ylCommonNoDataIv = Utils.findRequiredViewAsType(source, R.id.yl_common_no_data_iv, "field 'ylCommonNoDataIv'", ImageView.class);
    target.ylCommonNoDataTv = Utils.findRequiredViewAsType(source, R.id.yl_common_no_data_tv, "field 'ylCommonNoDataTv'", TextView.class);
    target.ylCommonNoData = Utils.findRequiredViewAsType(source, R.id.yl_common_no_data, "field 'ylCommonNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeTXBankCardActivity target = this.target;
    // Calling unbind a second time throws rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ylMeChildRv = null;
    target.ylCommonNoDataIv = null;
    target.ylCommonNoDataTv = null;
    target.ylCommonNoData = null;
  }
}
