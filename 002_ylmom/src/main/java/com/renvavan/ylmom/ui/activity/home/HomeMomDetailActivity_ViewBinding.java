/*
 * Binds the views of HomeMomDetailActivity's layout into that activity's fields, and connects
 * seven clickable views to the activity's single onClick method. The constructor looks up each
 * view by resource id under a root view and casts it to the field's type. It stores the clickable
 * views a second time in this object's own fields. unbind() later clears every activity field and
 * removes those listeners, using the same view references. The activity's layout must exist before
 * construction, and unbind() may run only once per binding.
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
 * The Unbinder contract lets the activity keep one handle and undo every binding in a single call,
 * usually when it is being destroyed.
 */
public class HomeMomDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled. A null value marks that unbind() has already run,
   * which is why unbind() checks it before doing any work.
   */
  private HomeMomDetailActivity target;

  /**
   * The seven click fields point to the same views as the activity's typed fields. They are kept
   * here so unbind() can detach the listeners after it has already nulled the activity's copies.
   */
  private View newsClickView;
  private View callClickView;
  private View yuerClickView;
  private View moreClickView;
  private View lookChildClickView;
  private View btClickView;
  private View mainDhClickView;

  /**
   * Convenience entry point for an activity that binds itself.
   */
  @UiThread
  public HomeMomDetailActivity_ViewBinding(HomeMomDetailActivity target) {
    // Searches the window's whole decor view. setContentView must therefore have inflated the
    // layout first, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeMomDetailActivity_ViewBinding(final HomeMomDetailActivity target, View source) {
    this.target = target;

    // Reused local that carries each clickable view from its lookup, through the cast into the
    // activity field, to listener registration.
    View view;
    // The map view is treated like any other view: it is fetched and cast to MapView. Nothing here
    // starts or configures it.
    target.ylHomeOrderDetailBaiduMap = Utils.findRequiredViewAsType(source, R.id.yl_home_order_detail_baidu_map, "field 'ylHomeOrderDetailBaiduMap'", MapView.class);
    target.ylMomDetailMainHand = Utils.findRequiredViewAsType(source, R.id.yl_mom_detail_main_hand, "field 'ylMomDetailMainHand'", ImageView.class);
    target.ylMomDetailName = Utils.findRequiredViewAsType(source, R.id.yl_mom_detail_name, "field 'ylMomDetailName'", TextView.class);
    target.ylMomDetailSex = Utils.findRequiredViewAsType(source, R.id.yl_mom_detail_sex, "field 'ylMomDetailSex'", ImageView.class);
    target.ylMomDetailXrNum = Utils.findRequiredViewAsType(source, R.id.yl_mom_detail_xr_num, "field 'ylMomDetailXrNum'", TextView.class);
    // Clickable views are found untyped first and cast in a separate step. This lets the same View
    // object go into the activity's typed field, into this binding's field, and onto the listener.
    view = Utils.findRequiredView(source, R.id.yl_mom_detail_news, "field 'ylMomDetailNews' and method 'onClick'");
    target.ylMomDetailNews = Utils.castView(view, R.id.yl_mom_detail_news, "field 'ylMomDetailNews'", ImageView.class);
    // Kept so unbind() can call setOnClickListener(null) on exactly this view.
    newsClickView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while another debounced
    // click is still being dispatched, and forwards the rest to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same target.onClick, passing the clicked view. onClick must
        // tell them apart, for example by the view's id.
        target.onClick(p0);
      }
    });
    // Same find, cast, store and listen pattern as the news view above.
    view = Utils.findRequiredView(source, R.id.yl_mom_detail_call, "field 'ylMomDetailCall' and method 'onClick'");
    target.ylMomDetailCall = Utils.castView(view, R.id.yl_mom_detail_call, "field 'ylMomDetailCall'", ImageView.class);
    callClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ylMomDetailStartHand = Utils.findRequiredViewAsType(source, R.id.yl_mom_detail_start_hand, "field 'ylMomDetailStartHand'", ImageView.class);
    target.ylMomDetailSecondHand = Utils.findRequiredViewAsType(source, R.id.yl_mom_detail_second_hand, "field 'ylMomDetailSecondHand'", ImageView.class);
    target.ylMomDetailThreeHandThird = Utils.findRequiredViewAsType(source, R.id.yl_mom_detail_three_hand_third, "field 'ylMomDetailThreeHandThird'", ImageView.class);
    target.ylMomDetailThreeHandSecond = Utils.findRequiredViewAsType(source, R.id.yl_mom_detail_three_hand_second, "field 'ylMomDetailThreeHandSecond'", ImageView.class);
    target.ylMomDetailThreeHandFirst = Utils.findRequiredViewAsType(source, R.id.yl_mom_detail_three_hand_first, "field 'ylMomDetailThreeHandFirst'", ImageView.class);
    target.ylMomDetailThreeHandRl = Utils.findRequiredViewAsType(source, R.id.yl_mom_detail_three_hand_rl, "field 'ylMomDetailThreeHandRl'", RelativeLayout.class);
    target.ylMomDetailStartFirst = Utils.findRequiredViewAsType(source, R.id.yl_mom_detail_start_first, "field 'ylMomDetailStartFirst'", ImageView.class);
    // These line views are bound with findRequiredView and no class. Their fields are plain Views,
    // so no cast is needed and any view type is accepted.
    target.ylMomDetailFirstLineView = Utils.findRequiredView(source, R.id.yl_mom_detail_first_line_view, "field 'ylMomDetailFirstLineView'");
    target.ylMomDetailStartSecond = Utils.findRequiredViewAsType(source, R.id.yl_mom_detail_start_second, "field 'ylMomDetailStartSecond'", ImageView.class);
    target.ylMomDetailSecondLineView = Utils.findRequiredView(source, R.id.yl_mom_detail_second_line_view, "field 'ylMomDetailSecondLineView'");
    target.ylMomDetailStartThree = Utils.findRequiredViewAsType(source, R.id.yl_mom_detail_start_three, "field 'ylMomDetailStartThree'", ImageView.class);
    target.ylMomDetailStartFirstIv = Utils.findRequiredViewAsType(source, R.id.yl_mom_detail_start_first_iv, "field 'ylMomDetailStartFirstIv'", ImageView.class);
    target.ylMomDetailStartFirstTv = Utils.findRequiredViewAsType(source, R.id.yl_mom_detail_start_first_tv, "field 'ylMomDetailStartFirstTv'", TextView.class);
    target.ylMomDetailStartFirstLl = Utils.findRequiredViewAsType(source, R.id.yl_mom_detail_start_first_ll, "field 'ylMomDetailStartFirstLl'", LinearLayout.class);
    target.ylMomDetailThreeStatus = Utils.findRequiredViewAsType(source, R.id.yl_mom_detail_three_status, "field 'ylMomDetailThreeStatus'", TextView.class);
    target.ylMomDetailFirstAll = Utils.findRequiredViewAsType(source, R.id.yl_mom_detail_first_all, "field 'ylMomDetailFirstAll'", LinearLayout.class);
    target.ylMomDetailSecondAllStartHandThird = Utils.findRequiredViewAsType(source, R.id.yl_mom_detail_second_all_start_hand_third, "field 'ylMomDetailSecondAllStartHandThird'", ImageView.class);
    target.ylMomDetailSecondAllStartHandSecond = Utils.findRequiredViewAsType(source, R.id.yl_mom_detail_second_all_start_hand_second, "field 'ylMomDetailSecondAllStartHandSecond'", ImageView.class);
    target.ylMomDetailSecondAllStartHandFirst = Utils.findRequiredViewAsType(source, R.id.yl_mom_detail_second_all_start_hand_first, "field 'ylMomDetailSecondAllStartHandFirst'", ImageView.class);
    target.ylMomDetailSecondAllSecondHand = Utils.findRequiredViewAsType(source, R.id.yl_mom_detail_second_all_second_hand, "field 'ylMomDetailSecondAllSecondHand'", ImageView.class);
    target.ylMomDetailSecondAllThreeHandFirst = Utils.findRequiredViewAsType(source, R.id.yl_mom_detail_second_all_three_hand_first, "field 'ylMomDetailSecondAllThreeHandFirst'", ImageView.class);
    target.ylMomDetailSecondAllStartFirst = Utils.findRequiredViewAsType(source, R.id.yl_mom_detail_second_all_start_first, "field 'ylMomDetailSecondAllStartFirst'", ImageView.class);
    target.ylMomDetailSecondAllFirstLineView = Utils.findRequiredView(source, R.id.yl_mom_detail_second_all_first_line_view, "field 'ylMomDetailSecondAllFirstLineView'");
    target.ylSecondAllStartSecondCircleIv = Utils.findRequiredViewAsType(source, R.id.yl_second_all_start_second_circle_iv, "field 'ylSecondAllStartSecondCircleIv'", ImageView.class);
    target.ylMomDetailSecondAllStartSecond = Utils.findRequiredViewAsType(source, R.id.yl_mom_detail_second_all_start_second, "field 'ylMomDetailSecondAllStartSecond'", RelativeLayout.class);
    target.ylMomDetailSecondAllSecondLineView = Utils.findRequiredView(source, R.id.yl_mom_detail_second_all_second_line_view, "field 'ylMomDetailSecondAllSecondLineView'");
    target.ylMomDetailSecondAllStartThree = Utils.findRequiredViewAsType(source, R.id.yl_mom_detail_second_all_start_three, "field 'ylMomDetailSecondAllStartThree'", ImageView.class);
    target.ylMomDetailStartSecondTv = Utils.findRequiredViewAsType(source, R.id.yl_mom_detail_start_second_tv, "field 'ylMomDetailStartSecondTv'", TextView.class);
    target.ylMomDetailSecondAllSecondTv = Utils.findRequiredViewAsType(source, R.id.yl_mom_detail_second_all_second_tv, "field 'ylMomDetailSecondAllSecondTv'", TextView.class);
    target.ylMomDetailSecondAllThreeStatus = Utils.findRequiredViewAsType(source, R.id.yl_mom_detail_second_all_three_status, "field 'ylMomDetailSecondAllThreeStatus'", TextView.class);
    target.ylMomDetailSecondAll = Utils.findRequiredViewAsType(source, R.id.yl_mom_detail_second_all, "field 'ylMomDetailSecondAll'", LinearLayout.class);
    target.ylMomDetailTime = Utils.findRequiredViewAsType(source, R.id.yl_mom_detail_time, "field 'ylMomDetailTime'", TextView.class);
    target.ylMomDetailStart = Utils.findRequiredViewAsType(source, R.id.yl_mom_detail_start, "field 'ylMomDetailStart'", TextView.class);
    target.ylMomDetailEnd = Utils.findRequiredViewAsType(source, R.id.yl_mom_detail_end, "field 'ylMomDetailEnd'", TextView.class);
    target.ylMomDetailClosePeople = Utils.findRequiredViewAsType(source, R.id.yl_mom_detail_close_people, "field 'ylMomDetailClosePeople'", TextView.class);
    target.ylMomDetailReason = Utils.findRequiredViewAsType(source, R.id.yl_mom_detail_reason, "field 'ylMomDetailReason'", TextView.class);
    target.ylMomDetailThirdLl = Utils.findRequiredViewAsType(source, R.id.yl_mom_detail_third_ll, "field 'ylMomDetailThirdLl'", LinearLayout.class);
    target.ylMomDetailMoney = Utils.findRequiredViewAsType(source, R.id.yl_mom_detail_money, "field 'ylMomDetailMoney'", TextView.class);
    target.ylMomDetailMoneyThinks = Utils.findRequiredViewAsType(source, R.id.yl_mom_detail_money_thinks, "field 'ylMomDetailMoneyThinks'", TextView.class);
    // A LinearLayout is made clickable here, so taps anywhere inside the row reach onClick through
    // this one listener.
    view = Utils.findRequiredView(source, R.id.yl_mom_detail_yuer, "field 'ylMomDetailYuer' and method 'onClick'");
    target.ylMomDetailYuer = Utils.castView(view, R.id.yl_mom_detail_yuer, "field 'ylMomDetailYuer'", LinearLayout.class);
    yuerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ylMomDetailFourLl = Utils.findRequiredViewAsType(source, R.id.yl_mom_detail_four_ll, "field 'ylMomDetailFourLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.yl_mom_detail_more, "field 'ylMomDetailMore' and method 'onClick'");
    target.ylMomDetailMore = Utils.castView(view, R.id.yl_mom_detail_more, "field 'ylMomDetailMore'", ImageView.class);
    moreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yl_mom_detail_look_child, "field 'ylMomDetailLookChild' and method 'onClick'");
    target.ylMomDetailLookChild = Utils.castView(view, R.id.yl_mom_detail_look_child, "field 'ylMomDetailLookChild'", TextView.class);
    lookChildClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a TextView, but the click listener is attached to the underlying View, so any text
    // view can act as the button.
    view = Utils.findRequiredView(source, R.id.yl_mom_detail_bt, "field 'ylMomDetailBt' and method 'onClick'");
    target.ylMomDetailBt = Utils.castView(view, R.id.yl_mom_detail_bt, "field 'ylMomDetailBt'", TextView.class);
    btClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ylMomDetailMainLl = Utils.findRequiredViewAsType(source, R.id.yl_mom_detail_main_ll, "field 'ylMomDetailMainLl'", LinearLayout.class);
    target.ylMePathAddAllLl = Utils.findRequiredViewAsType(source, R.id.yl_me_path_add_all_ll, "field 'ylMePathAddAllLl'", LinearLayout.class);
    // Last clickable view. Together with news, call, yuer, more, lookChild and bt, it makes up the
    // seven views that unbind() must detach.
    view = Utils.findRequiredView(source, R.id.yl_mom_detail_main_dh, "field 'ylMomDetailMainDh' and method 'onClick'");
    target.ylMomDetailMainDh = Utils.castView(view, R.id.yl_mom_detail_main_dh, "field 'ylMomDetailMainDh'", LinearLayout.class);
    mainDhClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound after all the listeners. If this lookup fails, the seven listeners above are already
    // registered on target's views.
    target.ylSecondAllStartSecondCircleLine = Utils.findRequiredView(source, R.id.yl_second_all_start_second_circle_line, "field 'ylSecondAllStartSecondCircleLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and nulled before any clearing. A second call then fails at
    // the null check instead of clearing twice.
    HomeMomDetailActivity target = this.target;
    // Reached when unbind() is called a second time on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the inflated views. After unbind(),
    // any activity code that still reads these fields gets null.
    target.ylHomeOrderDetailBaiduMap = null;
    target.ylMomDetailMainHand = null;
    target.ylMomDetailName = null;
    target.ylMomDetailSex = null;
    target.ylMomDetailXrNum = null;
    target.ylMomDetailNews = null;
    target.ylMomDetailCall = null;
    target.ylMomDetailStartHand = null;
    target.ylMomDetailSecondHand = null;
    target.ylMomDetailThreeHandThird = null;
    target.ylMomDetailThreeHandSecond = null;
    target.ylMomDetailThreeHandFirst = null;
    target.ylMomDetailThreeHandRl = null;
    target.ylMomDetailStartFirst = null;
    target.ylMomDetailFirstLineView = null;
    target.ylMomDetailStartSecond = null;
    target.ylMomDetailSecondLineView = null;
    target.ylMomDetailStartThree = null;
    target.ylMomDetailStartFirstIv = null;
    target.ylMomDetailStartFirstTv = null;
    target.ylMomDetailStartFirstLl = null;
    target.ylMomDetailThreeStatus = null;
    target.ylMomDetailFirstAll = null;
    target.ylMomDetailSecondAllStartHandThird = null;
    target.ylMomDetailSecondAllStartHandSecond = null;
    target.ylMomDetailSecondAllStartHandFirst = null;
    target.ylMomDetailSecondAllSecondHand = null;
    target.ylMomDetailSecondAllThreeHandFirst = null;
    target.ylMomDetailSecondAllStartFirst = null;
    target.ylMomDetailSecondAllFirstLineView = null;
    target.ylSecondAllStartSecondCircleIv = null;
    target.ylMomDetailSecondAllStartSecond = null;
    target.ylMomDetailSecondAllSecondLineView = null;
    target.ylMomDetailSecondAllStartThree = null;
    target.ylMomDetailStartSecondTv = null;
    target.ylMomDetailSecondAllSecondTv = null;
    target.ylMomDetailSecondAllThreeStatus = null;
    target.ylMomDetailSecondAll = null;
    target.ylMomDetailTime = null;
    target.ylMomDetailStart = null;
    target.ylMomDetailEnd = null;
    target.ylMomDetailClosePeople = null;
    target.ylMomDetailReason = null;
    target.ylMomDetailThirdLl = null;
    target.ylMomDetailMoney = null;
    target.ylMomDetailMoneyThinks = null;
    target.ylMomDetailYuer = null;
    target.ylMomDetailFourLl = null;
    target.ylMomDetailMore = null;
    target.ylMomDetailLookChild = null;
    target.ylMomDetailBt = null;
    target.ylMomDetailMainLl = null;
    target.ylMePathAddAllLl = null;
    target.ylMomDetailMainDh = null;
    target.ylSecondAllStartSecondCircleLine = null;

    // Removing the listeners matters because each anonymous listener captures target. While a view
    // still holds its listener, that view keeps the activity reachable. The views are non-null
    // here because the constructor assigns all seven before it returns.
    newsClickView.setOnClickListener(null);
    newsClickView = null;
    callClickView.setOnClickListener(null);
    callClickView = null;
    yuerClickView.setOnClickListener(null);
    yuerClickView = null;
    moreClickView.setOnClickListener(null);
    moreClickView = null;
    lookChildClickView.setOnClickListener(null);
    lookChildClickView = null;
    btClickView.setOnClickListener(null);
    btClickView = null;
    mainDhClickView.setOnClickListener(null);
    mainDhClickView = null;
  }
}
