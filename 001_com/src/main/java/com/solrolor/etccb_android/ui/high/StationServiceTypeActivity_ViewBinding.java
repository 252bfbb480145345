/*
 * Connects StationServiceTypeActivity's annotated fields and its click handler to the views in its
 * layout. The constructor looks up each view by id and stores it in the activity's field. On the
 * four tile layouts it also sets a click listener that forwards to onclick, and it keeps those
 * tile views here so unbind can later detach the listeners. unbind reverses this work once: it
 * forgets the target, nulls the activity's view fields and removes the listeners. A second call
 * throws.
 */
package com.solrolor.etccb_android.ui.high;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrolor.etccb_android.R;

public class StationServiceTypeActivity_ViewBinding implements Unbinder {
  private StationServiceTypeActivity target;

  private View llayoutType1View;
  private View llayoutType2View;
  private View llayoutType3View;
  private View llayoutType4View;

  /**
   * Uses the window's decor view as the root, so setContentView must already have run before
   * binding.
   */
  @UiThread
  public StationServiceTypeActivity_ViewBinding(StationServiceTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StationServiceTypeActivity_ViewBinding(final StationServiceTypeActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field when the id is missing or the
    // view has the wrong type, instead of leaving the field null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivType1 = Utils.findRequiredViewAsType(source, R.id.iv_type1, "field 'ivType1'", ImageView.class);
    target.tvType1 = Utils.findRequiredViewAsType(source, R.id.tv_type1, "field 'tvType1'", TextView.class);
    // The tile is first looked up as a plain View so that one reference can be cast into the field
    // and also kept for removing its listener in unbind.
    view = Utils.findRequiredView(source, R.id.llayout_type1, "field 'llayoutType1' and method 'onclick'");
    target.llayoutType1 = Utils.castView(view, R.id.llayout_type1, "field 'llayoutType1'", LinearLayout.class);
    llayoutType1View = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    target.ivType2 = Utils.findRequiredViewAsType(source, R.id.iv_type2, "field 'ivType2'", ImageView.class);
    target.tvType2 = Utils.findRequiredViewAsType(source, R.id.tv_type2, "field 'tvType2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayout_type2, "field 'llayoutType2' and method 'onclick'");
    target.llayoutType2 = Utils.castView(view, R.id.llayout_type2, "field 'llayoutType2'", LinearLayout.class);
    llayoutType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    target.ivType3 = Utils.findRequiredViewAsType(source, R.id.iv_type3, "field 'ivType3'", ImageView.class);
    target.tvType3 = Utils.findRequiredViewAsType(source, R.id.tv_type3, "field 'tvType3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayout_type3, "field 'llayoutType3' and method 'onclick'");
    target.llayoutType3 = Utils.castView(view, R.id.llayout_type3, "field 'llayoutType3'", LinearLayout.class);
    llayoutType3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    target.ivType4 = Utils.findRequiredViewAsType(source, R.id.iv_type4, "field 'ivType4'", ImageView.class);
    target.tvType4 = Utils.findRequiredViewAsType(source, R.id.tv_type4, "field 'tvType4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayout_type4, "field 'llayoutType4' and method 'onclick'");
    target.llayoutType4 = Utils.castView(view, R.id.llayout_type4, "field 'llayoutType4'", LinearLayout.class);
    llayoutType4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target also serves as the bound flag. It is copied to a local and set to null first, so a
    // repeated unbind hits the check and throws.
    StationServiceTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivType1 = null;
    target.tvType1 = null;
    target.llayoutType1 = null;
    target.ivType2 = null;
    target.tvType2 = null;
    target.llayoutType2 = null;
    target.ivType3 = null;
    target.tvType3 = null;
    target.llayoutType3 = null;
    target.ivType4 = null;
    target.tvType4 = null;
    target.llayoutType4 = null;

    // Detaching the listeners stops later clicks from calling onclick on an activity whose view
    // fields are already null.
    llayoutType1View.setOnClickListener(null);
    llayoutType1View = null;
    llayoutType2View.setOnClickListener(null);
    llayoutType2View = null;
    llayoutType3View.setOnClickListener(null);
    llayoutType3View = null;
    llayoutType4View.setOnClickListener(null);
    llayoutType4View = null;
  }
}
