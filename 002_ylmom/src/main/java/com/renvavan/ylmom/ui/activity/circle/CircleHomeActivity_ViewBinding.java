/*
 * Binds the views of a CircleHomeActivity to its fields by resource id and wires six of them to
 * the activity's single click handler. The constructor looks up every required view in a source
 * view, casts it to the field's type and assigns it on the target, so a missing id or wrong widget
 * type fails at bind time rather than later. The six clickable views are also kept in this
 * binder's own fields so that unbind can detach their listeners. unbind must be called once, after
 * which the activity's view fields are null again.
 */
package com.renvavan.ylmom.ui.activity.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvavan.ylmom.R;
import com.renvavan.ylmom.view.YlScrollView;

/**
 * Holds the only link between one activity instance and its views; an instance binds once in its
 * constructor and can be unbound exactly once.
 */
public class CircleHomeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind, so a null value is what marks the
   * binding as already released.
   */
  private CircleHomeActivity target;

  /**
   * These six fields keep the views that received click listeners, independent of the activity's
   * own fields, so unbind can still reach them after it has nulled the activity's references.
   */
  private View handView;

  private View eualuateTaAllView;

  private View addFriendView;

  private View sendNewsView;

  private View titleBlackView;

  private View titleDetailView;

  /**
   * Binds against the activity's window decor view, so it only works once the activity's content
   * view has been set; called earlier, the required lookups below would not find their ids and
   * would throw.
   */
  @UiThread
  public CircleHomeActivity_ViewBinding(CircleHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is absent from the source hierarchy, and the quoted
   * field description names the field in that error; renaming an id in the layout therefore breaks
   * binding at startup, not at first use.
   */
  @UiThread
  public CircleHomeActivity_ViewBinding(final CircleHomeActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, because those need the raw view for the cast, the stored
    // field and the listener in turn.
    View view;
    // Looked up and cast in two steps so that the uncast view can be kept in handView and given a
    // listener; castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.yl_circle_home_hand, "field 'ylCircleHomeHand' and method 'onViewClicked'");
    target.ylCircleHomeHand = Utils.castView(view, R.id.yl_circle_home_hand, "field 'ylCircleHomeHand'", ImageView.class);
    handView = view;
    // The debouncing listener from ButterKnife drops a second click that arrives before the first
    // has been handled, so a quick double tap triggers onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views funnel into the same method with the clicked view as argument,
        // so the activity must tell them apart by the view it receives, for example by its id.
        target.onViewClicked(p0);
      }
    });
    // From here on, views that need no listener are found and cast in one call; they are not
    // stored in this binder, so unbind only nulls the activity's fields for them.
    target.ylCircleHomeIdent = Utils.findRequiredViewAsType(source, R.id.yl_circle_home_ident, "field 'ylCircleHomeIdent'", ImageView.class);
    target.ylCircleHomeNickname = Utils.findRequiredViewAsType(source, R.id.yl_circle_home_nickname, "field 'ylCircleHomeNickname'", TextView.class);
    target.ylCircleHomeSex = Utils.findRequiredViewAsType(source, R.id.yl_circle_home_sex, "field 'ylCircleHomeSex'", ImageView.class);
    target.ylCircleHomeTrust = Utils.findRequiredViewAsType(source, R.id.yl_circle_home_trust, "field 'ylCircleHomeTrust'", TextView.class);
    target.ylCircleHomeGrade = Utils.findRequiredViewAsType(source, R.id.yl_circle_home_grade, "field 'ylCircleHomeGrade'", TextView.class);
    target.ylCircleHomeLove = Utils.findRequiredViewAsType(source, R.id.yl_circle_home_love, "field 'ylCircleHomeLove'", TextView.class);
    target.ylCircleHomeAge = Utils.findRequiredViewAsType(source, R.id.yl_circle_home_age, "field 'ylCircleHomeAge'", TextView.class);
    target.ylCircleHomeJob = Utils.findRequiredViewAsType(source, R.id.yl_circle_home_job, "field 'ylCircleHomeJob'", TextView.class);
    target.ylCircleHomeAddress = Utils.findRequiredViewAsType(source, R.id.yl_circle_home_address, "field 'ylCircleHomeAddress'", TextView.class);
    target.ylCircleHomeSign = Utils.findRequiredViewAsType(source, R.id.yl_circle_home_sign, "field 'ylCircleHomeSign'", TextView.class);
    target.ylCircleHomeChildNum = Utils.findRequiredViewAsType(source, R.id.yl_circle_home_child_num, "field 'ylCircleHomeChildNum'", TextView.class);
    target.ylCircleHomeOrderTv = Utils.findRequiredViewAsType(source, R.id.yl_circle_home_order_tv, "field 'ylCircleHomeOrderTv'", TextView.class);
    target.ylCircleHomeStartAddr = Utils.findRequiredViewAsType(source, R.id.yl_circle_home_start_addr, "field 'ylCircleHomeStartAddr'", TextView.class);
    target.ylCircleHomeTimeTv = Utils.findRequiredViewAsType(source, R.id.yl_circle_home_time_tv, "field 'ylCircleHomeTimeTv'", TextView.class);
    target.ylCircleHomeEndAddr = Utils.findRequiredViewAsType(source, R.id.yl_circle_home_end_addr, "field 'ylCircleHomeEndAddr'", TextView.class);
    target.ylCircleHomeNameProveIv = Utils.findRequiredViewAsType(source, R.id.yl_circle_home_name_prove_iv, "field 'ylCircleHomeNameProveIv'", ImageView.class);
    target.ylCircleHomeEualuateHorizontalRv = Utils.findRequiredViewAsType(source, R.id.yl_circle_home_eualuate_horizontal_rv, "field 'ylCircleHomeEualuateHorizontalRv'", RecyclerView.class);
    target.ylCircleHomeEualuateVerticalRv = Utils.findRequiredViewAsType(source, R.id.yl_circle_home_eualuate_vertical_rv, "field 'ylCircleHomeEualuateVerticalRv'", RecyclerView.class);
    target.ylCircleHomeSv = Utils.findRequiredViewAsType(source, R.id.yl_circle_home_sv, "field 'ylCircleHomeSv'", YlScrollView.class);
    target.ylCircleHomeTitleTv = Utils.findRequiredViewAsType(source, R.id.yl_circle_home_title_tv, "field 'ylCircleHomeTitleTv'", TextView.class);
    target.ylCircleHomeTitleBg = Utils.findRequiredViewAsType(source, R.id.yl_circle_home_title_bg, "field 'ylCircleHomeTitleBg'", RelativeLayout.class);
    target.ylCircleHomeAddFriendIv = Utils.findRequiredViewAsType(source, R.id.yl_circle_home_add_friend_iv, "field 'ylCircleHomeAddFriendIv'", ImageView.class);
    target.ylCircleHomeSendNewsIv = Utils.findRequiredViewAsType(source, R.id.yl_circle_home_send_news_iv, "field 'ylCircleHomeSendNewsIv'", ImageView.class);
    target.ylCircleHomeOrderAll = Utils.findRequiredViewAsType(source, R.id.yl_circle_home_order_all, "field 'ylCircleHomeOrderAll'", LinearLayout.class);
    target.ylCircleHomeNameCeilUnselect = Utils.findRequiredViewAsType(source, R.id.yl_circle_home_name_ceil_unselect, "field 'ylCircleHomeNameCeilUnselect'", LinearLayout.class);
    target.ylCircleHomeNameCeilSelect = Utils.findRequiredViewAsType(source, R.id.yl_circle_home_name_ceil_select, "field 'ylCircleHomeNameCeilSelect'", LinearLayout.class);
    target.ylCircleHomeCarCeilUnselect = Utils.findRequiredViewAsType(source, R.id.yl_circle_home_car_ceil_unselect, "field 'ylCircleHomeCarCeilUnselect'", LinearLayout.class);
    target.ylCircleHomeCarCeilSelect = Utils.findRequiredViewAsType(source, R.id.yl_circle_home_car_ceil_select, "field 'ylCircleHomeCarCeilSelect'", LinearLayout.class);
    target.ylCircleHomeNameHomeUnselect = Utils.findRequiredViewAsType(source, R.id.yl_circle_home_name_home_unselect, "field 'ylCircleHomeNameHomeUnselect'", LinearLayout.class);
    target.ylCircleHomeHomeCeilSelect = Utils.findRequiredViewAsType(source, R.id.yl_circle_home_home_ceil_select, "field 'ylCircleHomeHomeCeilSelect'", LinearLayout.class);
    target.ylCircleHomeEualuateAllLl = Utils.findRequiredViewAsType(source, R.id.yl_circle_home_eualuate_all_ll, "field 'ylCircleHomeEualuateAllLl'", LinearLayout.class);
    target.ylCircleHomeCarProveIv = Utils.findRequiredViewAsType(source, R.id.yl_circle_home_car_prove_iv, "field 'ylCircleHomeCarProveIv'", ImageView.class);
    target.ylCircleHomeHomeProveIv = Utils.findRequiredViewAsType(source, R.id.yl_circle_home_home_prove_iv, "field 'ylCircleHomeHomeProveIv'", ImageView.class);
    // Same pattern as the hand view: found, cast to TextView, stored for unbind and routed to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.yl_circle_home_eualuate_ta_all, "field 'ylCircleHomeEualuateTaAll' and method 'onViewClicked'");
    target.ylCircleHomeEualuateTaAll = Utils.castView(view, R.id.yl_circle_home_eualuate_ta_all, "field 'ylCircleHomeEualuateTaAll'", TextView.class);
    eualuateTaAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yl_circle_home_add_friend, "field 'ylCircleHomeAddFriend' and method 'onViewClicked'");
    target.ylCircleHomeAddFriend = Utils.castView(view, R.id.yl_circle_home_add_friend, "field 'ylCircleHomeAddFriend'", LinearLayout.class);
    addFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yl_circle_home_send_news, "field 'ylCircleHomeSendNews' and method 'onViewClicked'");
    target.ylCircleHomeSendNews = Utils.castView(view, R.id.yl_circle_home_send_news, "field 'ylCircleHomeSendNews'", LinearLayout.class);
    sendNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yl_circle_home_title_black, "field 'ylCircleHomeTitleBlack' and method 'onViewClicked'");
    target.ylCircleHomeTitleBlack = Utils.castView(view, R.id.yl_circle_home_title_black, "field 'ylCircleHomeTitleBlack'", RelativeLayout.class);
    titleBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yl_circle_home_title_detail, "field 'ylCircleHomeTitleDetail' and method 'onViewClicked'");
    target.ylCircleHomeTitleDetail = Utils.castView(view, R.id.yl_circle_home_title_detail, "field 'ylCircleHomeTitleDetail'", RelativeLayout.class);
    titleDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ylCircleHomeCarProveLl = Utils.findRequiredViewAsType(source, R.id.yl_circle_home_car_prove_ll, "field 'ylCircleHomeCarProveLl'", LinearLayout.class);
    // Bound as a plain View with no cast, so any widget type at this id satisfies the binding.
    target.ylCircleHomeCarProveView = Utils.findRequiredView(source, R.id.yl_circle_home_car_prove_view, "field 'ylCircleHomeCarProveView'");
    target.ylCircleHomeCeilAll = Utils.findRequiredViewAsType(source, R.id.yl_circle_home_ceil_all, "field 'ylCircleHomeCeilAll'", LinearLayout.class);
    target.ylCircleHomeAddFriendView = Utils.findRequiredView(source, R.id.yl_circle_home_add_friend_view, "field 'ylCircleHomeAddFriendView'");
    target.ylCommonNoDataTv = Utils.findRequiredViewAsType(source, R.id.yl_common_no_data_tv, "field 'ylCommonNoDataTv'", TextView.class);
    target.ylCommonNoData = Utils.findRequiredViewAsType(source, R.id.yl_common_no_data, "field 'ylCommonNoData'", LinearLayout.class);
    target.ylCircleHomeEualuateNum = Utils.findRequiredViewAsType(source, R.id.yl_circle_home_eualuate_num, "field 'ylCircleHomeEualuateNum'", TextView.class);
    target.ylCommonNoDataIv = Utils.findRequiredViewAsType(source, R.id.yl_common_no_data_iv, "field 'ylCommonNoDataIv'", ImageView.class);
    target.ylCircleHomeAddAll = Utils.findRequiredViewAsType(source, R.id.yl_circle_home_add_all, "field 'ylCircleHomeAddAll'", LinearLayout.class);
    target.ylCircleTitleNameCeil = Utils.findRequiredViewAsType(source, R.id.yl_circle_title_name_ceil, "field 'ylCircleTitleNameCeil'", TextView.class);
    target.ylCircleHomeLoveTv = Utils.findRequiredViewAsType(source, R.id.yl_circle_home_love_tv, "field 'ylCircleHomeLoveTv'", TextView.class);
  }

  /**
   * Callers overriding this must call the super version, since it is what releases the activity's
   * references and the click listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    CircleHomeActivity target = this.target;
    // Guards against a second call; the second unbind throws instead of silently running on a null
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that the binder no longer points at the activity
    // even if a later step fails.
    this.target = null;

    // Nulls every field the constructor assigned, so the activity stops holding views from a
    // layout that may be torn down; using any of them afterwards gives a NullPointerException.
    target.ylCircleHomeHand = null;
    target.ylCircleHomeIdent = null;
    target.ylCircleHomeNickname = null;
    target.ylCircleHomeSex = null;
    target.ylCircleHomeTrust = null;
    target.ylCircleHomeGrade = null;
    target.ylCircleHomeLove = null;
    target.ylCircleHomeAge = null;
    target.ylCircleHomeJob = null;
    target.ylCircleHomeAddress = null;
    target.ylCircleHomeSign = null;
    target.ylCircleHomeChildNum = null;
    target.ylCircleHomeOrderTv = null;
    target.ylCircleHomeStartAddr = null;
    target.ylCircleHomeTimeTv = null;
    target.ylCircleHomeEndAddr = null;
    target.ylCircleHomeNameProveIv = null;
    target.ylCircleHomeEualuateHorizontalRv = null;
    target.ylCircleHomeEualuateVerticalRv = null;
    target.ylCircleHomeSv = null;
    target.ylCircleHomeTitleTv = null;
    target.ylCircleHomeTitleBg = null;
    target.ylCircleHomeAddFriendIv = null;
    target.ylCircleHomeSendNewsIv = null;
    target.ylCircleHomeOrderAll = null;
    target.ylCircleHomeNameCeilUnselect = null;
    target.ylCircleHomeNameCeilSelect = null;
    target.ylCircleHomeCarCeilUnselect = null;
    target.ylCircleHomeCarCeilSelect = null;
    target.ylCircleHomeNameHomeUnselect = null;
    target.ylCircleHomeHomeCeilSelect = null;
    target.ylCircleHomeEualuateAllLl = null;
    target.ylCircleHomeCarProveIv = null;
    target.ylCircleHomeHomeProveIv = null;
    target.ylCircleHomeEualuateTaAll = null;
    target.ylCircleHomeAddFriend = null;
    target.ylCircleHomeSendNews = null;
    target.ylCircleHomeTitleBlack = null;
    target.ylCircleHomeTitleDetail = null;
    target.ylCircleHomeCarProveLl = null;
    target.ylCircleHomeCarProveView = null;
    target.ylCircleHomeCeilAll = null;
    target.ylCircleHomeAddFriendView = null;
    target.ylCommonNoDataTv = null;
    target.ylCommonNoData = null;
    target.ylCircleHomeEualuateNum = null;
    target.ylCommonNoDataIv = null;
    target.ylCircleHomeAddAll = null;
    target.ylCircleTitleNameCeil = null;
    target.ylCircleHomeLoveTv = null;

    // Each anonymous listener captures the final target parameter, so while it stays attached the
    // view keeps the activity reachable; removing the listener before dropping the stored view
    // breaks that chain.
    handView.setOnClickListener(null);
    handView = null;
    eualuateTaAllView.setOnClickListener(null);
    eualuateTaAllView = null;
    addFriendView.setOnClickListener(null);
    addFriendView = null;
    sendNewsView.setOnClickListener(null);
    sendNewsView = null;
    titleBlackView.setOnClickListener(null);
    titleBlackView = null;
    titleDetailView.setOnClickListener(null);
    titleDetailView = null;
  }
}
