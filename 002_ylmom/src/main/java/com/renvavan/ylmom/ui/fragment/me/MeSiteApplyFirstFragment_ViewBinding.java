/*
 * Binds the views of a MeSiteApplyFirstFragment layout to its fields and wires their clicks, then
 * undoes that on unbind. The constructor finds each required view in source and casts it into the
 * matching field on target. For each clickable view it also keeps a reference in a private field
 * and attaches a DebouncingOnClickListener that forwards to target.onCLick. Twelve views get a
 * listener and nine more are bound as fields only. unbind is meant to follow the constructor once:
 * it nulls the target fields, detaches every listener and drops the kept views, and a second call
 * throws.
 */
package com.renvavan.ylmom.ui.fragment.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvavan.ylmom.R;

public class MeSiteApplyFirstFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can null the fragment's fields; it is set to null inside unbind, and that null
   * is how a repeated unbind is detected.
   */
  private MeSiteApplyFirstFragment target;

  /**
   * Each of these private view fields keeps one clickable view from the constructor, only so
   * unbind can remove its listener; none of them is read anywhere else.
   */
  private View view2131231246;

  private View view2131231245;

  private View view2131231244;

  private View view2131231235;

  private View view2131231237;

  private View view2131231238;

  private View view2131231240;

  private View view2131231229;

  private View view2131231231;

  private View view2131231232;

  private View view2131231234;

  private View view2131231227;

  /**
   * Must run on the main thread because it reads the view tree and sets listeners. If a view is
   * absent or has the wrong type, the lookup throws, and the quoted description string names the
   * field and method in the exception message.
   */
  @UiThread
  public MeSiteApplyFirstFragment_ViewBinding(final MeSiteApplyFirstFragment target, View source) {
    this.target = target;

    // One scratch variable is reused for every clickable view: it is looked up, cast into the
    // field, stored for unbind, and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.me_mon_first_photo, "field 'mMeMonFirstPhoto' and method 'onCLick'");
    target.mMeMonFirstPhoto = Utils.castView(view, R.id.me_mon_first_photo, "field 'mMeMonFirstPhoto'", LinearLayout.class);
    view2131231246 = view;
    // The debouncing listener drops rapid repeated clicks, then hands the clicked view to onCLick.
    // All twelve listeners share that single handler, so onCLick must tell the sources apart by
    // the id of p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call. It is used for views that
    // need only a field and no listener.
    target.mMeMonFirstPhotoBg = Utils.findRequiredViewAsType(source, R.id.me_mon_first_photo_bg, "field 'mMeMonFirstPhotoBg'", ImageView.class);
    target.mMeMonFirstNameEt = Utils.findRequiredViewAsType(source, R.id.me_mon_first_name_et, "field 'mMeMonFirstNameEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.me_mon_first_phone_sex, "field 'mMeMonFirstPhoneSex' and method 'onCLick'");
    target.mMeMonFirstPhoneSex = Utils.castView(view, R.id.me_mon_first_phone_sex, "field 'mMeMonFirstPhoneSex'", TextView.class);
    view2131231245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    target.mMeMonFirstPhoneEt = Utils.findRequiredViewAsType(source, R.id.me_mon_first_phone_et, "field 'mMeMonFirstPhoneEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.me_mon_first_phone_job, "field 'mMeMonFirstPhoneJob' and method 'onCLick'");
    target.mMeMonFirstPhoneJob = Utils.castView(view, R.id.me_mon_first_phone_job, "field 'mMeMonFirstPhoneJob'", TextView.class);
    view2131231244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    target.mMeMonFirstIdCard = Utils.findRequiredViewAsType(source, R.id.me_mon_first_id_card, "field 'mMeMonFirstIdCard'", EditText.class);
    target.mMeMonFirstIdIvJustBg = Utils.findRequiredViewAsType(source, R.id.me_mon_first_id_iv_just_bg, "field 'mMeMonFirstIdIvJustBg'", ImageView.class);
    // Both this RelativeLayout and the ImageView bound next forward clicks, so a tap on either
    // reaches onCLick, each time with a different view.
    view = Utils.findRequiredView(source, R.id.me_mon_first_id_iv_just, "field 'mMeMonFirstIdIvJust' and method 'onCLick'");
    target.mMeMonFirstIdIvJust = Utils.castView(view, R.id.me_mon_first_id_iv_just, "field 'mMeMonFirstIdIvJust'", RelativeLayout.class);
    view2131231235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_mon_first_id_iv_just_iv, "field 'mMeMonFirstIdIvJustIv' and method 'onCLick'");
    target.mMeMonFirstIdIvJustIv = Utils.castView(view, R.id.me_mon_first_id_iv_just_iv, "field 'mMeMonFirstIdIvJustIv'", ImageView.class);
    view2131231237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    target.mMeMonFirstIdIvReverseBg = Utils.findRequiredViewAsType(source, R.id.me_mon_first_id_iv_reverse_bg, "field 'mMeMonFirstIdIvReverseBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.me_mon_first_id_iv_reverse, "field 'mMeMonFirstIdIvReverse' and method 'onCLick'");
    target.mMeMonFirstIdIvReverse = Utils.castView(view, R.id.me_mon_first_id_iv_reverse, "field 'mMeMonFirstIdIvReverse'", RelativeLayout.class);
    view2131231238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_mon_first_id_iv_reverse_iv, "field 'mMeMonFirstIdIvReverseIv' and method 'onCLick'");
    target.mMeMonFirstIdIvReverseIv = Utils.castView(view, R.id.me_mon_first_id_iv_reverse_iv, "field 'mMeMonFirstIdIvReverseIv'", ImageView.class);
    view2131231240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    target.mMeMonFirstIdIvHandJustBg = Utils.findRequiredViewAsType(source, R.id.me_mon_first_id_iv_hand_just_bg, "field 'mMeMonFirstIdIvHandJustBg'", ImageView.class);
    // The hand-held pages follow the same pattern as the ID pages, except their second clickable
    // view is a separate delete ImageView.
    view = Utils.findRequiredView(source, R.id.me_mon_first_id_iv_hand_just, "field 'mMeMonFirstIdIvHandJust' and method 'onCLick'");
    target.mMeMonFirstIdIvHandJust = Utils.castView(view, R.id.me_mon_first_id_iv_hand_just, "field 'mMeMonFirstIdIvHandJust'", RelativeLayout.class);
    view2131231229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_mon_first_id_iv_hand_just_delete, "field 'mMeMonFirstIdIvHandJustDelete' and method 'onCLick'");
    target.mMeMonFirstIdIvHandJustDelete = Utils.castView(view, R.id.me_mon_first_id_iv_hand_just_delete, "field 'mMeMonFirstIdIvHandJustDelete'", ImageView.class);
    view2131231231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    target.mMeMonFirstIdIvHandReverseBg = Utils.findRequiredViewAsType(source, R.id.me_mon_first_id_iv_hand_reverse_bg, "field 'mMeMonFirstIdIvHandReverseBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.me_mon_first_id_iv_hand_reverse, "field 'mMeMonFirstIdIvHandReverse' and method 'onCLick'");
    target.mMeMonFirstIdIvHandReverse = Utils.castView(view, R.id.me_mon_first_id_iv_hand_reverse, "field 'mMeMonFirstIdIvHandReverse'", RelativeLayout.class);
    view2131231232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_mon_first_id_iv_hand_reverse_delete, "field 'mMeMonFirstIdIvHandReverseDelete' and method 'onCLick'");
    target.mMeMonFirstIdIvHandReverseDelete = Utils.castView(view, R.id.me_mon_first_id_iv_hand_reverse_delete, "field 'mMeMonFirstIdIvHandReverseDelete'", ImageView.class);
    view2131231234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    // Last clickable view. Its listener is cleared last in unbind, which keeps the two sequences
    // in the same order.
    view = Utils.findRequiredView(source, R.id.me_mon_first_bt, "field 'mMeMonFirstBt' and method 'onCLick'");
    target.mMeMonFirstBt = Utils.castView(view, R.id.me_mon_first_bt, "field 'mMeMonFirstBt'", TextView.class);
    view2131231227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    // The ScrollView is bound without a listener and is the final field assigned.
    target.mMeMonFirstLl = Utils.findRequiredViewAsType(source, R.id.me_mon_first_ll, "field 'mMeMonFirstLl'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied into a local before it is cleared, so the null check and all the field
    // clearing below use the same reference.
    MeSiteApplyFirstFragment target = this.target;
    // A second call fails with IllegalStateException instead of silently doing nothing. For
    // example, calling unbind from two teardown paths makes the second one throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before anything else. From here on, any later call hits the
    // guard above, even if the clearing below were interrupted.
    this.target = null;

    // After this, every bound field in the fragment reads null, so fragment code that runs after
    // unbind must not touch these views.
    target.mMeMonFirstPhoto = null;
    target.mMeMonFirstPhotoBg = null;
    target.mMeMonFirstNameEt = null;
    target.mMeMonFirstPhoneSex = null;
    target.mMeMonFirstPhoneEt = null;
    target.mMeMonFirstPhoneJob = null;
    target.mMeMonFirstIdCard = null;
    target.mMeMonFirstIdIvJustBg = null;
    target.mMeMonFirstIdIvJust = null;
    target.mMeMonFirstIdIvJustIv = null;
    target.mMeMonFirstIdIvReverseBg = null;
    target.mMeMonFirstIdIvReverse = null;
    target.mMeMonFirstIdIvReverseIv = null;
    target.mMeMonFirstIdIvHandJustBg = null;
    target.mMeMonFirstIdIvHandJust = null;
    target.mMeMonFirstIdIvHandJustDelete = null;
    target.mMeMonFirstIdIvHandReverseBg = null;
    target.mMeMonFirstIdIvHandReverse = null;
    target.mMeMonFirstIdIvHandReverseDelete = null;
    target.mMeMonFirstBt = null;
    target.mMeMonFirstLl = null;

    // Each listener is removed before its reference is dropped. The view then no longer holds the
    // anonymous listener that captures the fragment.
    view2131231246.setOnClickListener(null);
    view2131231246 = null;
    view2131231245.setOnClickListener(null);
    view2131231245 = null;
    view2131231244.setOnClickListener(null);
    view2131231244 = null;
    view2131231235.setOnClickListener(null);
    view2131231235 = null;
    view2131231237.setOnClickListener(null);
    view2131231237 = null;
    view2131231238.setOnClickListener(null);
    view2131231238 = null;
    view2131231240.setOnClickListener(null);
    view2131231240 = null;
    view2131231229.setOnClickListener(null);
    view2131231229 = null;
    view2131231231.setOnClickListener(null);
    view2131231231 = null;
    view2131231232.setOnClickListener(null);
    view2131231232 = null;
    view2131231234.setOnClickListener(null);
    view2131231234 = null;
    view2131231227.setOnClickListener(null);
    view2131231227 = null;
  }
}
