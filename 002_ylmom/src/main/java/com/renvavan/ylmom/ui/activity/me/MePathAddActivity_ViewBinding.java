/*
 * Binds the views of MePathAddActivity's layout to the activity's fields, and routes clicks on six
 * of them to the activity's single onClick method, implementing ButterKnife's Unbinder. The
 * constructor looks up every view under the given root and casts it to its field's type. For each
 * clickable view it also keeps a private reference and attaches a debouncing listener. unbind
 * reverses this and may be called at most once; afterwards the activity's fields are null and the
 * six listeners are detached.
 */
package com.renvavan.ylmom.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvavan.ylmom.R;

public class MePathAddActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private MePathAddActivity target;

  /**
   * Private copies of the six clickable views, kept only so unbind can remove their listeners
   * after the activity's own fields have been cleared.
   */
  private View mYlMePathStartAdrView;
  private View mYlMePathEndAdrView;
  private View mYlMePathReturnIvView;
  private View mYlMePathAddTimeTvView;
  private View mYlMePathAddLocationView;
  private View mYlMePathAddBtView;

  /**
   * Uses the window's decor view as the lookup root, so every id below must exist somewhere in the
   * activity's view hierarchy.
   */
  @UiThread
  public MePathAddActivity_ViewBinding(MePathAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MePathAddActivity_ViewBinding(final MePathAddActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException naming the field if the id is absent or the view
    // has a different type, so a layout change that drops or retypes a view fails here at bind
    // time rather than later with a null.
    target.mComTitleBack = Utils.findRequiredViewAsType(source, R.id.com_title_back, "field 'mComTitleBack'", RelativeLayout.class);
    target.mComTitleTv = Utils.findRequiredViewAsType(source, R.id.com_title_tv, "field 'mComTitleTv'", TextView.class);
    target.mComTitleSettingIv = Utils.findRequiredViewAsType(source, R.id.com_title_setting_iv, "field 'mComTitleSettingIv'", ImageView.class);
    target.mComTitleSettingTv = Utils.findRequiredViewAsType(source, R.id.com_title_setting_tv, "field 'mComTitleSettingTv'", TextView.class);
    target.mYlMePathStartAdrTv = Utils.findRequiredViewAsType(source, R.id.yl_me_path_start_adr_tv, "field 'mYlMePathStartAdrTv'", TextView.class);
    // Clickable views take two steps: findRequiredView gets the raw View, with a description
    // naming both the field and the method for the error text, then castView narrows it for the
    // field while the uncast view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.yl_me_path_start_adr, "field 'mYlMePathStartAdr' and method 'onClick'");
    target.mYlMePathStartAdr = Utils.castView(view, R.id.yl_me_path_start_adr, "field 'mYlMePathStartAdr'", LinearLayout.class);
    mYlMePathStartAdrView = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // double tap does not run onClick twice; all six listeners call the same target.onClick, which
    // must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain View field with no cast, so any view type under this id satisfies it.
    target.mYlMePathAdrView = Utils.findRequiredView(source, R.id.yl_me_path_adr_view, "field 'mYlMePathAdrView'");
    target.mYlMePathEndAdrTv = Utils.findRequiredViewAsType(source, R.id.yl_me_path_end_adr_tv, "field 'mYlMePathEndAdrTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yl_me_path_end_adr, "field 'mYlMePathEndAdr' and method 'onClick'");
    target.mYlMePathEndAdr = Utils.castView(view, R.id.yl_me_path_end_adr, "field 'mYlMePathEndAdr'", LinearLayout.class);
    mYlMePathEndAdrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yl_me_path_return_iv, "field 'mYlMePathReturnIv' and method 'onClick'");
    target.mYlMePathReturnIv = Utils.castView(view, R.id.yl_me_path_return_iv, "field 'mYlMePathReturnIv'", LinearLayout.class);
    mYlMePathReturnIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yl_me_path_add_time_tv, "field 'mYlMePathAddTimeTv' and method 'onClick'");
    target.mYlMePathAddTimeTv = Utils.castView(view, R.id.yl_me_path_add_time_tv, "field 'mYlMePathAddTimeTv'", TextView.class);
    mYlMePathAddTimeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mYlMePathAddSchoolTv = Utils.findRequiredViewAsType(source, R.id.yl_me_path_add_school_tv, "field 'mYlMePathAddSchoolTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.yl_me_path_add_location, "field 'mYlMePathAddLocation' and method 'onClick'");
    target.mYlMePathAddLocation = Utils.castView(view, R.id.yl_me_path_add_location, "field 'mYlMePathAddLocation'", ImageView.class);
    mYlMePathAddLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yl_me_path_add_bt, "field 'mYlMePathAddBt' and method 'onClick'");
    target.mYlMePathAddBt = Utils.castView(view, R.id.yl_me_path_add_bt, "field 'mYlMePathAddBt'", TextView.class);
    mYlMePathAddBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mYlMePathAddNews = Utils.findRequiredViewAsType(source, R.id.yl_me_path_add_news, "field 'mYlMePathAddNews'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MePathAddActivity target = this.target;
    // A second call fails fast instead of dereferencing the listener views, which the first call
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so the guard above treats the binding as released even if a later
    // step throws.
    this.target = null;

    target.mComTitleBack = null;
    target.mComTitleTv = null;
    target.mComTitleSettingIv = null;
    target.mComTitleSettingTv = null;
    target.mYlMePathStartAdrTv = null;
    target.mYlMePathStartAdr = null;
    target.mYlMePathAdrView = null;
    target.mYlMePathEndAdrTv = null;
    target.mYlMePathEndAdr = null;
    target.mYlMePathReturnIv = null;
    target.mYlMePathAddTimeTv = null;
    target.mYlMePathAddSchoolTv = null;
    target.mYlMePathAddLocation = null;
    target.mYlMePathAddBt = null;
    target.mYlMePathAddNews = null;

    // Listeners are removed through the kept references because the activity fields were nulled
    // above; this lets the views drop the anonymous listeners that hold the activity.
    mYlMePathStartAdrView.setOnClickListener(null);
    mYlMePathStartAdrView = null;
    mYlMePathEndAdrView.setOnClickListener(null);
    mYlMePathEndAdrView = null;
    mYlMePathReturnIvView.setOnClickListener(null);
    mYlMePathReturnIvView = null;
    mYlMePathAddTimeTvView.setOnClickListener(null);
    mYlMePathAddTimeTvView = null;
    mYlMePathAddLocationView.setOnClickListener(null);
    mYlMePathAddLocationView = null;
    mYlMePathAddBtView.setOnClickListener(null);
    mYlMePathAddBtView = null;
  }
}
