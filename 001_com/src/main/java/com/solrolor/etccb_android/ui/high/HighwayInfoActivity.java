/*
 * Shows a map with live traffic, the user's location and heading, and a driving route between two
 * stations picked on another screen. Location permission is asked first; only once it is granted
 * does init start the location client, whose listener stores latitude, longitude and accuracy and
 * pushes them to the map. The orientation sensor callback reuses those stored fields to change
 * just the heading, so both sources write one shared location marker. Picking start and end
 * stations through request codes 1 and 2 calls planline once both exist. The route comes back
 * asynchronously in onGetDrivingRouteResult, which draws it with one reused overlay.
 */
package com.solrolor.etccb_android.ui.high;

import android.Manifest;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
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
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.solrolor.etccb_android.BaseActivity;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.bean.StationEntity;
import com.solrolor.etccb_android.utils.DrivingRouteOverlay;

import java.util.List;

public class HighwayInfoActivity extends BaseActivity implements SensorEventListener,
        OnGetRoutePlanResultListener {

    /**
     * Last location data handed to the map, rebuilt by both the sensor and the location callbacks.
     */
    private MyLocationData locData;

    @BindView(R.id.toolbar)
    Toolbar         toolbar;
    @BindView(R.id.bmapView)
    MapView         bmapView;
    @BindView(R.id.tv_start)
    TextView        tvStart;
    @BindView(R.id.tv_end)
    TextView        tvEnd;
    private StationEntity stationStart;
    private StationEntity stationEnd;
    BitmapDescriptor                      mCurrentMarker;
    BaiduMap                              mBaiduMap;
    private SensorManager                 mSensorManager;
    /**
     * Heading from the previous sensor event, compared against the next one to filter out small
     * changes.
     */
    private Double                        lastX   = 0.0;
    private int                           mCurrentDirection = 0;
    private double                        mCurrentLat       = 0.0;
    private double                        mCurrentLon       = 0.0;
    /**
     * Accuracy radius of the last fix, reused when the sensor rebuilds the marker so heading
     * updates keep the known accuracy.
     */
    private float                         mCurrentAccracy;
    LocationClient  mLocClient;
    RoutePlanSearch mSearch;
    DrivingRouteOverlay overlay;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    private MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Cleared by the first location fix so the camera is centered only once; later fixes move just
     * the marker.
     */
    boolean isFirstLoc = true;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_highway_info);
        ButterKnife.bind(this);
        initToolBar(toolbar, true, "路况信息");
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mBaiduMap = bmapView.getMap();
        // The map, traffic layer and route listener are set up before the permission prompt, so
        // they exist even if the user denies and the activity finishes.
        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(mCurrentMode, true,
                mCurrentMarker));
        mBaiduMap.setTrafficEnabled(true);
        mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(this);
        // Only coarse location is requested; on denial the rejected permissions are shown and the
        // activity closes.
        Acp.getInstance(this).request(new AcpOptions.Builder()
                .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
                .build(), new AcpListener() {
            @Override
            public void onGranted() {
                init();
            }

            @Override
            public void onDenied(List<String> permissions) {
                showToast(permissions.toString() + "权限拒绝");
                finish();
            }
        });

    }

    private void init() {
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 定位初始化
        mLocClient = new LocationClient(getApplicationContext());
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // A scan span of 1000 ms asks for a fix about every second, each delivered to myListener.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    /**
     * Station X and Y are swapped when read: the Y string becomes latitude and X becomes
     * longitude, since LatLng takes latitude first. Both stations must be set and hold numeric
     * strings, or parseDouble throws. The request asks for the route with traffic, and the answer
     * arrives in onGetDrivingRouteResult.
     */
    private void planline() {
        double coordinateX1 = Double.parseDouble(stationStart.getCoordinateY());
        double coordinateY1 = Double.parseDouble(stationStart.getCoordinateX());
        double coordinateX2 = Double.parseDouble(stationEnd.getCoordinateY());
        double coordinateY2 = Double.parseDouble(stationEnd.getCoordinateX());
        LatLng noderl1 = new LatLng(coordinateX2, coordinateY2);

        PlanNode stNode = PlanNode.withLocation(new LatLng(coordinateX1, coordinateY1));
        PlanNode enNode = PlanNode.withLocation(noderl1);

        mSearch.drivingSearch((new DrivingRoutePlanOption())
                .from(stNode).trafficPolicy(DrivingRoutePlanOption.DrivingTrafficPolicy
                        .ROUTE_PATH_AND_TRAFFIC)
                .to(enNode));


    }

    @Override
    protected void onPause() {
        // MapView is paused and resumed alongside the activity; the null checks cover bmapView
        // being cleared in onDestroy.
        if (bmapView != null) {
            bmapView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {

        if (bmapView != null) {
            bmapView.onResume();
        }
        super.onResume();
        // Registered on every resume and removed in onStop, so heading updates only arrive while
        // the activity is in use.
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI);
        //为系统的方向传感器注册监听器
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // The X value of the orientation sensor is used as the heading in degrees. The marker is
        // redrawn only when the heading moved more than 1 degree: lastX 10.0 and x 10.8 change
        // nothing and lastX becomes 10.8; then x 11.9 differs by 1.1 and redraws with direction
        // 11. Because lastX follows every event, a turn of under 1 degree per event never redraws.
        double x = sensorEvent.values[SensorManager.DATA_X];
        if (Math.abs(x - lastX) > 1.0) {
            mCurrentDirection = (int) x;
            // The marker is rebuilt from the stored fix, so before the first fix it sits at
            // latitude and longitude 0.0.
            locData = (new MyLocationData.Builder())
                    .accuracy(mCurrentAccracy)
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection).latitude(mCurrentLat)
                    .longitude(mCurrentLon).build();
            mBaiduMap.setMyLocationData(locData);
        }
        lastX = x;
    }

    @Override
    protected void onStop() {
        //取消注册传感器监听
        mSensorManager.unregisterListener(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        if(mLocClient != null)
            mLocClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        bmapView.onDestroy();
        mSearch.destroy();
        bmapView = null;
        super.onDestroy();
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
        // A null or failed result shows a "not found" toast. Null and ambiguous-address results
        // stop here; other errors fall through to the log at the end.
        if (drivingRouteResult == null ||
                drivingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(HighwayInfoActivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT)
                    .show();
        }

        if (drivingRouteResult == null
                || drivingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            return;
        }

        if (drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
            Log.d(TAG, "onGetDrivingRouteResult: " + drivingRouteResult.error.toString());
            // One overlay is created on first use and reused for every later route; it also
            // handles marker clicks on the map.
            if (overlay == null) {
                overlay = new DrivingRouteOverlay(mBaiduMap);
            }
            mBaiduMap.setOnMarkerClickListener(overlay);
            // Only the first returned route line is drawn, then the camera zooms to fit it.
            overlay.setData(drivingRouteResult.getRouteLines().get(0));
            overlay.addToMap();
            overlay.zoomToSpan();
        } else {
            Log.d("transitresult", "结果数<0");
        }

    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    @OnClick({R.id.llayout_end, R.id.llayout_start})
    void Onclick(View view) {
        // Request codes 1 and 2 tie each picker to the start or the end in onActivityResult.
        switch (view.getId()) {
            case R.id.llayout_start:
                startActivityForResult(new Intent(this, StationActivity.class), 1);
                break;
            case R.id.llayout_end:
                startActivityForResult(new Intent(this, StationActivity.class), 2);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker is ignored. Each pick stores the station and shows its name; the
        // route is planned once both ends exist, so changing either end plans it again.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                stationStart = (StationEntity) data.getSerializableExtra("station");
                tvStart.setText(stationStart.getStationName());
                if (stationStart != null && stationEnd != null) {
                    planline();
                }
            } else if (requestCode == 2) {
                stationEnd = (StationEntity) data.getSerializableExtra("station");
                tvEnd.setText(stationEnd.getStationName());
                if (stationStart != null && stationEnd != null) {
                    planline();
                }
            }
        }
    }

    // 定位SDK监听函数
    private class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            Log.d("onReceiveLocation", "----------------onReceiveLocation");
            // A null bmapView means onDestroy has run, so the update is dropped.
            if (location == null || bmapView == null) {

                return;
            }
            // These fields let the sensor callback rebuild the marker with the latest position and
            // accuracy.
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            mCurrentAccracy = location.getRadius();
            Log.d("onReceiveLocation", "mCurrentLat" + mCurrentLat + "\nmCurrentLon" + mCurrentLon);

            locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();

            mBaiduMap.setMyLocationData(locData);

            // The first fix animates the camera to the user's position at zoom 18.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }

        }

        public void onReceivePoi(BDLocation poiLocation) {

        }
    }

}
