/*
 * Connects MeMomApplyFirstFragment to its layout and sends that layout's clicks to the fragment's
 * onCLick method. The constructor looks up each id under source, casts it to the declared widget
 * type and stores it in the matching fragment field. For the thirteen clickable views, it also
 * keeps the view in a field of this binder and attaches a debouncing listener that passes the
 * clicked view to target.onCLick. unbind reverses this exactly once: it clears the fragment's
 * fields, then removes and drops the listeners held here.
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

public class MeMomApplyFirstFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled. It is non-null from construction until unbind, which sets it to
   * null to mark the bindings as cleared.
   */
  private MeMomApplyFirstFragment target;

  /**
   * These thirteen handles exist only so unbind can remove each click listener after the
   * fragment's own fields have been nulled. Views that take no clicks need no handle here.
   */
  private View mMeMonFirstPhotoView;
  private View phoneSexView;
  private View phoneJobView;
  private View xueliView;
  private View idIvJustView;
  private View idIvJustIvView;
  private View idIvReverseView;
  private View idIvReverseIvView;
  private View idIvHandJustView;
  private View idIvHandJustDeleteView;
  private View idIvHandReverseView;
  private View idIvHandReverseDeleteView;
  private View btView;

  /**
   * Runs on the UI thread, and source is the root view searched for every id. If any id is
   * missing, the lookup throws with the quoted description in its message. A layout change that
   * drops or retypes one of these views therefore fails at bind time rather than later as a null
   * field.
   */
  @UiThread
  public MeMomApplyFirstFragment_ViewBinding(final MeMomApplyFirstFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and onCLick, so an error for this id points at both
    // bindings.
    view = Utils.findRequiredView(source, R.id.me_mon_first_photo, "field 'mMeMonFirstPhoto' and method 'onCLick'");
    // castView checks that the found view really is a LinearLayout. If this id refers to another
    // widget type in the layout, binding stops here with an exception.
    target.mMeMonFirstPhoto = Utils.castView(view, R.id.me_mon_first_photo, "field 'mMeMonFirstPhoto'", LinearLayout.class);
    mMeMonFirstPhotoView = view;
    // The debouncing listener drops a click that arrives before the previous one has been released
    // on the main thread. A fast double tap therefore reaches onCLick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onCLick with the tapped view, so the fragment has to tell
        // them apart by the view's id.
        target.onCLick(p0);
      }
    });
    // Plain input fields use the combined find-and-cast call and keep no handle, because no
    // listener has to be removed from them later.
    target.mMeMonFirstNameEt = Utils.findRequiredViewAsType(source, R.id.me_mon_first_name_et, "field 'mMeMonFirstNameEt'", EditText.class);
    target.mMeMonFirstPhoneEt = Utils.findRequiredViewAsType(source, R.id.me_mon_first_phone_et, "field 'mMeMonFirstPhoneEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.me_mon_first_phone_sex, "field 'mMeMonFirstPhoneSex' and method 'onCLick'");
    target.mMeMonFirstPhoneSex = Utils.castView(view, R.id.me_mon_first_phone_sex, "field 'mMeMonFirstPhoneSex'", TextView.class);
    phoneSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_mon_first_phone_job, "field 'mMeMonFirstPhoneJob' and method 'onCLick'");
    target.mMeMonFirstPhoneJob = Utils.castView(view, R.id.me_mon_first_phone_job, "field 'mMeMonFirstPhoneJob'", TextView.class);
    phoneJobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_mon_first_xueli, "field 'mMeMonFirstXueli' and method 'onCLick'");
    target.mMeMonFirstXueli = Utils.castView(view, R.id.me_mon_first_xueli, "field 'mMeMonFirstXueli'", TextView.class);
    xueliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    target.mMeMonFirstIdCard = Utils.findRequiredViewAsType(source, R.id.me_mon_first_id_card, "field 'mMeMonFirstIdCard'", EditText.class);
    // The background image views are bound as fields only. Taps go to the RelativeLayout and
    // ImageView bound next to each of them.
    target.mMeMonFirstIdIvJustBg = Utils.findRequiredViewAsType(source, R.id.me_mon_first_id_iv_just_bg, "field 'mMeMonFirstIdIvJustBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.me_mon_first_id_iv_just, "field 'mMeMonFirstIdIvJust' and method 'onCLick'");
    target.mMeMonFirstIdIvJust = Utils.castView(view, R.id.me_mon_first_id_iv_just, "field 'mMeMonFirstIdIvJust'", RelativeLayout.class);
    idIvJustView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_mon_first_id_iv_just_iv, "field 'mMeMonFirstIdIvJustIv' and method 'onCLick'");
    target.mMeMonFirstIdIvJustIv = Utils.castView(view, R.id.me_mon_first_id_iv_just_iv, "field 'mMeMonFirstIdIvJustIv'", ImageView.class);
    idIvJustIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    target.mMeMonFirstIdIvReverseBg = Utils.findRequiredViewAsType(source, R.id.me_mon_first_id_iv_reverse_bg, "field 'mMeMonFirstIdIvReverseBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.me_mon_first_id_iv_reverse, "field 'mMeMonFirstIdIvReverse' and method 'onCLick'");
    target.mMeMonFirstIdIvReverse = Utils.castView(view, R.id.me_mon_first_id_iv_reverse, "field 'mMeMonFirstIdIvReverse'", RelativeLayout.class);
    idIvReverseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_mon_first_id_iv_reverse_iv, "field 'mMeMonFirstIdIvReverseIv' and method 'onCLick'");
    target.mMeMonFirstIdIvReverseIv = Utils.castView(view, R.id.me_mon_first_id_iv_reverse_iv, "field 'mMeMonFirstIdIvReverseIv'", ImageView.class);
    idIvReverseIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    target.mMeMonFirstIdIvHandJustBg = Utils.findRequiredViewAsType(source, R.id.me_mon_first_id_iv_hand_just_bg, "field 'mMeMonFirstIdIvHandJustBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.me_mon_first_id_iv_hand_just, "field 'mMeMonFirstIdIvHandJust' and method 'onCLick'");
    target.mMeMonFirstIdIvHandJust = Utils.castView(view, R.id.me_mon_first_id_iv_hand_just, "field 'mMeMonFirstIdIvHandJust'", RelativeLayout.class);
    idIvHandJustView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    // The delete icons for the hand-held photos use the same shared onCLick as the rest, so
    // removal logic also lives in the fragment's id switch.
    view = Utils.findRequiredView(source, R.id.me_mon_first_id_iv_hand_just_delete, "field 'mMeMonFirstIdIvHandJustDelete' and method 'onCLick'");
    target.mMeMonFirstIdIvHandJustDelete = Utils.castView(view, R.id.me_mon_first_id_iv_hand_just_delete, "field 'mMeMonFirstIdIvHandJustDelete'", ImageView.class);
    idIvHandJustDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    target.mMeMonFirstIdIvHandReverseBg = Utils.findRequiredViewAsType(source, R.id.me_mon_first_id_iv_hand_reverse_bg, "field 'mMeMonFirstIdIvHandReverseBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.me_mon_first_id_iv_hand_reverse, "field 'mMeMonFirstIdIvHandReverse' and method 'onCLick'");
    target.mMeMonFirstIdIvHandReverse = Utils.castView(view, R.id.me_mon_first_id_iv_hand_reverse, "field 'mMeMonFirstIdIvHandReverse'", RelativeLayout.class);
    idIvHandReverseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_mon_first_id_iv_hand_reverse_delete, "field 'mMeMonFirstIdIvHandReverseDelete' and method 'onCLick'");
    target.mMeMonFirstIdIvHandReverseDelete = Utils.castView(view, R.id.me_mon_first_id_iv_hand_reverse_delete, "field 'mMeMonFirstIdIvHandReverseDelete'", ImageView.class);
    idIvHandReverseDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    // The submit view is a TextView that acts as a button, bound for clicks like the other
    // entries.
    view = Utils.findRequiredView(source, R.id.me_mon_first_bt, "field 'mMeMonFirstBt' and method 'onCLick'");
    target.mMeMonFirstBt = Utils.castView(view, R.id.me_mon_first_bt, "field 'mMeMonFirstBt'", TextView.class);
    btView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    // The cast requires this id to be a ScrollView in the layout.
    target.mMeMonFirstLl = Utils.findRequiredViewAsType(source, R.id.me_mon_first_ll, "field 'mMeMonFirstLl'", ScrollView.class);
    target.mMeMonFirstPhotoBg = Utils.findRequiredViewAsType(source, R.id.me_mon_first_photo_bg, "field 'mMeMonFirstPhotoBg'", ImageView.class);
  }

  /**
   * Must be called at most once. A second call finds target null and throws IllegalStateException
   * instead of silently doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    MeMomApplyFirstFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field nulling below. If a later step throws, a retried unbind
    // reports the bindings as already cleared rather than running twice.
    this.target = null;

    // Nulling every bound field leaves the fragment with no references into the old view tree, so
    // that tree can be freed while the fragment object is still alive.
    target.mMeMonFirstPhoto = null;
    target.mMeMonFirstNameEt = null;
    target.mMeMonFirstPhoneEt = null;
    target.mMeMonFirstPhoneSex = null;
    target.mMeMonFirstPhoneJob = null;
    target.mMeMonFirstXueli = null;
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
    target.mMeMonFirstPhotoBg = null;

    // Each anonymous listener captures target, so its view would keep the fragment reachable.
    // Setting the listener to null cuts that link, and the handle is dropped afterwards.
    mMeMonFirstPhotoView.setOnClickListener(null);
    mMeMonFirstPhotoView = null;
    phoneSexView.setOnClickListener(null);
    phoneSexView = null;
    phoneJobView.setOnClickListener(null);
    phoneJobView = null;
    xueliView.setOnClickListener(null);
    xueliView = null;
    idIvJustView.setOnClickListener(null);
    idIvJustView = null;
    idIvJustIvView.setOnClickListener(null);
    idIvJustIvView = null;
    idIvReverseView.setOnClickListener(null);
    idIvReverseView = null;
    idIvReverseIvView.setOnClickListener(null);
    idIvReverseIvView = null;
    idIvHandJustView.setOnClickListener(null);
    idIvHandJustView = null;
    idIvHandJustDeleteView.setOnClickListener(null);
    idIvHandJustDeleteView = null;
    idIvHandReverseView.setOnClickListener(null);
    idIvHandReverseView = null;
    idIvHandReverseDeleteView.setOnClickListener(null);
    idIvHandReverseDeleteView = null;
    btView.setOnClickListener(null);
    btView = null;
  }
}
