/*
 * Connects the activity's view fields to views in its layout and clears them again. The
 * one-argument constructor searches from the window's decor view. The two-argument one looks up
 * each id under the given root, casts the view to its field's type and assigns it. It fails if any
 * view is missing or has another type. unbind drops the target and sets every field to null, and a
 * second call throws.
 */
package com.renvavan.ylmom.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvavan.ylmom.R;

public class CustomPathActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  private CustomPathActivity target;

  @UiThread
  public CustomPathActivity_ViewBinding(CustomPathActivity target) {
    // Using the decor view as the root covers the whole window, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomPathActivity_ViewBinding(CustomPathActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the error message if the id is absent or the view has the
    // wrong type.
    target.comTitleBack = Utils.findRequiredViewAsType(source, R.id.com_title_back, "field 'comTitleBack'", RelativeLayout.class);
    target.comTitleTv = Utils.findRequiredViewAsType(source, R.id.com_title_tv, "field 'comTitleTv'", TextView.class);
    target.comTitleSettingIv = Utils.findRequiredViewAsType(source, R.id.com_title_setting_iv, "field 'comTitleSettingIv'", ImageView.class);
    target.comTitleSettingTv = Utils.findRequiredViewAsType(source, R.id.com_title_setting_tv, "field 'comTitleSettingTv'", TextView.class);
    target.ylItemPathAddAdrTv = Utils.findRequiredViewAsType(source, R.id.yl_item_path_add_adr_tv, "field 'ylItemPathAddAdrTv'", TextView.class);
    target.ylItemPathAddAdr = Utils.findRequiredViewAsType(source, R.id.yl_item_path_add_adr, "field 'ylItemPathAddAdr'", LinearLayout.class);
    target.ylItemPathAddEt = Utils.findRequiredViewAsType(source, R.id.yl_item_path_add_et, "field 'ylItemPathAddEt'", AutoCompleteTextView.class);
    target.ylItemPathAddRv = Utils.findRequiredViewAsType(source, R.id.yl_item_path_add_rv, "field 'ylItemPathAddRv'", RecyclerView.class);
    target.ylItemPathHomeRv = Utils.findRequiredViewAsType(source, R.id.yl_item_path_home_rv, "field 'ylItemPathHomeRv'", RecyclerView.class);
    target.ylItemPathNoData = Utils.findRequiredViewAsType(source, R.id.yl_item_path_no_data, "field 'ylItemPathNoData'", LinearLayout.class);
    target.ylItemPathLl = Utils.findRequiredViewAsType(source, R.id.yl_item_path_ll, "field 'ylItemPathLl'", RelativeLayout.class);
    target.ylItemPathHomeNoData = Utils.findRequiredViewAsType(source, R.id.yl_item_path_home_no_data, "field 'ylItemPathHomeNoData'", LinearLayout.class);
    target.ylItemPathHomeLl = Utils.findRequiredViewAsType(source, R.id.yl_item_path_home_ll, "field 'ylItemPathHomeLl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomPathActivity target = this.target;
    // A repeated unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the check above.
    this.target = null;

    // Setting each field to null drops the activity's references to its views.
    target.comTitleBack = null;
    target.comTitleTv = null;
    target.comTitleSettingIv = null;
    target.comTitleSettingTv = null;
    target.ylItemPathAddAdrTv = null;
    target.ylItemPathAddAdr = null;
    target.ylItemPathAddEt = null;
    target.ylItemPathAddRv = null;
    target.ylItemPathHomeRv = null;
    target.ylItemPathNoData = null;
    target.ylItemPathLl = null;
    target.ylItemPathHomeNoData = null;
    target.ylItemPathHomeLl = null;
  }
}
