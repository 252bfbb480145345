/*
 * Shows a Baidu map for the host HighDetailActivity, with a driving route searched between the
 * activity's stationStart and stationEnd coordinates. Five tab buttons each replace the map's
 * markers with one category from the activity's routePlanBean, and a click on a marker opens an
 * info window for that entry. The type field and the five marker lists hold the shared state that
 * onClick fills and onMarkerClick reads. Once location permission is granted, live location
 * updates and Baidu turn-by-turn navigation are set up. The navigation button later launches
 * guidance between the same two stations.
 */
package com.solrolor.etccb_android.ui.high;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.navisdk.adapter.BNOuterLogUtil;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BNaviSettingManager;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.bumptech.glide.Glide;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.solrolor.etccb_android.BaseFragment;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.bean.RoutePlanBean;
import com.solrolor.etccb_android.ui.baidunavi.BNDemoGuideActivity;
import com.solrolor.etccb_android.ui.baidunavi.BNEventHandler;
import com.solrolor.etccb_android.utils.DrivingRouteOverlay;
import com.solrolor.etccb_android.widget.FinishListener;
import com.solrolor.etccb_android.widget.ScollTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own map-click, marker-click and route-result listener. The registrations
 * happen in bindingView, and the host activity calls back through FinishListener.
 */
public class HighBrowseFragment extends BaseFragment implements BaiduMap.OnMapClickListener, BaiduMap.OnMarkerClickListener, OnGetRoutePlanResultListener,FinishListener {
    private static final String TAG = "HighBrowseFragment";
    @BindView(R.id.bmapView)
    MapView bmapView;
    @BindView(R.id.llayout_tab1)
    LinearLayout llayout_tab1;
    @BindView(R.id.llayout_tab2)
    LinearLayout llayout_tab2;
    @BindView(R.id.llayout_tab3)
    LinearLayout llayout_tab3;
    @BindView(R.id.llayout_tab4)
    LinearLayout llayout_tab4;

    @BindView(R.id.llayout_tab5)
    LinearLayout llayout_tab5;
    @BindView(R.id.llayout_taball)
    LinearLayout llayout_taball;
    @BindView(R.id.iv_navi)
    ImageView iv_navi;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;


    /**
     * Holds "1" to "5" for the tab whose markers are on the map, or null before any tab is
     * clicked. onMarkerClick uses it to pick which marker list and bean list to search.
     */
    private String type;
    /**
     * The host activity, cast in initView. Route coordinates, routePlanBean, the toast helper and
     * the finish listener registration all come from it.
     */
    private HighDetailActivity mAcitivity;
    BaiduMap mBaiduMap;
    RoutePlanSearch mSearch;
    /**
     * Keeps the first route line of the last successful driving search.
     */
    RouteLine route = null;
    LocationClient mLocClient;

    /**
     * Each of the five lists is parallel to one routePlanBean list: stations, rest areas, video
     * sources, CMS boards, tunnels. The marker at index i was built from bean entry i, and
     * onMarkerClick relies on that pairing.
     */
    private List<Marker> markerlist1;
    private List<Marker> markerlist2;
    private List<Marker> markerlist3;
    private List<Marker> markerlist4;
    private List<Marker> markerlist5;

    /**
     * The five marker icons are created once per fragment instance, one per tab, and recycled in
     * onDestroy.
     */
    BitmapDescriptor fen = BitmapDescriptorFactory.fromResource(R.mipmap.icon_fen);
    BitmapDescriptor lv = BitmapDescriptorFactory.fromResource(R.mipmap.icon_lv);
    BitmapDescriptor lan = BitmapDescriptorFactory.fromResource(R.mipmap.icon_lan);
    BitmapDescriptor huang = BitmapDescriptorFactory.fromResource(R.mipmap.icon_huang);
    BitmapDescriptor sui = BitmapDescriptorFactory.fromResource(R.mipmap.icon_sui);
    private static final String APP_FOLDER_NAME = "etccb";
    private String mSDCardPath = null;
    /**
     * Set only in the navigation engine's initSuccess callback. routeplanToNavi warns while it is
     * false.
     */
    private boolean hasInitSuccess = false;
    /**
     * Permissions initNavi checks before starting the navigation engine, requested under
     * authBaseRequestCode.
     */
    private final static String authBaseArr[] = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,

            Manifest.permission.ACCESS_FINE_LOCATION};
    private final static String authComArr[] = {
            Manifest.permission.READ_PHONE_STATE};
    private final static int authBaseRequestCode = 1;
    private final static int authComRequestCode = 2;
    /**
     * Makes the READ_PHONE_STATE request in routeplanToNavi happen at most once per fragment
     * instance. Later attempts without it only show a toast and go on.
     */
    private boolean hasRequestComAuth = false;
    public MyLocationListenner myListener = new MyLocationListenner();
    private MyLocationData locData;
    /**
     * Passed as the heading for every location fix. Nothing in this class reassigns it, so the
     * heading stays 0.
     */
    private int mCurrentDirection = 0;
    /**
     * Written by the navigation auth callback and only logged on the UI thread.
     */
    String authinfo = null;

    Unbinder unbinder;


    /**
     * The arguments bundle is empty. Everything the fragment shows comes from the host
     * HighDetailActivity instead.
     */
    public static HighBrowseFragment newInstance() {
        Bundle args = new Bundle();
        HighBrowseFragment fragment = new HighBrowseFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Binds the views, wires the toolbar back arrow to finish the host activity, then hands off to
     * bindingView. The cast to HighDetailActivity throws ClassCastException if another activity
     * hosts this fragment.
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_high_browse, container, false);
        // Must run before bindingView, which uses the bound bmapView and the tab layouts.
        unbinder = ButterKnife.bind(this, view);
        // The toolbar listener and every later step call methods on this reference, so it is taken
        // before them.
        mAcitivity = (HighDetailActivity) getActivity();
        tvTitle.setText("");
        toolbar.setNavigationIcon(R.drawable.ic_keyboard_arrow_left_green_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAcitivity.finish();
            }
        });
        bindingView(view);
        return view;
    }

    /**
     * Runs only after the coarse-location grant in bindingView. It turns on the map's location
     * layer and starts a LocationClient that feeds fixes to myListener, which draws them with
     * setMyLocationData.
     */
    private void initLocation() {

        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 定位初始化
        mLocClient = new LocationClient(getActivity());
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // The scan span is in milliseconds, so a new fix is requested about once per second while
        // the client runs.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();

    }


    /**
     * Order matters here. The map and search listeners are registered before planline fires its
     * search, so the asynchronous result reaches onGetDrivingRouteResult. Location and navigation
     * start only inside the permission callback.
     */
    private void bindingView(View view) {
        bmapView.removeViewAt(2);
        mBaiduMap = bmapView.getMap();
        mBaiduMap.setOnMapClickListener(this);
        mBaiduMap.setOnMarkerClickListener(this);
        // 初始化搜索模块，注册事件监听
        mSearch = RoutePlanSearch.newInstance();
        // Without this registration the driving search result from planline would have no
        // receiver.
        mSearch.setOnGetRoutePlanResultListener(this);

        planline();


        // Requests ACCESS_COARSE_LOCATION through the Acp library. Granting starts location
        // tracking and navigation setup; denying lists the refused permissions in a toast and
        // closes the host activity.
        Acp.getInstance(getActivity()).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        initLocation();
                        initBaiduNavi();
                    }

                    @Override
                    public void onDenied(List<String> permissions) {

                        mAcitivity.showToast(permissions.toString() + "权限拒绝");
                        mAcitivity.finish();
                    }

                });

        // Registers this fragment so the activity can later call onFinishListener, which shows the
        // hidden tab bar.
        mAcitivity.setFinishListener(this);
    }


    /**
     * Starts an asynchronous driving search from stationStart to stationEnd. The result arrives in
     * onGetDrivingRouteResult.
     */
    private void planline() {
        // Y is used as the first LatLng argument (latitude) and X as the second (longitude).
        // Double.parseDouble throws NumberFormatException for a non-numeric string and
        // NullPointerException for null, and neither is caught here.
        double x1 = Double.parseDouble(mAcitivity.stationStart.getCoordinateY());
        double y1 = Double.parseDouble(mAcitivity.stationStart.getCoordinateX());
        double x2 = Double.parseDouble(mAcitivity.stationEnd.getCoordinateY());
        double y2 = Double.parseDouble(mAcitivity.stationEnd.getCoordinateX());
        LatLng firstlatLng = new LatLng(x1, y1);
        LatLng secondlatLng = new LatLng(x2, y2);
        PlanNode first = PlanNode.withLocation(firstlatLng);
        PlanNode second = PlanNode.withLocation(secondlatLng);

        // The ROUTE_PATH_AND_TRAFFIC policy asks for the route together with its traffic
        // conditions.
        mSearch.drivingSearch((new DrivingRoutePlanOption()).from(first).trafficPolicy(DrivingRoutePlanOption.DrivingTrafficPolicy.ROUTE_PATH_AND_TRAFFIC).to(second));
    }


    /**
     * The MapView is destroyed together with the fragment's view hierarchy, and the ButterKnife
     * bindings are released after it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bmapView.onDestroy();
        unbinder.unbind();
    }


    @Override
    public void onResume() {
        super.onResume();
        bmapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        bmapView.onPause();
    }

    @Override
    protected void initData() {

    }

    /**
     * Releases the route search and stops location updates before the map's location layer is
     * turned off. The five shared icons are recycled last, after the markers using them can no
     * longer be drawn.
     */
    @Override
    public void onDestroy() {

        // mSearch is created in bindingView, so this assumes the view was built at least once.
        mSearch.destroy();
        // mLocClient exists only if location permission was granted, hence the null check.
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();
        }
        mBaiduMap.setMyLocationEnabled(false);
        bmapView = null;
        super.onDestroy();
        fen.recycle();
        lv.recycle();
        lan.recycle();
        huang.recycle();
        sui.recycle();
    }


    /**
     * Each tab case clears every category's markers, then adds one marker per entry of its
     * routePlanBean list and records the tab in type. For example, tab 2 with three rest areas
     * adds three green-icon markers to markerlist2 and sets type to "2". iv_navi starts navigation
     * instead.
     */
    @OnClick({R.id.llayout_tab1, R.id.llayout_tab2, R.id.llayout_tab3, R.id.llayout_tab4, R.id.llayout_tab5, R.id.iv_navi})
    void onClick(View view) {
        int i;
        switch (view.getId()) {
            case R.id.llayout_tab1:
                // routePlanBean is null until the host activity has it, so tab clicks do nothing
                // until then.
                if (mAcitivity.routePlanBean == null) {
                    return;
                }
                // Only one category is shown at a time. All five lists are cleared first, and the
                // open info window is hidden because its marker is gone.
                clearMapDot();
                mBaiduMap.hideInfoWindow();
                // A fresh list replaces the old one, so index i always matches station i for
                // onMarkerClick.
                markerlist1 = new ArrayList<>();
                for (i = 0; i < mAcitivity.routePlanBean.getData().getStations().size(); i++) {
                    Log.d(TAG, "initview: " + mAcitivity.routePlanBean.getData().getStations().get(i).getCoordinateX() + ",,," + mAcitivity.routePlanBean.getData().getStations().get(i).getCoordinateY());
                    // Same axis order as planline: CoordinateY becomes latitude and CoordinateX
                    // longitude. A bad coordinate string throws from parseDouble partway through
                    // the loop.
                    LatLng latLng = new LatLng(Double.parseDouble(mAcitivity.routePlanBean.getData().getStations().get(i).getCoordinateY()), Double.parseDouble(mAcitivity.routePlanBean.getData().getStations().get(i).getCoordinateX()));
                    // Every category marker uses zIndex 11; only the icon differs between tabs.
                    OverlayOptions option = new MarkerOptions()
                            .position(latLng)
                            .icon(huang)
                            .zIndex(11);
                    Marker marker = (Marker) mBaiduMap.addOverlay(option);
                    markerlist1.add(marker);
                }
                // Recorded after the markers exist, so onMarkerClick searches markerlist1 from now
                // on.
                type = "1";

                break;
            case R.id.llayout_tab2:
                if (mAcitivity.routePlanBean == null) {
                    return;
                }
                clearMapDot();
                mBaiduMap.hideInfoWindow();

                markerlist2 = new ArrayList<>();
                for (i = 0; i < mAcitivity.routePlanBean.getData().getRestarea().size(); i++) {
                    Log.d(TAG, "initview: " + mAcitivity.routePlanBean.getData().getRestarea().get(i).getCoordinateX() + ",,," + mAcitivity.routePlanBean.getData().getRestarea().get(i).getCoordinateY());
                    LatLng latLng = new LatLng(Double.parseDouble(mAcitivity.routePlanBean.getData().getRestarea().get(i).getCoordinateY()), Double.parseDouble(mAcitivity.routePlanBean.getData().getRestarea().get(i).getCoordinateX()));
                    OverlayOptions option = new MarkerOptions()
                            .position(latLng)
                            .icon(lv)
                            .zIndex(11);
                    Marker marker = (Marker) mBaiduMap.addOverlay(option);
                    markerlist2.add(marker);
                }
                type = "2";
                break;


            case R.id.llayout_tab3:
                if (mAcitivity.routePlanBean == null) {
                    return;
                }
                clearMapDot();
                mBaiduMap.hideInfoWindow();

                markerlist3 = new ArrayList<>();
                for (i = 0; i < mAcitivity.routePlanBean.getData().getVideosources().size(); i++) {
                    Log.d(TAG, "initview: " + mAcitivity.routePlanBean.getData().getVideosources().get(i).getCoordinateX() + ",,," + mAcitivity.routePlanBean.getData().getVideosources().get(i).getCoordinateY());
                    LatLng latLng = new LatLng(Double.parseDouble(mAcitivity.routePlanBean.getData().getVideosources().get(i).getCoordinateY()), Double.parseDouble(mAcitivity.routePlanBean.getData().getVideosources().get(i).getCoordinateX()));
                    OverlayOptions option = new MarkerOptions()
                            .position(latLng)
                            .icon(fen)
                            .zIndex(11);
                    Marker marker = (Marker) mBaiduMap.addOverlay(option);
                    markerlist3.add(marker);
                }


                type = "3";
                break;


            case R.id.llayout_tab4:
                if (mAcitivity.routePlanBean == null) {
                    return;
                }
                clearMapDot();
                mBaiduMap.hideInfoWindow();
                markerlist4 = new ArrayList<>();
                for (i = 0; i < mAcitivity.routePlanBean.getData().getCms().size(); i++) {
                    Log.d(TAG, "initview: " + mAcitivity.routePlanBean.getData().getCms().get(i).getCoordinateX() + ",,," + mAcitivity.routePlanBean.getData().getCms().get(i).getCoordinateY());
                    LatLng latLng = new LatLng(Double.parseDouble(mAcitivity.routePlanBean.getData().getCms().get(i).getCoordinateY()), Double.parseDouble(mAcitivity.routePlanBean.getData().getCms().get(i).getCoordinateX()));
                    OverlayOptions option = new MarkerOptions()
                            .position(latLng)
                            .icon(lan)
                            .zIndex(11);
                    Marker marker = (Marker) mBaiduMap.addOverlay(option);
                    markerlist4.add(marker);
                }
                type = "4";
                break;


            case R.id.llayout_tab5:
                if (mAcitivity.routePlanBean == null) {
                    return;
                }
                clearMapDot();
                mBaiduMap.hideInfoWindow();

                markerlist5 = new ArrayList<>();
                for (i = 0; i < mAcitivity.routePlanBean.getData().getTunnels().size(); i++) {
                    Log.d(TAG, "initview: " + mAcitivity.routePlanBean.getData().getTunnels().get(i).getCoordinateX() + ",,," + mAcitivity.routePlanBean.getData().getTunnels().get(i).getCoordinateY());
                    LatLng latLng = new LatLng(Double.parseDouble(mAcitivity.routePlanBean.getData().getTunnels().get(i).getCoordinateY()), Double.parseDouble(mAcitivity.routePlanBean.getData().getTunnels().get(i).getCoordinateX()));
                    OverlayOptions option = new MarkerOptions()
                            .position(latLng)
                            .icon(sui)
                            .zIndex(11);
                    Marker marker = (Marker) mBaiduMap.addOverlay(option);
                    markerlist5.add(marker);
                }
                type = "5";
                break;


            // Navigation launches only once the engine reports it is initialised. Otherwise the
            // click does nothing.
            case R.id.iv_navi:
                Log.d(TAG, "onClick: 点击百度导航");
                // isNaviInited is the SDK's own state; routeplanToNavi separately checks
                // hasInitSuccess, which this class sets.
                if (BaiduNaviManager.isNaviInited()) {
                    Toast.makeText(getActivity(), "正在调起导航请稍后...", Toast.LENGTH_LONG).show();
                    routeplanToNavi(BNRoutePlanNode.CoordinateType.BD09LL);
                }
                break;


        }
    }


    /**
     * Removes every marker of all five categories from the map. The lists keep their old
     * references until the next tab click replaces one of them.
     */
    private void clearMapDot() {
        if (markerlist1 != null && markerlist1.size() != 0) {
            for (Marker marker : markerlist1) {
                marker.remove();
            }

        }

        if (markerlist2 != null && markerlist2.size() != 0) {
            for (Marker marker : markerlist2) {
                marker.remove();
            }
        }

        if (markerlist3 != null && markerlist3.size() != 0) {
            for (Marker marker : markerlist3) {
                marker.remove();
            }
        }

        if (markerlist4 != null && markerlist4.size() != 0) {
            for (Marker marker : markerlist4) {
                marker.remove();
            }
        }


        if (markerlist5 != null && markerlist5.size() != 0) {
            for (Marker marker : markerlist5) {
                marker.remove();
            }
        }
    }


    /**
     * Builds the CMS-board info window from the pager_cmss layout. The scrolling text shows the
     * board's content lines, or one fallback line when the content is null or empty.
     */
    private void showWindow(LatLng latLng, RoutePlanBean.DataBean.StationsBean.CmssListBean bean) {
        // 提供一个布局文件给InfoWindow使用，作为InfoWindow的View
        View infowindow = View.inflate(getActivity(), R.layout.pager_cmss, null);
        TextView tv_title = (TextView) infowindow.findViewById(R.id.tv_title);
        ScollTextView scoll_tv = (ScollTextView) infowindow.findViewById(R.id.scoll_tv);
        tv_title.setText(bean.getCmsName());
        // A null or empty content list gets a one-item list instead, so the scrolling view is
        // never handed nothing.
        if (bean.getContent() != null && bean.getContent().size() > 0) {
            scoll_tv.setData(bean.getContent());
        } else {
            List<String> list = new ArrayList<>();
            list.add("暂无情报板信息");
            scoll_tv.setData(list);
        }

        // 创建InfoWindow的实例
        InfoWindow showInfoWindow = new InfoWindow(infowindow, latLng, -47);
        // 显示InfoWindow
        mBaiduMap.showInfoWindow(showInfoWindow);
    }


    /**
     * Shows a tunnel's name and the value passed as mileage (getRposition at the call site) in the
     * pager_tunnel layout.
     */
    private void showTunnelsWindow(LatLng latLng, String tname, String mileage) {
        // 提供一个布局文件给InfoWindow使用，作为InfoWindow的View
        View infowindow = View.inflate(getActivity(), R.layout.pager_tunnel, null);
        TextView tv_title = (TextView) infowindow.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) infowindow.findViewById(R.id.tv_content);
        tv_title.setText(tname);
        tv_content.setText(mileage);

        // 创建InfoWindow的实例
        InfoWindow showInfoWindow = new InfoWindow(infowindow, latLng, -47);
        // 显示InfoWindow
        mBaiduMap.showInfoWindow(showInfoWindow);
    }


    /**
     * Builds the info window in code rather than from a layout: a 500×300 pixel image loaded from
     * imageUrl, with a single-line title strip across its top.
     */
    private void showImgWindow(LatLng latLng, String imageUrl, String title) {

        // Views for the info window are created with the application context.
        RelativeLayout relativeLayout = new RelativeLayout(getActivity().getApplicationContext());
        ImageView imageView = new ImageView(getActivity().getApplicationContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(500,
                300);
        imageView.setLayoutParams(params);
        // The same default image serves as both placeholder and error image, so a failed or empty
        // URL still fills the frame.
        Glide.with(getActivity()).load(imageUrl).placeholder(R.mipmap.ic_defult_bg).error(R.mipmap.ic_defult_bg).into(imageView);

        TextView textView = new TextView(getActivity().getApplicationContext());
        textView.setText(title);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(500,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setBackgroundColor(Color.BLACK);
        // Alpha 100 of 255 keeps the black strip translucent over the image.
        textView.getBackground().setAlpha(100);
        textView.setLayoutParams(params1);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(12);
        textView.setMaxLines(1);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);

        // The text view is added after the image, so it draws on top. Neither has RelativeLayout
        // rules, so both sit at the top-left corner.
        relativeLayout.addView(imageView);
        relativeLayout.addView(textView);
        textView.setTextColor(Color.WHITE);

        InfoWindow showInfoWindow = new InfoWindow(relativeLayout, latLng, -87);
        // 显示InfoWindow
        mBaiduMap.showInfoWindow(showInfoWindow);
    }


    /**
     * A null or failed result shows a "not found" toast. A null or AMBIGUOUS_ROURE_ADDR result
     * then stops. NO_ERROR draws the first route line and zooms to it. Any other error, such as a
     * network failure, gets the toast and then the log line.
     */
    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
        Log.d(TAG, "onGetDrivingRouteResult: ");
        // 结果可能为null
        if (drivingRouteResult == null || drivingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(getActivity(), "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
        }

        // Null is tested again so the later error reads cannot dereference a null result.
        if (drivingRouteResult == null || drivingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            //起终点或途经点地址有岐义
            return;
        }

        // 结果正常时绘制路线
        if (drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
            // Only the first candidate route is kept and drawn, even if the search returns
            // several.
            route = drivingRouteResult.getRouteLines().get(0);
            DrivingRouteOverlay overlay = new DrivingRouteOverlay(mBaiduMap);
            // The route overlay is registered as the map's marker click listener before its
            // markers are added.
            mBaiduMap.setOnMarkerClickListener(overlay);
            overlay.setData(drivingRouteResult.getRouteLines().get(0));
            overlay.addToMap();
            // Zooms the camera so the whole route fits on screen.
            overlay.zoomToSpan();

        } else {
            Log.d("transitresult", "结果数<0");
            return;
        }
    }

    /**
     * Only driving searches are issued here, so the other route-result callbacks are left empty.
     */
    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }


    /**
     * Finds which bean entry the clicked marker came from by identity comparison in the current
     * tab's list, then opens that category's window. Stations, rest areas and video sources get
     * the image window, CMS boards the text board, tunnels the name window. It assumes the marker
     * list and bean list still have the same size.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if ("1".equals(type)) {
            // Loops over the bean list's size and indexes the marker list with it, so the two must
            // stay parallel, as onClick builds them.
            for (int i = 0; i < mAcitivity.routePlanBean.getData().getStations().size(); i++) {
                if (markerlist1.get(i) == marker) {
                    showImgWindow(marker.getPosition(), mAcitivity.routePlanBean.getData().getStations().get(i).getImageUrl(), mAcitivity.routePlanBean.getData().getStations().get(i).getStationName());
                }
            }
        }

        if ("2".equals(type)) {
            for (int i = 0; i < mAcitivity.routePlanBean.getData().getRestarea().size(); i++) {
                if (markerlist2.get(i) == marker) {
                    showImgWindow(marker.getPosition(), mAcitivity.routePlanBean.getData().getRestarea().get(i).getImageUrl(), mAcitivity.routePlanBean.getData().getRestarea().get(i).getServiceName());
                }
            }
        }

        if ("3".equals(type)) {
            for (int i = 0; i < mAcitivity.routePlanBean.getData().getVideosources().size(); i++) {
                if (markerlist3.get(i) == marker) {
                    showImgWindow(marker.getPosition(), mAcitivity.routePlanBean.getData().getVideosources().get(i).getImageUrl(), mAcitivity.routePlanBean.getData().getVideosources().get(i).getVideoSourceName());
                }
            }
        }

        if ("4".equals(type)) {
            for (int i = 0; i < mAcitivity.routePlanBean.getData().getCms().size(); i++) {
                if (markerlist4.get(i) == marker) {
                    showWindow(marker.getPosition(), mAcitivity.routePlanBean.getData().getCms().get(i));
                }
            }
        }

        if ("5".equals(type)) {
            for (int i = 0; i < mAcitivity.routePlanBean.getData().getTunnels().size(); i++) {
                if (markerlist5.get(i) == marker) {
                    showTunnelsWindow(marker.getPosition(), mAcitivity.routePlanBean.getData().getTunnels().get(i).getTunnelName(), mAcitivity.routePlanBean.getData().getTunnels().get(i).getRposition());
                }
            }
        }


        // Returns false on every path, including when a window was shown.
        return false;
    }

    /**
     * Tapping empty map closes any open info window.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        mBaiduMap.hideInfoWindow();
    }


    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }


    /**
     * 初始化导航
     */
    private void initBaiduNavi() {
        // Turns on the navigation SDK's logging before setup starts.
        BNOuterLogUtil.setLogSwitcher(true);
        // Navigation starts only when the app folder is available on external storage.
        if (initDirs()) {
            initNavi();
        }
    }


    /**
     * Sets mSDCardPath and makes the etccb folder under it. Returns false when external storage is
     * not mounted or mkdir throws; otherwise returns true, including when the folder already
     * exists.
     */
    private boolean initDirs() {
        mSDCardPath = getSdcardDir();
        if (mSDCardPath == null) {
            return false;
        }
        File f = new File(mSDCardPath, APP_FOLDER_NAME);
        if (!f.exists()) {
            try {
                f.mkdir();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }


    /**
     * On API 23+ it first checks the storage and fine-location permissions. If any is missing, it
     * requests them and returns, and onRequestPermissionsResult calls it again once all are
     * granted. Otherwise it starts the navigation engine with the folder from initDirs.
     */
    private void initNavi() {

        // 申请权限
        if (Build.VERSION.SDK_INT >= 23) {
            // If any base permission is missing, the engine is not started on this pass.
            if (!hasBasePhoneAuth()) {
                requestPermissions(authBaseArr, authBaseRequestCode);
                return;
            }
        }
        // Init is asynchronous. Success is reported through initSuccess, which sets hasInitSuccess
        // and applies the settings.
        BaiduNaviManager.getInstance().init(getActivity(), mSDCardPath, APP_FOLDER_NAME, new BaiduNaviManager.NaviInitListener() {
            @Override
            public void onAuthResult(int status, String msg) {
                // A status of 0 is treated as successful authorisation; any other status keeps the
                // SDK's message.
                if (0 == status) {
                    authinfo = "百度导航校验成功!";
                } else {
                    authinfo = "百度导航校验失败, " + msg;
                }
                // The callback may run off the main thread, so the result is posted to the UI
                // thread before it is logged.
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Log.d(TAG, "run: " + authinfo);

                    }
                });
            }

            // Settings are applied only after the engine reports success.
            public void initSuccess() {
                Log.d(TAG, "initSuccess: 百度导航引擎初始化成功");
                hasInitSuccess = true;
                initSetting();
            }

            public void initStart() {
                Log.d(TAG, "initStart:百度导航引擎初始化开始 ");
            }

            public void initFailed() {
                Toast.makeText(getActivity(), "百度导航引擎初始化失败", Toast.LENGTH_SHORT).show();
            }
        }, null, ttsHandler, ttsPlayStateListener);
    }


    /**
     * Returns the external storage root only while storage is mounted, else null. initDirs treats
     * null as "cannot navigate".
     */
    private String getSdcardDir() {
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return null;
    }


    /**
     * Given to the engine's init as its TTS handler. Every message falls to the empty default
     * branch.
     */
    private Handler ttsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                default:
                    break;
            }
        }
    };


    /**
     * TTS start and end events are accepted and ignored.
     */
    private BaiduNaviManager.TTSPlayStateListener ttsPlayStateListener = new BaiduNaviManager.TTSPlayStateListener() {

        @Override
        public void playEnd() {
        }

        @Override
        public void playStart() {
        }
    };


    /**
     * Receives route-plan results from launchNavigator. On success it opens BNDemoGuideActivity
     * with the start node under "route_plan_node"; on failure it shows a toast.
     */
    public class DemoRoutePlanListener implements BaiduNaviManager.RoutePlanListener {

        private BNRoutePlanNode mBNRoutePlanNode = null;

        public DemoRoutePlanListener(BNRoutePlanNode node) {
            mBNRoutePlanNode = node;
        }

        @Override
        public void onJumpToNavigator() {


            // Skips the launch when BNDemoGuideActivity is already the top activity, so a repeat
            // callback does not stack a second copy.
            boolean forg = isForeground(BNDemoGuideActivity.class.getName(), getActivity());

            if (forg) return;

            Intent intent = new Intent(getActivity(), BNDemoGuideActivity.class);
            Bundle bundle = new Bundle();
            // The guide activity reads the node back under this key.
            bundle.putSerializable("route_plan_node", (BNRoutePlanNode) mBNRoutePlanNode);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        @Override
        public void onRoutePlanFailed() {
            Toast.makeText(getActivity(), "算路失败", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Remembers the coordinate type of the last navigation attempt, so routeplanToNavi can be
     * retried from onRequestPermissionsResult with the same value.
     */
    private BNRoutePlanNode.CoordinateType mCoordinateType = null;

    /**
     * Passes every navigation event straight to the shared BNEventHandler.
     */
    BaiduNaviManager.NavEventListener eventListerner = new BaiduNaviManager.NavEventListener() {

        @Override
        public void onCommonEventCall(int what, int arg1, int arg2, Bundle bundle) {
            BNEventHandler.getInstance().handleNaviEvent(what, arg1, arg2, bundle);
        }
    };


    /**
     * Builds start and end nodes from the activity's stations and launches navigation. On API 23+
     * the first call without READ_PHONE_STATE requests it and returns; the permission result calls
     * back in here. After that one request, later calls toast and go on without it.
     */
    private void routeplanToNavi(BNRoutePlanNode.CoordinateType coType) {
        mCoordinateType = coType;
        // Not being initialised only warns; the method still continues.
        if (!hasInitSuccess) {
            Toast.makeText(getActivity(), "还未初始化!", Toast.LENGTH_SHORT).show();
        }
        // 权限申请
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 保证导航功能完备
            if (!hasCompletePhoneAuth()) {
                // The flag is set before the request, so the retry from onRequestPermissionsResult
                // falls to the toast branch instead of asking again.
                if (!hasRequestComAuth) {
                    hasRequestComAuth = true;
                    requestPermissions(authComArr, authComRequestCode);
                    return;
                } else {
                    Toast.makeText(getActivity(), "没有完备的权限!", Toast.LENGTH_SHORT).show();
                }
            }
        }
        BNRoutePlanNode sNode = null;
        BNRoutePlanNode eNode = null;

        try {
            // X is passed before Y here, the reverse of the LatLng calls above. A non-numeric
            // coordinate is caught and leaves one or both nodes null.
            sNode = new BNRoutePlanNode(Double.parseDouble(mAcitivity.stationStart.getCoordinateX()), Double.parseDouble(mAcitivity.stationStart.getCoordinateY()), "起始点", null, coType);
            eNode = new BNRoutePlanNode(Double.parseDouble(mAcitivity.stationEnd.getCoordinateX()), Double.parseDouble(mAcitivity.stationEnd.getCoordinateY()), "终点", null, coType);

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Navigation launches only if both nodes parsed.
        if (sNode != null && eNode != null) {

            List<BNRoutePlanNode> list = new ArrayList<BNRoutePlanNode>();
            list.add(sNode);
            list.add(eNode);
            // The start node is handed to the listener, which forwards it to the guide activity.
            BaiduNaviManager.getInstance().launchNavigator(getActivity(), list, 1, true, new DemoRoutePlanListener(sNode), eventListerner);
        }
    }

    /**
     * Called by the host activity through FinishListener; it reveals the layout holding all the
     * tabs.
     */
    @Override
    public void onFinishListener() {
        llayout_taball.setVisibility(View.VISIBLE);
    }

    /**
     * Runs once per successful engine init and applies SDK-wide navigation settings, including
     * auto-quit on arrival.
     */
    private void initSetting() {
        BNaviSettingManager
                .setShowTotalRoadConditionBar(1);
        BNaviSettingManager.setVoiceMode(1);
        BNaviSettingManager.setRealRoadCondition(1);
        BNaviSettingManager.setIsAutoQuitWhenArrived(true);

        Bundle bundle = new Bundle();
        bundle.putString("tts_app_id", "YOUR_TTS_APP_ID");
        BNaviSettingManager.setNaviSdkParam(bundle);
    }


    /**
     * True only if every permission in authBaseArr is granted to the activity's package.
     */
    private boolean hasBasePhoneAuth() {
        PackageManager pm = mAcitivity.getPackageManager();
        for (String auth : authBaseArr) {
            if (pm.checkPermission(auth, mAcitivity.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    /**
     * Same check for authComArr, whose only entry is READ_PHONE_STATE.
     */
    private boolean hasCompletePhoneAuth() {
        PackageManager pm = mAcitivity.getPackageManager();
        for (String auth : authComArr) {
            if (pm.checkPermission(auth, mAcitivity.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Routes permission results back to the step that asked for them: the base request retries
     * initNavi, the phone-state request retries routeplanToNavi.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == authBaseRequestCode) {
            for (int ret : grantResults) {
                // 0 is PackageManager.PERMISSION_GRANTED, so any refusal stops setup with a toast.
                if (ret != 0) {
                    Toast.makeText(getActivity(), "缺少导航基本的权限!", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            initNavi();
        } else if (requestCode == authComRequestCode) {
            // The phone-state results are not examined; the retry runs whether or not the
            // permission was granted.
            for (int ret : grantResults) {
            }
            // Reuses the coordinate type saved by the call that made the request.
            routeplanToNavi(mCoordinateType);
        }

    }

    /**
     * Returns true only when the class name of the top activity of the top task equals className
     * exactly.
     */
    public boolean isForeground(String className, Context context) {
        boolean isForeground = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is checked, and get(0) throws if the list is empty. The match is exact
        // string equality on its top activity's class name, so className must be in the form
        // getClassName returns.
        List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(1);
        ComponentName cpn = runningTasks.get(0).topActivity;
        Log.e("<<<<<<<<<<", "---------------" + cpn.getClassName());

        if (cpn.getClassName().equals(className)) {
            isForeground = true;
        }
        return isForeground;

    }

    /**
     * 监听函数，又新位置的时候，格式化数据，在地图上更新位置
     */

    public class MyLocationListenner implements BDLocationListener {
        /**
         * Each fix replaces the map's location data with the fix's radius, latitude, longitude and
         * the fixed heading.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mBaiduMap == null)
                return;

            // location.getRadius() becomes the accuracy circle around the marker.
            locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();


            mBaiduMap.setMyLocationData(locData);


        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

}
