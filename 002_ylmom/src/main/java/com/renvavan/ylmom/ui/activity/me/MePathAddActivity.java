/*
 * Android screen for adding or editing a saved route: a Baidu map, a start point, a destination, a
 * departure time and a name, sent through the presenter. initData builds the map, starts a
 * location client that reports every 3 seconds, and creates a GeoCoder; whenever the map stops
 * moving, the centre is reverse-geocoded and the first POI found becomes the start point. The
 * destination, or a manually chosen start, comes back from CustomPathActivity through
 * onActivityResult. The start and end data live in the shared startPoi and endPoi objects, which
 * the swap button exchanges. The save button packs the form fields into a map and calls
 * addPathAdress, or updateUsedRoute when the intent carried a route with a urid; on success the
 * screen returns result code 300 and finishes.
 */
package com.renvavan.ylmom.ui.activity.me;

import android.content.Intent;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.bigkoo.pickerview.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.adapter.me.MePathAddAdapter;
import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.bean.home.BaiduPoiInfoBean;
import com.renvavan.ylmom.bean.me.MePathBean;
import com.renvavan.ylmom.contract.me.MePathAddAdressPresenter;
import com.renvavan.ylmom.presenter.impl.me.MeAddPathPresenterImpl;
import com.renvavan.ylmom.ui.activity.CustomPathActivity;
import com.renvavan.ylmom.ui.activity.base.LoadingBaseActivity;
import com.renvavan.ylmom.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 自定义常用路径
 */

public class MePathAddActivity extends LoadingBaseActivity<MeAddPathPresenterImpl> implements MePathAddAdressPresenter.View, OnGetGeoCoderResultListener {

    @BindView(R.id.com_title_back)
    RelativeLayout mComTitleBack;
    @BindView(R.id.com_title_tv)
    TextView mComTitleTv;
    @BindView(R.id.com_title_setting_iv)
    ImageView mComTitleSettingIv;
    @BindView(R.id.com_title_setting_tv)
    TextView mComTitleSettingTv;
    @BindView(R.id.yl_me_path_add_news)
    LinearLayout mYlMePathAddNews;
    @BindView(R.id.yl_me_path_adr_view)
    View mYlMePathAdrView;
    @BindView(R.id.yl_me_path_add_location)
    ImageView mYlMePathAddLocation;
    /**
     * Not bound by ButterKnife: looked up in initData and set to null in onDestroy, and the
     * location listener checks it for null so that callbacks arriving after destruction do
     * nothing.
     */
    private MapView mMapView;
    @BindView(R.id.yl_me_path_start_adr_tv)
    TextView mYlMePathStartAdrTv;
    @BindView(R.id.yl_me_path_start_adr)
    LinearLayout mYlMePathStartAdr;
    @BindView(R.id.yl_me_path_return_iv)
    LinearLayout mYlMePathReturnIv;
    @BindView(R.id.yl_me_path_end_adr_tv)
    TextView mYlMePathEndAdrTv;
    @BindView(R.id.yl_me_path_end_adr)
    LinearLayout mYlMePathEndAdr;
    @BindView(R.id.yl_me_path_add_time_tv)
    TextView mYlMePathAddTimeTv;
    @BindView(R.id.yl_me_path_add_school_tv)
    EditText mYlMePathAddSchoolTv;
    @BindView(R.id.yl_me_path_add_bt)
    TextView mYlMePathAddBt;

    /**
     * Last fix latitude, longitude and accuracy radius, overwritten on every location callback.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private float mCurrentAccracy;

    private SensorManager mSensorManager;
    private BaiduMap mBaiduMap;
    /**
     * True until the next location fix is handled; resetLocationBaiDu sets it back to true so that
     * the following fix recentres the map at zoom 18 once more.
     */
    boolean isFirstLoc = true; // 是否首次定位
    private MyLocationData locData;
    /**
     * Stays 0 in this class, so the location marker is always drawn with direction 0.
     */
    private int mCurrentDirection = 0;
    BitmapDescriptor mCurrentMarker;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    private LocationClient mLocClient;
    public MyLocationListenner myListener = new MyLocationListenner();
    private MePathAddAdapter mePathAddAdapter;
    private PopupWindow popWinChoose;
    /**
     * Name, detail address and coordinates of the start and end points. The swap button exchanges
     * these two references, and both submit methods read their fields when building the request.
     */
    private BaiduPoiInfoBean startPoi = new BaiduPoiInfoBean();
    private BaiduPoiInfoBean endPoi = new BaiduPoiInfoBean();
    /**
     * onActivityResult reacts only when the request code is 599 and the picker answered with 700;
     * any other result is ignored.
     */
    private static final int REQUESTCODE_FOR_PATH = 599;
    private static final int RESULTCODE_FOR_PATH_HOME = 700;
    private AutoCompleteTextView addAdrEt;
    private String endName;
    private PoiSearch mPoiSearch;
    /**
     * Compared only with "start"; null or any other value makes a picker result fill the
     * destination.
     */
    private String ppWindType;// 弹出选择窗的类型，start为开始，end为结束
    private OptionsPickerView pvOptions;
    /**
     * Data for the two-column time picker: hour labels in options1Items, and one list of minute
     * labels per hour in options2Items.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Rebuilt from scratch on each valid submit and passed to the presenter.
     */
    private Map<String, String> map;
    private GeoCoder mSearch;
    private boolean isHaveDataForIntent = false;
    private MePathBean.DataBean userBean;
    private int loadIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_path_add;
    }

    @Override
    protected void initTitle() {
        titleSetBackClickListener(mComTitleBack);
    }

    @Override
    protected void loadData() {
        // In edit mode the route arrives as JSON under "pathBean". Only the destination, time and
        // name are filled in; the start is left for reverse geocoding to supply.
        // Double.parseDouble throws if dlat or dlng is missing or not numeric.
        Intent intent = getIntent();
        String pathType = intent.getStringExtra("type");
        if (pathType != null && pathType.equals("edit")) {
            mComTitleTv.setText("编辑常用路线");
            String pathBean = intent.getStringExtra("pathBean");
            if (pathBean != null){
                Gson gson = new Gson();
                userBean  = gson.fromJson(pathBean, MePathBean.DataBean.class);
                mYlMePathEndAdrTv.setText(userBean.getDest());
                mYlMePathAddTimeTv.setText(userBean.getYtime());
                mYlMePathAddSchoolTv.setText(userBean.getName());
                endPoi.setAdr(userBean.getName());
                endPoi.setAdrDetail(userBean.getDdaddress());
                endPoi.setLat(Double.parseDouble(userBean.getDlat()));
                endPoi.setLng(Double.parseDouble(userBean.getDlng()));
            }

        } else {
            mComTitleTv.setText("添加常用路线");
        }
    }


    @Override
    protected MeAddPathPresenterImpl setPresenter() {
        return new MeAddPathPresenterImpl();
    }

    @Override
    public void loadingSuccessForData(CommonBean mData) {
        // 300 tells the calling screen that the route was saved.
        setResult(300);
        finish();
    }

    @Override
    public void addPathAdressFail(String msg) {
        ToastUtils.showShort(msg);
    }

    @OnClick({R.id.yl_me_path_return_iv, R.id.yl_me_path_add_location, R.id.yl_me_path_add_bt,
            R.id.yl_me_path_add_time_tv, R.id.yl_me_path_end_adr, R.id.yl_me_path_start_adr})
    public void onClick(View v) {
        switch (v.getId()) {
            // Needs a destination first. Texts and POI objects are swapped, then the map is
            // animated to the new start; when that animation ends, onMapStatusChangeFinish
            // reverse-geocodes the centre and may replace the start text and startPoi with the
            // first POI found there.
            case R.id.yl_me_path_return_iv://交换地址
                String startTv = mYlMePathStartAdrTv.getText().toString().trim();
                String endTv = mYlMePathEndAdrTv.getText().toString().trim();
                if (!TextUtils.isEmpty(endTv)) {
                    mYlMePathStartAdrTv.setText(endTv);
                    mYlMePathEndAdrTv.setText(startTv);
                    BaiduPoiInfoBean tempLocation = startPoi;
                    startPoi = endPoi;
                    endPoi = tempLocation;
                    LatLng ll = new LatLng(startPoi.getLat(), startPoi.getLng());
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(ll).zoom(18.0f);
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                } else {
                    ToastUtils.showShort("请先输入目的地");
                }

                break;

            case R.id.yl_me_path_add_location://定位

                // Restarts location so that the next fix recentres the map.
                resetLocationBaiDu();
                break;
            case R.id.yl_me_path_start_adr://选择出发地
                // The destination text is cleared, so after choosing a start the user must choose
                // the destination again before saving. ppWindType is set after the launch call;
                // this still works because the result is delivered later on the main thread.
                Intent intent = new Intent(this, CustomPathActivity.class);
                intent.putExtra("title", "选择出发地");
                startActivityForResult(intent, REQUESTCODE_FOR_PATH);
                mYlMePathEndAdrTv.setText("");
                ppWindType = "start";
                break;
            case R.id.yl_me_path_end_adr://选择目的地
                Intent endintent = new Intent(this, CustomPathActivity.class);
                endintent.putExtra("title", "选择目的地");
                startActivityForResult(endintent, REQUESTCODE_FOR_PATH);
                ppWindType = "end";
                break;
            case R.id.yl_me_path_add_time_tv://选择时间
                initSelectPop(mYlMePathAddTimeTv);//选择时间窗口
                break;
            case R.id.yl_me_path_add_bt://保存常用路径
                // A bean parsed from the intent with a non-empty urid means an existing route is
                // edited; otherwise a new one is added.
                if (userBean != null && !TextUtils.isEmpty(userBean.getUrid())){
                    doEditPathLocation();
                }else{
                    doSavePathLocation();
                }
                break;
        }
    }

    //修改常用路径
    private void doEditPathLocation() {
        // All four visible texts must be non-empty. Coordinates are sent as their Java string
        // form, e.g. 39.91 becomes "39.91".
        String startTv = mYlMePathStartAdrTv.getText().toString().trim();
        String endTv = mYlMePathEndAdrTv.getText().toString().trim();
        String timeTv = mYlMePathAddTimeTv.getText().toString().trim();
        String nameTv = mYlMePathAddSchoolTv.getText().toString().trim();
        if (!TextUtils.isEmpty(startTv) && !TextUtils.isEmpty(endTv) && !TextUtils.isEmpty(timeTv) && !TextUtils.isEmpty(nameTv)) {
            map = new HashMap<>();
            // urid identifies the record being updated; no userid is sent in this request.
            map.put("urid",userBean.getUrid());
            map.put("address", startTv);
            map.put("name", nameTv);
            map.put("ytime", timeTv);
            map.put("lng", startPoi.getLng() + "");
            map.put("lat", startPoi.getLat() + "");
            map.put("daddress", startPoi.getAdrDetail());
            map.put("dest", endTv);
            map.put("dlng", endPoi.getLng() + "");
            map.put("dlat", endPoi.getLat() + "");
            map.put("ddaddress", endPoi.getAdrDetail());
            mPresenter.updateUsedRoute(map);
        } else {
            ToastUtils.showShort("请先完善信息！");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read without a null check, and the lat and lng extras must be numeric strings or
        // parseDouble throws.
        if (requestCode == REQUESTCODE_FOR_PATH && resultCode == RESULTCODE_FOR_PATH_HOME) {
            String resultAdr = data.getStringExtra("adr");
            String resultlat = data.getStringExtra("lat");
            String resultlng = data.getStringExtra("lng");
            String detail_adr = data.getStringExtra("detail_adr");
            if (ppWindType == null || !ppWindType.equals("start")) {
                mYlMePathEndAdrTv.setText(resultAdr);
                endPoi.setAdr(resultAdr);
                endPoi.setLng(Double.parseDouble(resultlng));
                endPoi.setLat(Double.parseDouble(resultlat));
                endPoi.setAdrDetail(detail_adr);

            } else {
                mYlMePathStartAdrTv.setText(resultAdr);
                // For the start, the map is also moved to the chosen point; the reverse geocode
                // that runs when the move ends can overwrite the start text and startPoi with the
                // first POI there.
                MapStatus mMapStatus = new MapStatus.Builder().target(new LatLng(Double.parseDouble(resultlat),
                        Double.parseDouble(resultlng))).zoom(18).build();
                MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
                mBaiduMap.animateMapStatus(mMapStatusUpdate);
                startPoi.setAdr(resultAdr);
                startPoi.setLng(Double.parseDouble(resultlng));
                startPoi.setLat(Double.parseDouble(resultlat));
                startPoi.setAdrDetail(detail_adr);
            }
        }

    }

    //添加常用路径
    private void doSavePathLocation() {
        String startTv = mYlMePathStartAdrTv.getText().toString().trim();
        String endTv = mYlMePathEndAdrTv.getText().toString().trim();
        String timeTv = mYlMePathAddTimeTv.getText().toString().trim();
        String nameTv = mYlMePathAddSchoolTv.getText().toString().trim();
        // Same four-field check and same field layout as the edit request, but without urid and
        // with the user id added.
        if (!TextUtils.isEmpty(startTv) && !TextUtils.isEmpty(endTv) && !TextUtils.isEmpty(timeTv) && !TextUtils.isEmpty(nameTv)) {
            map = new HashMap<>();
            map.put("address", startTv);
            map.put("name", nameTv);
            map.put("ytime", timeTv);
            map.put("lng", startPoi.getLng() + "");
            map.put("lat", startPoi.getLat() + "");
            map.put("daddress", startPoi.getAdrDetail());
            map.put("dest", endTv);
            map.put("dlng", endPoi.getLng() + "");
            map.put("dlat", endPoi.getLat() + "");
            map.put("ddaddress", endPoi.getAdrDetail());
            map.put("userid", userid);
            mPresenter.addPathAdress(map);
        } else {
            ToastUtils.showShort("请先完善信息！");
        }
    }

    /**
     * Builds a picker of 24 hour rows ("00点" to "23點" style labels), each with the six minute
     * labels from getMonth. Wheels do not wrap and start at 00:00.
     */
    private void initSelectPop(final TextView changeTv) {
        options1Items.clear();
        pvOptions = new OptionsPickerView(this);
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                options1Items.add("0" + i + "点");
            } else {
                options1Items.add(i + "点");
            }
            ArrayList<String> options2Items_02 = getMonth();
            options2Items.add(options2Items_02);
        }
        pvOptions.setPicker(options1Items, options2Items, true);
        pvOptions.setTitle(" ");
        pvOptions.setCyclic(false, false, false);
        pvOptions.setSelectOptions(0, 0, 0);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                // Removes the one-character unit suffix from each label and joins the parts with a
                // colon: hour index 8 ("08点") and minute index 3 ("30分") give "08:30".
                String year = options1Items.get(options1);
                year = year.substring(0, year.length() - 1);
                String month = options2Items.get(options1).get(options2);
                month = month.substring(0, month.length() - 1);
                String changeContent = year + ":" + month;
                changeTv.setText(changeContent);
            }
        });
        pvOptions.show();
    }

    /**
     * Ten-minute steps from "00分" to "50分"; index 0 is special-cased so that it has two digits
     * like the other five labels.
     */
    private ArrayList<String> getMonth() {
        ArrayList<String> lists = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            if (i == 0) {
                lists.add("00分");
            } else {
                lists.add(i * 10 + "分");
            }
        }
        return lists;
    }

    /**
     * Registers the listener again and starts the client; with isFirstLoc reset, the next fix
     * animates the map to the user at zoom 18.
     */
    private void resetLocationBaiDu() {
        isFirstLoc = true;
        mLocClient.registerLocationListener(myListener); // 注册监听函数
        mLocClient.start();
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        mMapView = (MapView) findViewById(R.id.yl_me_path_add_baidu_map);
        mBaiduMap = mMapView.getMap();
        initBaiduMapLocation();
    }

    /**
     * NORMAL mode keeps the map from following the user after the first centring; overlook 0 keeps
     * the map flat.
     */
    private void initBaiduMapLocation() {
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        MyLocationConfiguration configuration = new MyLocationConfiguration(mCurrentMode, true, null);
        mBaiduMap.setMyLocationConfigeration(configuration);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.overlook(0);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        mBaiduMap.setMyLocationEnabled(true); // 开启定位图层
        // 定位初始化

        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener); // 注册监听函数

        LocationClientOption option = new LocationClientOption();

        // GPS on, bd09ll coordinates matching the Baidu map, a fix about every 3000 ms, and
        // address plus nearby POI data in each result.
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(3000);
        option.setIsNeedAddress(true);//定位成功后返回地址
        option.setIsNeedLocationPoiList(true);//返回周边POI信息
        mLocClient.setLocOption(option);
        mLocClient.start();

        // Hides the map view's second child when it is an image or zoom control, alongside the
        // scale and zoom controls turned off below.
        View child = mMapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        mMapView.showScaleControl(false);
        mMapView.showZoomControls(false);

        //创建百度检索实例
        mSearch = GeoCoder.newInstance();
        //设置检索监听器
        mSearch.setOnGetGeoCodeResultListener(this);

        // Only the finish callback does any work: every completed pan, zoom or programmatic
        // animation triggers a reverse geocode of the centre, so the start point follows the map
        // centre.
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus status) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus status) {
                //获取中心点坐标位置
                LatLng ptCenter = mBaiduMap.getMapStatus().target;

                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
            }

            @Override
            public void onMapStatusChange(MapStatus status) {

            }
        });

    }

    /**
     * 根据地址更新地图中心点
     *
     * @param result
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // Moves the map centre to the geocoded location and logs it; result is used without a null
        // or error check.
        MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(result.getLocation());
        mBaiduMap.animateMapStatus(status);

        LogUtil.i("onGetGeoCodeResult=getAddress=" + result.getAddress() + "==getLocation===" + result.getLocation());
    }


    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        try {
            // The map is moved with setMapStatus, which is not animated. The first POI of the
            // result supplies the start name, detail address and coordinates. With an empty POI
            // list the start stays unchanged, and any exception thrown here is caught and printed,
            // leaving the fields as they were.
            if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                if (mBaiduMap != null) {
                    mBaiduMap.clear(); // 清除图层
                    // 将地图移到反查结果的位置
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
                }
                if (result.getPoiList().size() > 0) {
                    mYlMePathStartAdrTv.setText(result.getPoiList().get(0).name);
                    startPoi.setAdrDetail(result.getPoiList().get(0).address);
                    startPoi.setLat(result.getPoiList().get(0).location.latitude);
                    startPoi.setLng(result.getPoiList().get(0).location.longitude);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {

            // A null location, or a map already destroyed, ends the callback before any state is
            // touched.
            if (location == null || mMapView == null) {

                return;
            }
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            mCurrentAccracy = location.getRadius();
            // Accuracy circle and position come from the fix; the direction stays 0.
            locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();

            // 更新定位数据
            mBaiduMap.setMyLocationData(locData);
            // Only the first fix after start or reset recentres the map; later fixes, about every
            // 3 seconds, only move the location marker.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());

                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }

        }

        /**
         * Not an override here; it is empty.
         */
        public void onReceivePoi(BDLocation poiLocation) {

        }
    }

    @Override
    protected void onPause() {
        // mapView 生命周期与Activity同步，当activity挂起时需调用mapView.onPause()
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // mapView 生命周期与Activity同步，当activity恢复时需调用mapView.onResume()
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onStop() {

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        mLocClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }


}
