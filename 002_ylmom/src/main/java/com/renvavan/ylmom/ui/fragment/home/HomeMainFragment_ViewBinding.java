/*
 * Binds the home fragment's layout views by id into its fields; a required view that is missing or
 * of the wrong type raises an error naming the field. The city, scan and site views each get a
 * debouncing click listener that forwards to onViewClicked, and they are kept in fields so unbind
 * can detach those listeners. unbind nulls every bound field, releases the three views and clears
 * target, so a second call throws IllegalStateException.
 */
package com.renvavan.ylmom.ui.fragment.home;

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

import com.renvavan.ylmom.R;
import com.renvavan.ylmom.view.NoScrollViewPager;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeMainFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private HomeMainFragment target;

  /**
   * Views that carry click listeners, kept only so unbind can remove them.
   */
  private View cityAdrView;
  private View ewmView;
  private View siteView;

  @UiThread
  public HomeMainFragment_ViewBinding(final HomeMainFragment target, View source) {
    this.target = target;

    View view;
    target.ylHomeBanner = Utils.findRequiredViewAsType(source, R.id.yl_home_banner, "field 'ylHomeBanner'", Banner.class);
    target.ylHomeCityAdrTv = Utils.findRequiredViewAsType(source, R.id.yl_home_city_adr_tv, "field 'ylHomeCityAdrTv'", TextView.class);
    // The lookup and the cast are separate steps here because the same view serves both as a typed
    // field and as the click source below.
    view = Utils.findRequiredView(source, R.id.yl_home_city_adr, "field 'ylHomeCityAdr' and method 'onViewClicked'");
    target.ylHomeCityAdr = Utils.castView(view, R.id.yl_home_city_adr, "field 'ylHomeCityAdr'", LinearLayout.class);
    cityAdrView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // processed, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yl_home_ewm, "field 'ylHomeEwm' and method 'onViewClicked'");
    target.ylHomeEwm = Utils.castView(view, R.id.yl_home_ewm, "field 'ylHomeEwm'", ImageView.class);
    ewmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ylHomeRedPoint = Utils.findRequiredViewAsType(source, R.id.home_main_redpoint, "field 'ylHomeRedPoint'", ImageView.class);
    target.ylHomeVp = Utils.findRequiredViewAsType(source, R.id.yl_home_vp, "field 'ylHomeVp'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.yl_home_site, "field 'ylHomeSite' and method 'onViewClicked'");
    target.ylHomeSite = Utils.castView(view, R.id.yl_home_site, "field 'ylHomeSite'", LinearLayout.class);
    siteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ylHomeLite = Utils.findRequiredViewAsType(source, R.id.home_main_listall, "field 'ylHomeLite'", RelativeLayout.class);
    target.ylHomeListNum = Utils.findRequiredViewAsType(source, R.id.home_main_listnum, "field 'ylHomeListNum'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.yl_home_vp_indicator, "field 'magicIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ylHomeBanner = null;
    target.ylHomeCityAdrTv = null;
    target.ylHomeCityAdr = null;
    target.ylHomeEwm = null;
    target.ylHomeRedPoint = null;
    target.ylHomeVp = null;
    target.ylHomeSite = null;
    target.ylHomeLite = null;
    target.ylHomeListNum = null;
    target.magicIndicator = null;

    // Removing the listeners drops the references the anonymous listeners hold to the fragment.
    cityAdrView.setOnClickListener(null);
    cityAdrView = null;
    ewmView.setOnClickListener(null);
    ewmView = null;
    siteView.setOnClickListener(null);
    siteView = null;
  }
}
