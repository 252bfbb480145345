/*
 * Connects MeMomCarApplyActivity to its layout: the constructor looks up twenty-one views by id,
 * casts each to the expected widget type and stores it in the activity's matching field. Nine of
 * them, the ones whose lookup text also names method 'onClick', additionally get a debouncing
 * click listener that calls the activity's onClick, and are kept in this object's own fields.
 * unbind undoes this: it nulls all twenty-one activity fields, removes the nine listeners and may
 * run only once.
 */
package com.renvavan.ylmom.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvavan.ylmom.R;

public class MeMomCarApplyActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding fills; unbind sets it to null and then uses that null
   * to detect a second call.
   */
  private MeMomCarApplyActivity target;

  /**
   * This and the following eight View fields keep each click-bound view, so unbind can still reach
   * it to remove its listener after the activity's own field has been nulled.
   */
  private View driveJustView;

  private View driveJustDeleteView;

  private View driveReverseLlView;

  private View driveReverseDeleteView;

  private View travelJustLlView;

  private View travelJustDeleteView;

  private View travelReverseLlView;

  private View travelReverseDeleteView;

  private View btView;

  @UiThread
  public MeMomCarApplyActivity_ViewBinding(MeMomCarApplyActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeMomCarApplyActivity_ViewBinding(final MeMomCarApplyActivity target, View source) {
    this.target = target;

    // Reused for each of the nine clickable views: looked up once, cast into the activity's field,
    // stored in this binding and given a listener.
    View view;
    // A required lookup throws if the id is absent from the layout or the view has another type;
    // the quoted text names the field in that error.
    target.mMeMonThreeCarNum = Utils.findRequiredViewAsType(source, R.id.me_mon_three_car_num, "field 'mMeMonThreeCarNum'", EditText.class);
    target.mMeMonThreeCarColor = Utils.findRequiredViewAsType(source, R.id.me_mon_three_car_color, "field 'mMeMonThreeCarColor'", EditText.class);
    target.mMeMonThreeCarPaizhao = Utils.findRequiredViewAsType(source, R.id.me_mon_three_car_paizhao, "field 'mMeMonThreeCarPaizhao'", EditText.class);
    target.mMeMonThreeDriveJustBg = Utils.findRequiredViewAsType(source, R.id.me_mon_three_drive_just_bg, "field 'mMeMonThreeDriveJustBg'", ImageView.class);
    // Looked up as a plain View first, so the same object can be cast for the activity field and
    // also be stored here and given a listener.
    view = Utils.findRequiredView(source, R.id.me_mon_three_drive_just, "field 'mMeMonThreeDriveJust' and method 'onClick'");
    target.mMeMonThreeDriveJust = Utils.castView(view, R.id.me_mon_three_drive_just, "field 'mMeMonThreeDriveJust'", RelativeLayout.class);
    driveJustView = view;
    // All nine listeners forward to the single target.onClick, which has to tell the views apart
    // by the view it receives; the debouncing listener drops further clicks on any debounced view
    // until the main thread re-enables them after the current click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_mon_three_drive_just_delete, "field 'mMeMonThreeDriveJustDelete' and method 'onClick'");
    target.mMeMonThreeDriveJustDelete = Utils.castView(view, R.id.me_mon_three_drive_just_delete, "field 'mMeMonThreeDriveJustDelete'", ImageView.class);
    driveJustDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMeMonThreeDriveReverseBg = Utils.findRequiredViewAsType(source, R.id.me_mon_three_drive_reverse_bg, "field 'mMeMonThreeDriveReverseBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.me_mon_three_drive_reverse_ll, "field 'mMeMonThreeDriveReverseLl' and method 'onClick'");
    target.mMeMonThreeDriveReverseLl = Utils.castView(view, R.id.me_mon_three_drive_reverse_ll, "field 'mMeMonThreeDriveReverseLl'", RelativeLayout.class);
    driveReverseLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_mon_three_drive_reverse_delete, "field 'mMeMonThreeDriveReverseDelete' and method 'onClick'");
    target.mMeMonThreeDriveReverseDelete = Utils.castView(view, R.id.me_mon_three_drive_reverse_delete, "field 'mMeMonThreeDriveReverseDelete'", ImageView.class);
    driveReverseDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMeMonThreeTravelJustBg = Utils.findRequiredViewAsType(source, R.id.me_mon_three_travel_just_bg, "field 'mMeMonThreeTravelJustBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.me_mon_three_travel_just_ll, "field 'mMeMonThreeTravelJustLl' and method 'onClick'");
    target.mMeMonThreeTravelJustLl = Utils.castView(view, R.id.me_mon_three_travel_just_ll, "field 'mMeMonThreeTravelJustLl'", RelativeLayout.class);
    travelJustLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_mon_three_travel_just_delete, "field 'mMeMonThreeTravelJustDelete' and method 'onClick'");
    target.mMeMonThreeTravelJustDelete = Utils.castView(view, R.id.me_mon_three_travel_just_delete, "field 'mMeMonThreeTravelJustDelete'", ImageView.class);
    travelJustDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMeMonThreeTravelReverseBg = Utils.findRequiredViewAsType(source, R.id.me_mon_three_travel_reverse_bg, "field 'mMeMonThreeTravelReverseBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.me_mon_three_travel_reverse_ll, "field 'mMeMonThreeTravelReverseLl' and method 'onClick'");
    target.mMeMonThreeTravelReverseLl = Utils.castView(view, R.id.me_mon_three_travel_reverse_ll, "field 'mMeMonThreeTravelReverseLl'", RelativeLayout.class);
    travelReverseLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_mon_three_travel_reverse_delete, "field 'mMeMonThreeTravelReverseDelete' and method 'onClick'");
    target.mMeMonThreeTravelReverseDelete = Utils.castView(view, R.id.me_mon_three_travel_reverse_delete, "field 'mMeMonThreeTravelReverseDelete'", ImageView.class);
    travelReverseDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_mon_three_bt, "field 'mMeMonThreeBt' and method 'onClick'");
    target.mMeMonThreeBt = Utils.castView(view, R.id.me_mon_three_bt, "field 'mMeMonThreeBt'", TextView.class);
    btView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The scroll container and the four title-bar views get no listener, so unbind only nulls
    // their fields.
    target.mMeMonThreeLl = Utils.findRequiredViewAsType(source, R.id.me_mon_three_ll, "field 'mMeMonThreeLl'", ScrollView.class);
    target.comTitleBack = Utils.findRequiredViewAsType(source, R.id.com_title_back, "field 'comTitleBack'", RelativeLayout.class);
    target.comTitleTv = Utils.findRequiredViewAsType(source, R.id.com_title_tv, "field 'comTitleTv'", TextView.class);
    target.comTitleSettingIv = Utils.findRequiredViewAsType(source, R.id.com_title_setting_iv, "field 'comTitleSettingIv'", ImageView.class);
    target.comTitleSettingTv = Utils.findRequiredViewAsType(source, R.id.com_title_setting_tv, "field 'comTitleSettingTv'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call super so these fields and listeners are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared first while the views are still released
    // through the local.
    MeMomCarApplyActivity target = this.target;
    // A second call fails here because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views, so they can be collected
    // even if the activity object lives on.
    target.mMeMonThreeCarNum = null;
    target.mMeMonThreeCarColor = null;
    target.mMeMonThreeCarPaizhao = null;
    target.mMeMonThreeDriveJustBg = null;
    target.mMeMonThreeDriveJust = null;
    target.mMeMonThreeDriveJustDelete = null;
    target.mMeMonThreeDriveReverseBg = null;
    target.mMeMonThreeDriveReverseLl = null;
    target.mMeMonThreeDriveReverseDelete = null;
    target.mMeMonThreeTravelJustBg = null;
    target.mMeMonThreeTravelJustLl = null;
    target.mMeMonThreeTravelJustDelete = null;
    target.mMeMonThreeTravelReverseBg = null;
    target.mMeMonThreeTravelReverseLl = null;
    target.mMeMonThreeTravelReverseDelete = null;
    target.mMeMonThreeBt = null;
    target.mMeMonThreeLl = null;
    target.comTitleBack = null;
    target.comTitleTv = null;
    target.comTitleSettingIv = null;
    target.comTitleSettingTv = null;

    // Each listener captures target, so detaching it removes the view's path back to the activity;
    // this has to happen before the stored field is nulled, since the field is the only way this
    // object can still reach the view.
    driveJustView.setOnClickListener(null);
    driveJustView = null;
    driveJustDeleteView.setOnClickListener(null);
    driveJustDeleteView = null;
    driveReverseLlView.setOnClickListener(null);
    driveReverseLlView = null;
    driveReverseDeleteView.setOnClickListener(null);
    driveReverseDeleteView = null;
    travelJustLlView.setOnClickListener(null);
    travelJustLlView = null;
    travelJustDeleteView.setOnClickListener(null);
    travelJustDeleteView = null;
    travelReverseLlView.setOnClickListener(null);
    travelReverseLlView = null;
    travelReverseDeleteView.setOnClickListener(null);
    travelReverseDeleteView = null;
    btView.setOnClickListener(null);
    btView = null;
  }
}
