/*
 * Looks up the fragment's widgets in an inflated layout root, stores them in the fragment's
 * fields, and sends clicks on nine of them to the fragment's one onClick method. The constructor
 * must run with a root that holds every listed id before the fragment uses those fields. unbind
 * undoes the work: it clears the fragment's fields, detaches the nine listeners, and drops the
 * references kept here. The target field is shared by both steps, and its null value marks the
 * binding as already cleared.
 */
package com.renvavan.ylmom.ui.fragment.me;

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

public class MeMomApplyThirdFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call can be detected and rejected.
   */
  private MeMomApplyThirdFragment target;

  /**
   * Only the nine views that get click listeners are kept here, so unbind can detach their
   * listeners later; views bound without a listener are not stored.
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
  public MeMomApplyThirdFragment_ViewBinding(final MeMomApplyThirdFragment target, View source) {
    this.target = target;

    target.mMeMonThreeCarNum = Utils.findRequiredViewAsType(source, R.id.me_mon_three_car_num, "field 'mMeMonThreeCarNum'", EditText.class);
    target.mMeMonThreeCarColor = Utils.findRequiredViewAsType(source, R.id.me_mon_three_car_color, "field 'mMeMonThreeCarColor'", EditText.class);
    target.mMeMonThreeCarPaizhao = Utils.findRequiredViewAsType(source, R.id.me_mon_three_car_paizhao, "field 'mMeMonThreeCarPaizhao'", EditText.class);
    target.mMeMonThreeDriveJustBg = Utils.findRequiredViewAsType(source, R.id.me_mon_three_drive_just_bg, "field 'mMeMonThreeDriveJustBg'", ImageView.class);
    View view;
    // The lookup and the cast are split here because the same view is needed twice: once as the
    // typed field and once as the holder of the listener.
    view = Utils.findRequiredView(source, R.id.me_mon_three_drive_just, "field 'mMeMonThreeDriveJust' and method 'onClick'");
    target.mMeMonThreeDriveJust = Utils.castView(view, R.id.me_mon_three_drive_just, "field 'mMeMonThreeDriveJust'", RelativeLayout.class);
    driveJustView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before the main thread
    // re-enables clicking, so a rapid double tap yields one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same onClick, so the fragment must tell sources apart by the
        // id of the view it receives.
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
    // Background images are bound without a listener, so no View reference is kept for them.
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
    // The button is cast to TextView, so the layout element with this id must be a TextView or a
    // subclass.
    view = Utils.findRequiredView(source, R.id.me_mon_three_bt, "field 'mMeMonThreeBt' and method 'onClick'");
    target.mMeMonThreeBt = Utils.castView(view, R.id.me_mon_three_bt, "field 'mMeMonThreeBt'", TextView.class);
    btView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMeMonThreeLl = Utils.findRequiredViewAsType(source, R.id.me_mon_three_ll, "field 'mMeMonThreeLl'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the clearing below still
    // reaches the fragment while any later call sees null.
    MeMomApplyThirdFragment target = this.target;
    // Calling unbind twice fails here instead of throwing a NullPointerException partway through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the fragment from holding its old view hierarchy, which can
    // then be freed even while the fragment instance lives on.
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

    // Each anonymous listener captures the target, so it is removed before the reference is
    // dropped; otherwise a surviving view would keep the fragment reachable.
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
