/*
 * Looks up the views of the order-detail layout by resource id and stores them in fields of
 * HomeOrderDetailActivity. It also routes taps on ten of those views to the activity's single
 * onClick method, and unbind later undoes both. The constructor is the only place where views are
 * found and listeners are attached. For each clickable view it keeps a private reference, so
 * unbind can detach the listener even after the activity's own field has been cleared. The order
 * of use is fixed: construct once after the content layout exists, then call unbind exactly once.
 * A second unbind throws, because the cleared target is what marks the bindings as released.
 */
package com.renvavan.ylmom.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.renvavan.ylmom.R;

/**
 * Implements ButterKnife's Unbinder, so the activity can hold this object and call unbind without
 * knowing which fields it touches. Every binding happens eagerly in the constructor, so a missing
 * id or a wrong view type fails at screen creation rather than at first use.
 */
public class HomeOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is non-null from construction until unbind, and
   * unbind uses null here to detect that the bindings were already cleared.
   */
  private HomeOrderDetailActivity target;

  /**
   * The ten fields from here on exist only so unbind can remove click listeners. The activity's
   * matching fields are typed as ImageView, TextView or LinearLayout, but yl_mom_detail_yuer has
   * no activity field at all, so these plain View copies are the one handle on every clicked view.
   */
  private View ylHomeOrderDetailNewsView;
  private View ylHomeOrderDetailCallView;
  private View ylOrderDetailFirstMoreView;
  private View homeOrderDetailThreeHelpView;
  private View ylHomeOrderDetailKfView;
  private View ylOrderDetailSecondMoreView;
  private View ylHomeOrderDetailSecondAllDaohangView;
  private View ylHomeOrderDetailSecondAllConfirmView;
  private View ylDetailMainDhView;
  private View ylMomDetailYuerView;

  /**
   * Uses the window's decor view as the search root, so ids are found anywhere in the activity's
   * window. Call it only after the content layout is set; otherwise every required lookup fails
   * and the constructor throws.
   */
  @UiThread
  public HomeOrderDetailActivity_ViewBinding(HomeOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view. source must contain every id below, because each lookup
   * is required. The first missing id throws IllegalStateException, and fields assigned before it
   * stay set on target.
   */
  @UiThread
  public HomeOrderDetailActivity_ViewBinding(final HomeOrderDetailActivity target, View source) {
    this.target = target;

    // Reused temporary for views that need both a typed field and a listener. It is reassigned
    // before each such pair, so there is no need to keep it in step across blocks.
    View view;
    // MapView comes from the Baidu map SDK. findRequiredViewAsType both finds the view and checks
    // its class, so a layout change that swaps the widget type fails here with the quoted field
    // name in the message.
    target.ylHomeOrderDetailBaiduMap = Utils.findRequiredViewAsType(source, R.id.yl_home_order_detail_baidu_map, "field 'ylHomeOrderDetailBaiduMap'", MapView.class);
    target.ylHomeOrderDetailMainHand = Utils.findRequiredViewAsType(source, R.id.yl_home_order_detail_main_hand, "field 'ylHomeOrderDetailMainHand'", ImageView.class);
    target.ylHomeOrderDetailName = Utils.findRequiredViewAsType(source, R.id.yl_home_order_detail_name, "field 'ylHomeOrderDetailName'", TextView.class);
    target.ylHomeOrderDetailSex = Utils.findRequiredViewAsType(source, R.id.yl_home_order_detail_sex, "field 'ylHomeOrderDetailSex'", ImageView.class);
    target.ylHomeOrderDetailXrNum = Utils.findRequiredViewAsType(source, R.id.yl_home_order_detail_xr_num, "field 'ylHomeOrderDetailXrNum'", TextView.class);
    target.ylHomeOrderDetailCar = Utils.findRequiredViewAsType(source, R.id.yl_home_order_detail_carmodel, "field 'ylHomeOrderDetailCar'", TextView.class);
    target.ylHomeOrderDetailCarnum = Utils.findRequiredViewAsType(source, R.id.yl_home_order_detail_carnum, "field 'ylHomeOrderDetailCarnum'", TextView.class);
    // The description names both the field and the method, so a failure message says this id was
    // needed for a field and for the onClick binding. The untyped view is found first so the same
    // instance can be cast, stored and given a listener.
    view = Utils.findRequiredView(source, R.id.yl_home_order_detail_news, "field 'ylHomeOrderDetailNews' and method 'onClick'");
    target.ylHomeOrderDetailNews = Utils.castView(view, R.id.yl_home_order_detail_news, "field 'ylHomeOrderDetailNews'", ImageView.class);
    ylHomeOrderDetailNewsView = view;
    // DebouncingOnClickListener drops a tap that arrives before the main thread has re-enabled
    // clicks after the previous tap. That enable flag is shared by all such listeners, so two fast
    // taps on different views here can still be reduced to one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the tapped view itself, so HomeOrderDetailActivity.onClick must
        // tell the buttons apart by view id. Adding a clickable view means adding a case there as
        // well as a binding here.
        target.onClick(p0);
      }
    });
    // Second clickable ImageView. It follows the same find, cast, remember and listen sequence as
    // the block above, so unbind can clear it through ylHomeOrderDetailCallView.
    view = Utils.findRequiredView(source, R.id.yl_home_order_detail_call, "field 'ylHomeOrderDetailCall' and method 'onClick'");
    target.ylHomeOrderDetailCall = Utils.castView(view, R.id.yl_home_order_detail_call, "field 'ylHomeOrderDetailCall'", ImageView.class);
    ylHomeOrderDetailCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.homeOrderDetailStartHandFirst = Utils.findRequiredViewAsType(source, R.id.home_order_detail_start_hand_first, "field 'homeOrderDetailStartHandFirst'", ImageView.class);
    target.homeOrderDetailSecondHand = Utils.findRequiredViewAsType(source, R.id.home_order_detail_second_hand, "field 'homeOrderDetailSecondHand'", ImageView.class);
    target.homeOrderDetailThreeHandThird = Utils.findRequiredViewAsType(source, R.id.home_order_detail_three_hand_third, "field 'homeOrderDetailThreeHandThird'", ImageView.class);
    target.homeOrderDetailThreeHandSecond = Utils.findRequiredViewAsType(source, R.id.home_order_detail_three_hand_second, "field 'homeOrderDetailThreeHandSecond'", ImageView.class);
    target.homeOrderDetailThreeHandFirst = Utils.findRequiredViewAsType(source, R.id.home_order_detail_three_hand_first, "field 'homeOrderDetailThreeHandFirst'", ImageView.class);
    target.homeOrderDetailThreeHandRl = Utils.findRequiredViewAsType(source, R.id.home_order_detail_three_hand_rl, "field 'homeOrderDetailThreeHandRl'", RelativeLayout.class);
    target.homeOrderDetailStartFirst = Utils.findRequiredViewAsType(source, R.id.home_order_detail_start_first, "field 'homeOrderDetailStartFirst'", ImageView.class);
    // Bound with findRequiredView and no type check, so the activity field is a plain View. Any
    // view class in the layout is accepted for this id.
    target.homeOrderDetailFirstLineView = Utils.findRequiredView(source, R.id.home_order_detail_first_line_view, "field 'homeOrderDetailFirstLineView'");
    target.homeOrderDetailStartSecond = Utils.findRequiredViewAsType(source, R.id.home_order_detail_start_second, "field 'homeOrderDetailStartSecond'", ImageView.class);
    target.homeOrderDetailSecondLineView = Utils.findRequiredView(source, R.id.home_order_detail_second_line_view, "field 'homeOrderDetailSecondLineView'");
    target.homeOrderDetailStartThree = Utils.findRequiredViewAsType(source, R.id.home_order_detail_start_three, "field 'homeOrderDetailStartThree'", ImageView.class);
    target.homeOrderDetailThreeStatus = Utils.findRequiredViewAsType(source, R.id.home_order_detail_three_status, "field 'homeOrderDetailThreeStatus'", TextView.class);
    // First of four clickable views in this stretch, an ImageView followed by the TextViews
    // home_order_detail_three_help and yl_home_order_detail_kf. The cast type must match what the
    // activity field declares, or castView throws.
    view = Utils.findRequiredView(source, R.id.yl_order_detail_first_more, "field 'ylOrderDetailFirstMore' and method 'onClick'");
    target.ylOrderDetailFirstMore = Utils.castView(view, R.id.yl_order_detail_first_more, "field 'ylOrderDetailFirstMore'", ImageView.class);
    ylOrderDetailFirstMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_order_detail_three_help, "field 'homeOrderDetailThreeHelp' and method 'onClick'");
    target.homeOrderDetailThreeHelp = Utils.castView(view, R.id.home_order_detail_three_help, "field 'homeOrderDetailThreeHelp'", TextView.class);
    homeOrderDetailThreeHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yl_home_order_detail_kf, "field 'ylHomeOrderDetailKf' and method 'onClick'");
    target.ylHomeOrderDetailKf = Utils.castView(view, R.id.yl_home_order_detail_kf, "field 'ylHomeOrderDetailKf'", TextView.class);
    ylHomeOrderDetailKfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The views from here until the next listener are lookup-only. Missing ids still abort
    // construction, but these views get no click handling from this class.
    target.ylHomeOrderDetailFirstAll = Utils.findRequiredViewAsType(source, R.id.yl_home_order_detail_first_all, "field 'ylHomeOrderDetailFirstAll'", LinearLayout.class);
    target.ylHomeOrderDetailSecondAllStartHandThird = Utils.findRequiredViewAsType(source, R.id.yl_home_order_detail_second_all_start_hand_third, "field 'ylHomeOrderDetailSecondAllStartHandThird'", ImageView.class);
    target.ylHomeOrderDetailSecondAllStartHandSecond = Utils.findRequiredViewAsType(source, R.id.yl_home_order_detail_second_all_start_hand_second, "field 'ylHomeOrderDetailSecondAllStartHandSecond'", ImageView.class);
    target.ylHomeOrderDetailSecondAllStartHandFirst = Utils.findRequiredViewAsType(source, R.id.yl_home_order_detail_second_all_start_hand_first, "field 'ylHomeOrderDetailSecondAllStartHandFirst'", ImageView.class);
    target.ylHomeOrderDetailSecondAllSecondHand = Utils.findRequiredViewAsType(source, R.id.yl_home_order_detail_second_all_second_hand, "field 'ylHomeOrderDetailSecondAllSecondHand'", ImageView.class);
    target.ylHomeOrderDetailSecondAllThreeHandFirst = Utils.findRequiredViewAsType(source, R.id.yl_home_order_detail_second_all_three_hand_first, "field 'ylHomeOrderDetailSecondAllThreeHandFirst'", ImageView.class);
    target.ylHomeOrderDetailSecondAllStartFirst = Utils.findRequiredViewAsType(source, R.id.yl_home_order_detail_second_all_start_first, "field 'ylHomeOrderDetailSecondAllStartFirst'", ImageView.class);
    // Another untyped binding, like the earlier line views. yl_second_all_start_second_circle_line
    // further down is handled the same way.
    target.ylHomeOrderDetailSecondAllFirstLineView = Utils.findRequiredView(source, R.id.yl_home_order_detail_second_all_first_line_view, "field 'ylHomeOrderDetailSecondAllFirstLineView'");
    target.ylSecondAllStartSecondCircleIv = Utils.findRequiredViewAsType(source, R.id.yl_second_all_start_second_circle_iv, "field 'ylSecondAllStartSecondCircleIv'", ImageView.class);
    target.ylHomeOrderDetailSecondAllStartSecond = Utils.findRequiredViewAsType(source, R.id.yl_home_order_detail_second_all_start_second, "field 'ylHomeOrderDetailSecondAllStartSecond'", RelativeLayout.class);
    target.ylHomeOrderDetailSecondAllSecondLineView = Utils.findRequiredView(source, R.id.yl_home_order_detail_second_all_second_line_view, "field 'ylHomeOrderDetailSecondAllSecondLineView'");
    target.ylHomeOrderDetailSecondAllStartThree = Utils.findRequiredViewAsType(source, R.id.yl_home_order_detail_second_all_start_three, "field 'ylHomeOrderDetailSecondAllStartThree'", ImageView.class);
    target.ylHomeOrderDetailSecondAllSecondTv = Utils.findRequiredViewAsType(source, R.id.yl_home_order_detail_second_all_second_tv, "field 'ylHomeOrderDetailSecondAllSecondTv'", TextView.class);
    target.ylHomeOrderDetailSecondAllThreeStatus = Utils.findRequiredViewAsType(source, R.id.yl_home_order_detail_second_all_three_status, "field 'ylHomeOrderDetailSecondAllThreeStatus'", TextView.class);
    target.ylOrderDetailSecondFirst = Utils.findRequiredViewAsType(source, R.id.yl_order_detail_second_first, "field 'ylOrderDetailSecondFirst'", LinearLayout.class);
    target.ylMomDetailTime = Utils.findRequiredViewAsType(source, R.id.yl_mom_detail_time, "field 'ylMomDetailTime'", TextView.class);
    target.ylMomDetailStart = Utils.findRequiredViewAsType(source, R.id.yl_mom_detail_start, "field 'ylMomDetailStart'", TextView.class);
    target.ylMomDetailEnd = Utils.findRequiredViewAsType(source, R.id.yl_mom_detail_end, "field 'ylMomDetailEnd'", TextView.class);
    target.ylMomDetailReason = Utils.findRequiredViewAsType(source, R.id.yl_mom_detail_reason, "field 'ylMomDetailReason'", TextView.class);
    target.ylOrderDetailSecondSecond = Utils.findRequiredViewAsType(source, R.id.yl_order_detail_second_second, "field 'ylOrderDetailSecondSecond'", LinearLayout.class);
    target.ylMomDetailMoney = Utils.findRequiredViewAsType(source, R.id.yl_mom_detail_money, "field 'ylMomDetailMoney'", TextView.class);
    target.ylMomDetailMoneyThinks = Utils.findRequiredViewAsType(source, R.id.yl_mom_detail_money_thinks, "field 'ylMomDetailMoneyThinks'", TextView.class);
    target.ylOrderDetailSecondThird = Utils.findRequiredViewAsType(source, R.id.yl_order_detail_second_third, "field 'ylOrderDetailSecondThird'", LinearLayout.class);
    // The remaining clickable views are yl_order_detail_second_more, the two TextViews daohang and
    // confirm, the LinearLayout yl_detail_main_dh, and yl_mom_detail_yuer. They all share the
    // activity's onClick, so their ids must stay distinct from the earlier clickable views.
    view = Utils.findRequiredView(source, R.id.yl_order_detail_second_more, "field 'ylOrderDetailSecondMore' and method 'onClick'");
    target.ylOrderDetailSecondMore = Utils.castView(view, R.id.yl_order_detail_second_more, "field 'ylOrderDetailSecondMore'", ImageView.class);
    ylOrderDetailSecondMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yl_home_order_detail_second_all_daohang, "field 'ylHomeOrderDetailSecondAllDaohang' and method 'onClick'");
    target.ylHomeOrderDetailSecondAllDaohang = Utils.castView(view, R.id.yl_home_order_detail_second_all_daohang, "field 'ylHomeOrderDetailSecondAllDaohang'", TextView.class);
    ylHomeOrderDetailSecondAllDaohangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yl_home_order_detail_second_all_confirm, "field 'ylHomeOrderDetailSecondAllConfirm' and method 'onClick'");
    target.ylHomeOrderDetailSecondAllConfirm = Utils.castView(view, R.id.yl_home_order_detail_second_all_confirm, "field 'ylHomeOrderDetailSecondAllConfirm'", TextView.class);
    ylHomeOrderDetailSecondAllConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ylHomeOrderDetailSecondAll = Utils.findRequiredViewAsType(source, R.id.yl_home_order_detail_second_all, "field 'ylHomeOrderDetailSecondAll'", LinearLayout.class);
    target.ylMePathAddAllLl = Utils.findRequiredViewAsType(source, R.id.yl_me_path_add_all_ll, "field 'ylMePathAddAllLl'", LinearLayout.class);
    target.ylMomDetailReasonPeople = Utils.findRequiredViewAsType(source, R.id.yl_mom_detail_reason_people, "field 'ylMomDetailReasonPeople'", TextView.class);
    // A LinearLayout is given a click listener here. Taps on its children reach this listener only
    // if those children do not consume the tap themselves.
    view = Utils.findRequiredView(source, R.id.yl_detail_main_dh, "field 'ylDetailMainDh' and method 'onClick'");
    target.ylDetailMainDh = Utils.castView(view, R.id.yl_detail_main_dh, "field 'ylDetailMainDh'", LinearLayout.class);
    ylDetailMainDhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ylMomDetailMainLl = Utils.findRequiredViewAsType(source, R.id.yl_mom_detail_main_ll, "field 'ylMomDetailMainLl'", LinearLayout.class);
    target.ylSecondAllStartSecondCircleLine = Utils.findRequiredView(source, R.id.yl_second_all_start_second_circle_line, "field 'ylSecondAllStartSecondCircleLine'");
    target.homeOrderDetailSecondStatusIv = Utils.findRequiredViewAsType(source, R.id.home_order_detail_second_status_iv, "field 'homeOrderDetailSecondStatusIv'", ImageView.class);
    target.homeOrderDetailSecondStatusTv = Utils.findRequiredViewAsType(source, R.id.home_order_detail_second_status_tv, "field 'homeOrderDetailSecondStatusTv'", TextView.class);
    target.homeOrderDetailSecondStatus = Utils.findRequiredViewAsType(source, R.id.home_order_detail_second_status, "field 'homeOrderDetailSecondStatus'", LinearLayout.class);
    // Bound for its click only, with no activity field. The description therefore names just the
    // method, and the private ylMomDetailYuerView is the one reference anyone keeps to this view.
    view = Utils.findRequiredView(source, R.id.yl_mom_detail_yuer, "method 'onClick'");
    ylMomDetailYuerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeOrderDetailActivity target = this.target;
    // Guards against a double call. With target already null, a second pass would hit the listener
    // fields set to null on the first call and fail with a less clear error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field work begins. If anything below throws, a repeated unbind
    // is still rejected instead of running halfway again.
    this.target = null;

    // Nulling each activity field drops the activity's references into the view hierarchy. After
    // this, code in the activity that reads these fields gets null, so late callbacks must check
    // for it.
    target.ylHomeOrderDetailBaiduMap = null;
    target.ylHomeOrderDetailMainHand = null;
    target.ylHomeOrderDetailName = null;
    target.ylHomeOrderDetailSex = null;
    target.ylHomeOrderDetailXrNum = null;
    target.ylHomeOrderDetailCar = null;
    target.ylHomeOrderDetailCarnum = null;
    target.ylHomeOrderDetailNews = null;
    target.ylHomeOrderDetailCall = null;
    target.homeOrderDetailStartHandFirst = null;
    target.homeOrderDetailSecondHand = null;
    target.homeOrderDetailThreeHandThird = null;
    target.homeOrderDetailThreeHandSecond = null;
    target.homeOrderDetailThreeHandFirst = null;
    target.homeOrderDetailThreeHandRl = null;
    target.homeOrderDetailStartFirst = null;
    target.homeOrderDetailFirstLineView = null;
    target.homeOrderDetailStartSecond = null;
    target.homeOrderDetailSecondLineView = null;
    target.homeOrderDetailStartThree = null;
    target.homeOrderDetailThreeStatus = null;
    target.ylOrderDetailFirstMore = null;
    target.homeOrderDetailThreeHelp = null;
    target.ylHomeOrderDetailKf = null;
    target.ylHomeOrderDetailFirstAll = null;
    target.ylHomeOrderDetailSecondAllStartHandThird = null;
    target.ylHomeOrderDetailSecondAllStartHandSecond = null;
    target.ylHomeOrderDetailSecondAllStartHandFirst = null;
    target.ylHomeOrderDetailSecondAllSecondHand = null;
    target.ylHomeOrderDetailSecondAllThreeHandFirst = null;
    target.ylHomeOrderDetailSecondAllStartFirst = null;
    target.ylHomeOrderDetailSecondAllFirstLineView = null;
    target.ylSecondAllStartSecondCircleIv = null;
    target.ylHomeOrderDetailSecondAllStartSecond = null;
    target.ylHomeOrderDetailSecondAllSecondLineView = null;
    target.ylHomeOrderDetailSecondAllStartThree = null;
    target.ylHomeOrderDetailSecondAllSecondTv = null;
    target.ylHomeOrderDetailSecondAllThreeStatus = null;
    target.ylOrderDetailSecondFirst = null;
    target.ylMomDetailTime = null;
    target.ylMomDetailStart = null;
    target.ylMomDetailEnd = null;
    target.ylMomDetailReason = null;
    target.ylOrderDetailSecondSecond = null;
    target.ylMomDetailMoney = null;
    target.ylMomDetailMoneyThinks = null;
    target.ylOrderDetailSecondThird = null;
    target.ylOrderDetailSecondMore = null;
    target.ylHomeOrderDetailSecondAllDaohang = null;
    target.ylHomeOrderDetailSecondAllConfirm = null;
    target.ylHomeOrderDetailSecondAll = null;
    target.ylMePathAddAllLl = null;
    target.ylMomDetailReasonPeople = null;
    target.ylDetailMainDh = null;
    target.ylMomDetailMainLl = null;
    target.ylSecondAllStartSecondCircleLine = null;
    target.homeOrderDetailSecondStatusIv = null;
    target.homeOrderDetailSecondStatusTv = null;
    target.homeOrderDetailSecondStatus = null;

    // Each listener captured the final target parameter. Removing the listeners keeps the views,
    // or anything still holding them, from reaching the activity after unbind. The private
    // references are then nulled so this binder stops holding the views.
    ylHomeOrderDetailNewsView.setOnClickListener(null);
    ylHomeOrderDetailNewsView = null;
    ylHomeOrderDetailCallView.setOnClickListener(null);
    ylHomeOrderDetailCallView = null;
    ylOrderDetailFirstMoreView.setOnClickListener(null);
    ylOrderDetailFirstMoreView = null;
    homeOrderDetailThreeHelpView.setOnClickListener(null);
    homeOrderDetailThreeHelpView = null;
    ylHomeOrderDetailKfView.setOnClickListener(null);
    ylHomeOrderDetailKfView = null;
    ylOrderDetailSecondMoreView.setOnClickListener(null);
    ylOrderDetailSecondMoreView = null;
    ylHomeOrderDetailSecondAllDaohangView.setOnClickListener(null);
    ylHomeOrderDetailSecondAllDaohangView = null;
    ylHomeOrderDetailSecondAllConfirmView.setOnClickListener(null);
    ylHomeOrderDetailSecondAllConfirmView = null;
    ylDetailMainDhView.setOnClickListener(null);
    ylDetailMainDhView = null;
    // The last listener, for the view that never had an activity field. After this line every
    // reference this object held has been released.
    ylMomDetailYuerView.setOnClickListener(null);
    ylMomDetailYuerView = null;
  }
}
