/*
 * Lists people near the stored location, with pull-to-refresh and load-more. loadData reads lat
 * and lon from the "module_location" preferences and requests page "0". The refresh and load-more
 * listeners reuse those fields. A full load replaces the adapter's list and resets refreshPager to
 * 1. Each load-more success appends rows and increments the counter. So the page requests run "0",
 * then "1", "2" and so on until the next refresh starts again at "0". Tapping a row opens
 * CircleHomeActivity for that user.
 */
package com.renvavan.ylmom.ui.activity.circle;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.adapter.circle.CircleNearbyAdapter;
import com.renvavan.ylmom.bean.circle.CircleNearByBean;
import com.renvavan.ylmom.contract.circle.CircleNearbyPresenter;
import com.renvavan.ylmom.presenter.impl.circle.CircleNearbyPresenterImpl;
import com.renvavan.ylmom.ui.activity.base.LoadingPagerBaseActivity;
import com.renvavan.ylmom.utils.LogUtil;

import java.util.List;

/**
 * 搜索附近的人
 */
public class CircleNearbyActivity extends
    LoadingPagerBaseActivity<CircleNearbyPresenterImpl> implements CircleNearbyPresenter.View,
    BaseQuickAdapter.OnItemClickListener {

  @BindView(R.id.yl_common_refresh_rv)
  RecyclerView ylCommonRefreshRv;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.yl_common_no_data_iv)
  ImageView ylCommonNoDataIv;
  @BindView(R.id.yl_common_no_data_tv)
  TextView ylCommonNoDataTv;
  @BindView(R.id.yl_common_no_data)
  LinearLayout ylCommonNoData;
  private CircleNearbyAdapter circleNearbyAdapter;
  private List<CircleNearByBean.DataBean> data;
  private String lat;
  private String lon;
  /**
   * Next page number for load-more; valid once a first page has loaded, which sets it to 1.
   */
  private int refreshPager = 1;

  /**
   * Despite the name, supplies the presenter that the base class exposes as mPresenter.
   */
  @Override
  protected CircleNearbyPresenterImpl setAdapter() {
    return new CircleNearbyPresenterImpl();
  }


  @Override
  protected void loadData() {
    // Coordinates are kept as strings and passed to the presenter as strings, longitude first.
    lat = SPUtils.getInstance("module_location").getString("lat");
    lon = SPUtils.getInstance("module_location").getString("lon");
    mPresenter.getCircleNear(userid, lon, lat, "0");
    LogUtil.i("lat---" + lat + "++lon+++" + lon + "---userid----" + userid);
  }

  @Override
  public int getContentLayoutId() {
    return R.layout.activity_common_refrsh_recycleview;
  }


  @Override
  protected void initData(Bundle savedInstanceState) {

    ylCommonNoDataTv.setText("没有搜到附近的人");
    ylCommonRefreshRv.setLayoutManager(new LinearLayoutManager(this));
    circleNearbyAdapter = new CircleNearbyAdapter(data, this);
    ylCommonRefreshRv.setAdapter(circleNearbyAdapter);
    circleNearbyAdapter.setOnItemClickListener(this);

    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshlayout) {
        mPresenter.getCircleNear(userid, lon, lat, "0");
      }
    });
    refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
      @Override
      public void onLoadmore(RefreshLayout refreshlayout) {
        // Keeps load-more from sending page "0", which is the first page already fetched by load
        // and refresh.
        if (refreshPager == 0) {
          refreshPager = 1;
        }
        // Example: after the first page, refreshPager is 1 and "1" is sent; a successful append
        // makes it 2 for the next scroll.
        mPresenter.getCircleNear(userid, lon, lat, "" + refreshPager);

      }
    });
  }


  @Override
  public int setFrameLayoutId() {
    return R.id.yl_fl_base_content;
  }

  @Override
  protected void initUI() {
    setCommomTitle("附近的人");
  }


  @Override
  protected int getLayoutId() {
    return R.layout.activity_base_loding;
  }


  @Override
  public void loadingSuccessForData(List<CircleNearByBean.DataBean> mData) {
    LogUtil.i("mData++" + mData.toString());
    // Replaces, rather than appends to, any rows from earlier pages, matching the reset of
    // refreshPager below.
    circleNearbyAdapter.setNewData(mData);
    refreshPager = 1;
  }

  @Override
  public void getCircleNearFail(String msg) {
    ToastUtils.showShort(msg);
  }

  @Override
  public void getCircleNearIsEmpty() {
    // An empty result is handed to the base pager's state handling rather than toggling
    // ylCommonNoData here.
    setState(3);
  }

  @Override
  public void finishRefreshHideProgress() {
    // Called by the presenter to stop the pull-to-refresh indicator whether the request succeeded
    // or not.
    refreshLayout.finishRefresh();
  }

  @Override
  public void finishLoadMoreHideProgress() {
    refreshLayout.finishLoadmore();
  }

  @Override
  public void getLoadMoreSuccess(List<CircleNearByBean.DataBean> dataBeans) {
    LogUtil.i("mData++" + dataBeans.toString());
    circleNearbyAdapter.addData(dataBeans);
    // The counter only advances on success, so a failed load-more retries the same page.
    refreshPager++;
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view,
      int position) {
    Bundle bundle = new Bundle();
    // Reads from the adapter's current list, so positions on appended pages resolve correctly.
    bundle.putString("pUsid", circleNearbyAdapter.getData().get(position).getUserid());
    bundle.putString("remark", circleNearbyAdapter.getData().get(position).getNickname());
    // Marks the profile screen as opened from the nearby list.
    bundle.putString("type", "nearby");
    goToActivity(CircleHomeActivity.class, bundle);
  }
}
