/*
 * Looks up each view that HomeMomPendActivity needs from a root view, stores it in the activity's
 * fields, and routes clicks on five of them to the activity's onClick. The two constructors differ
 * only in the root: the one-argument form searches the activity window's decor view. unbind
 * reverses the work by nulling every activity field and detaching the five click listeners. It can
 * run only once per binding, and a second call throws. The binding keeps its own references to the
 * clickable views because unbind needs them after the activity's fields are cleared.
 */
package com.renvavan.ylmom.ui.activity.home;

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

public class HomeMomPendActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private HomeMomPendActivity target;

  /**
   * Each of these five fields holds a view that got a click listener, so that unbind can remove
   * the listener without going back through the activity.
   */
  private View ylMomPendAdrView;
  private View ylMomPendSortView;
  private View ylMomPendViewMaskView;
  private View lMomPendSortViewMaskView;
  private View lMomPendPathViewMaskView;

  @UiThread
  public HomeMomPendActivity_ViewBinding(HomeMomPendActivity target) {
    // Using the decor view means the whole window hierarchy is searched, so every id below must be
    // present somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeMomPendActivity_ViewBinding(final HomeMomPendActivity target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception thrown when the id is missing from
    // source; binding stops at the first missing view.
    view = Utils.findRequiredView(source, R.id.yl_mom_pend_adr, "field 'ylMomPendAdr' and method 'onClick'");
    // castView checks that the found view is a LinearLayout and fails with the field description
    // otherwise.
    target.ylMomPendAdr = Utils.castView(view, R.id.yl_mom_pend_adr, "field 'ylMomPendAdr'", LinearLayout.class);
    ylMomPendAdrView = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still pending, so a
    // double tap does not enter the activity's onClick twice. All five clickable views share that
    // one onClick, which receives the tapped view as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yl_mom_pend_sort, "field 'ylMomPendSort' and method 'onClick'");
    target.ylMomPendSort = Utils.castView(view, R.id.yl_mom_pend_sort, "field 'ylMomPendSort'", LinearLayout.class);
    ylMomPendSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields without click handling are found and cast in one step; the requested class must match
    // the layout's view type or binding fails.
    target.ylMomPendJzNum = Utils.findRequiredViewAsType(source, R.id.yl_mom_pend_jz_num, "field 'ylMomPendJzNum'", TextView.class);
    target.ylMomPendZd = Utils.findRequiredViewAsType(source, R.id.yl_mom_pend_zd, "field 'ylMomPendZd'", TextView.class);
    target.ylMomPendRv = Utils.findRequiredViewAsType(source, R.id.yl_mom_pend_rv, "field 'ylMomPendRv'", RecyclerView.class);
    target.comTitleBack = Utils.findRequiredViewAsType(source, R.id.com_title_back, "field 'comTitleBack'", RelativeLayout.class);
    target.comTitleTv = Utils.findRequiredViewAsType(source, R.id.com_title_tv, "field 'comTitleTv'", TextView.class);
    target.comTitleSettingIv = Utils.findRequiredViewAsType(source, R.id.com_title_setting_iv, "field 'comTitleSettingIv'", ImageView.class);
    target.comTitleSettingTv = Utils.findRequiredViewAsType(source, R.id.com_title_setting_tv, "field 'comTitleSettingTv'", TextView.class);
    target.ylMomPendLogo = Utils.findRequiredViewAsType(source, R.id.yl_mom_pend_logo, "field 'ylMomPendLogo'", LinearLayout.class);
    target.ylCommonNoDataIv = Utils.findRequiredViewAsType(source, R.id.yl_common_no_data_iv, "field 'ylCommonNoDataIv'", ImageView.class);
    target.ylCommonNoDataTv = Utils.findRequiredViewAsType(source, R.id.yl_common_no_data_tv, "field 'ylCommonNoDataTv'", TextView.class);
    target.ylCommonNoData = Utils.findRequiredViewAsType(source, R.id.yl_common_no_data, "field 'ylCommonNoData'", LinearLayout.class);
    target.ylMomPendTime = Utils.findRequiredViewAsType(source, R.id.yl_mom_pend_time, "field 'ylMomPendTime'", TextView.class);
    target.ylMomPendStart = Utils.findRequiredViewAsType(source, R.id.yl_mom_pend_start, "field 'ylMomPendStart'", TextView.class);
    target.ylMomPendEnd = Utils.findRequiredViewAsType(source, R.id.yl_mom_pend_end, "field 'ylMomPendEnd'", TextView.class);
    target.ylMomPendChild = Utils.findRequiredViewAsType(source, R.id.yl_mom_pend_child, "field 'ylMomPendChild'", TextView.class);
    target.ylMomPendKhIv = Utils.findRequiredViewAsType(source, R.id.yl_mom_pend_kh_iv, "field 'ylMomPendKhIv'", ImageView.class);
    target.ylMomPendDinnerIv = Utils.findRequiredViewAsType(source, R.id.yl_mom_pend_dinner_iv, "field 'ylMomPendDinnerIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.yl_mom_pend_view_mask, "field 'ylMomPendViewMask' and method 'onClick'");
    // The mask is kept as a plain View, so no cast is done and any view type in the layout is
    // accepted.
    target.ylMomPendViewMask = view;
    ylMomPendViewMaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ylMomPendDetailAllLl = Utils.findRequiredViewAsType(source, R.id.yl_mom_pend_detail_all_ll, "field 'ylMomPendDetailAllLl'", LinearLayout.class);
    target.lMomPendSortRv = Utils.findRequiredViewAsType(source, R.id.l_mom_pend_sort_rv, "field 'lMomPendSortRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.l_mom_pend_sort_view_mask, "field 'lMomPendSortViewMask' and method 'onClick'");
    target.lMomPendSortViewMask = view;
    lMomPendSortViewMaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ylMomPendSortAllLl = Utils.findRequiredViewAsType(source, R.id.yl_mom_pend_sort_all_ll, "field 'ylMomPendSortAllLl'", LinearLayout.class);
    target.ylMomPendAdrTv = Utils.findRequiredViewAsType(source, R.id.yl_mom_pend_adr_tv, "field 'ylMomPendAdrTv'", TextView.class);
    target.lMomPendPathRv = Utils.findRequiredViewAsType(source, R.id.l_mom_pend_path_rv, "field 'lMomPendPathRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.l_mom_pend_path_view_mask, "field 'lMomPendPathViewMask' and method 'onClick'");
    target.lMomPendPathViewMask = view;
    lMomPendPathViewMaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ylMomPendPathAllLl = Utils.findRequiredViewAsType(source, R.id.yl_mom_pend_path_all_ll, "field 'ylMomPendPathAllLl'", LinearLayout.class);
    target.ylMomPendAdrIv = Utils.findRequiredViewAsType(source, R.id.yl_mom_pend_adr_iv, "field 'ylMomPendAdrIv'", ImageView.class);
    target.ylMomPendLeida = Utils.findRequiredViewAsType(source, R.id.yl_mom_pend_leida, "field 'ylMomPendLeida'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMomPendActivity target = this.target;
    // Clearing target first makes a second unbind fail fast instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's hold on the view tree, so views are no longer
    // reached through it after unbind.
    target.ylMomPendAdr = null;
    target.ylMomPendSort = null;
    target.ylMomPendJzNum = null;
    target.ylMomPendZd = null;
    target.ylMomPendRv = null;
    target.comTitleBack = null;
    target.comTitleTv = null;
    target.comTitleSettingIv = null;
    target.comTitleSettingTv = null;
    target.ylMomPendLogo = null;
    target.ylCommonNoDataIv = null;
    target.ylCommonNoDataTv = null;
    target.ylCommonNoData = null;
    target.ylMomPendTime = null;
    target.ylMomPendStart = null;
    target.ylMomPendEnd = null;
    target.ylMomPendChild = null;
    target.ylMomPendKhIv = null;
    target.ylMomPendDinnerIv = null;
    target.ylMomPendViewMask = null;
    target.ylMomPendDetailAllLl = null;
    target.lMomPendSortRv = null;
    target.lMomPendSortViewMask = null;
    target.ylMomPendSortAllLl = null;
    target.ylMomPendAdrTv = null;
    target.lMomPendPathRv = null;
    target.lMomPendPathViewMask = null;
    target.ylMomPendPathAllLl = null;
    target.ylMomPendAdrIv = null;
    target.ylMomPendLeida = null;

    // Removing each listener breaks the link from the view back to the activity held by the
    // anonymous listener; then the stored view reference is dropped.
    ylMomPendAdrView.setOnClickListener(null);
    ylMomPendAdrView = null;
    ylMomPendSortView.setOnClickListener(null);
    ylMomPendSortView = null;
    ylMomPendViewMaskView.setOnClickListener(null);
    ylMomPendViewMaskView = null;
    lMomPendSortViewMaskView.setOnClickListener(null);
    lMomPendSortViewMaskView = null;
    lMomPendPathViewMaskView.setOnClickListener(null);
    lMomPendPathViewMaskView = null;
  }
}
