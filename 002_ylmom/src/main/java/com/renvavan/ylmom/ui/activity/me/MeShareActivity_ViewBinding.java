/*
 * Binds MeShareActivity's views for ButterKnife. The constructor finds four views by id in the
 * source view, assigns them to the activity's annotated fields and routes clicks on the detail
 * layout to onViewClicked through a debouncing listener. unbind clears those fields and the click
 * listener, and it may be called only once.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvavan.ylmom.R;

public class MeShareActivity_ViewBinding implements Unbinder {
  private MeShareActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View view7f0a01e7;

  @UiThread
  public MeShareActivity_ViewBinding(MeShareActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeShareActivity_ViewBinding(final MeShareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type.
    target.ylMeShareRv = Utils.findRequiredViewAsType(source, R.id.yl_me_share_rv, "field 'ylMeShareRv'", RecyclerView.class);
    target.ylShareMainTitle = Utils.findRequiredViewAsType(source, R.id.yl_share_main_title, "field 'ylShareMainTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yl_share_detail, "field 'ylShareDetail' and method 'onViewClicked'");
    target.ylShareDetail = Utils.castView(view, R.id.yl_share_detail, "field 'ylShareDetail'", LinearLayout.class);
    view7f0a01e7 = view;
    // The debouncing listener ignores clicks that come too close together before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ylShareIv = Utils.findRequiredViewAsType(source, R.id.yl_share_iv, "field 'ylShareIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeShareActivity target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ylMeShareRv = null;
    target.ylShareMainTitle = null;
    target.ylShareDetail = null;
    target.ylShareIv = null;

    // Removing the listener stops the view from holding a reference back to the activity.
    view7f0a01e7.setOnClickListener(null);
    view7f0a01e7 = null;
  }
}
