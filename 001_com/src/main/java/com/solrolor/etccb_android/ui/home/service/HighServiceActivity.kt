/*
 * Shows highway service areas as clustered markers on an AMap map, filtered by route or by station
 * name. onCreate copies the stored location, sets up the map and listeners, then sends two POST
 * requests. The station response is parsed in ServiceCallback and passed to ResponseCallback;
 * onResponse keeps the full list in allServiceList and builds the ClusterOverlay from it. The
 * route response fills routeList and opens the route bottom sheet. Route picks and name searches
 * rebuild singleCityStationList from allServiceList and hand it to the overlay, and tapping a
 * one-item cluster opens an info window built from the marker title.
 */
package com.solrolor.etccb_android.ui.home.service

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.PersistableBundle
import android.support.constraint.ConstraintLayout
import android.support.design.widget.BottomSheetDialog
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.jiguang.analytics.android.api.JAnalyticsInterface

import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.UiSettings
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.solrolor.etccb_android.BaseActivity
import com.solrolor.etccb_android.ETCCBApplication
import com.solrolor.etccb_android.R
import com.solrolor.etccb_android.bluetooth.MessageEvent
import com.solrolor.etccb_android.bean.CenterCityBean
import com.solrolor.etccb_android.bean.LineListBean
import com.solrolor.etccb_android.bean.ServiceBean
import com.solrolor.etccb_android.maker.ClusterClickListener
import com.solrolor.etccb_android.maker.ClusterItem
import com.solrolor.etccb_android.maker.ClusterOverlay
import com.solrolor.etccb_android.ui.home.station.AllStationRouteAdapter
import com.solrolor.etccb_android.ui.my.collect.BackClickListener
import com.solrolor.etccb_android.utils.LocationHelper
import com.solrolor.etccb_android.utils.ResponseCallback
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback

import kotlinx.android.synthetic.main.activity_high_service.*

import okhttp3.Call
import okhttp3.Request

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The activity is its own listener for map clicks, cluster clicks, info windows, route-item clicks
 * and the station response.
 */
class HighServiceActivity : BaseActivity(), AMap.OnMapLoadedListener, ClusterClickListener,
    AMap.InfoWindowAdapter, AMap.OnMapClickListener, AllStationRouteAdapter.CallBack, ResponseCallback.Receiver<ServiceBean> {
    private var aMap: AMap? = null
    private var uiSettings: UiSettings? = null
    /**
     * Stays null until onResponse creates it, so every ?. call on it does nothing until stations
     * have loaded.
     */
    private var serviceClusterOverlay: ClusterOverlay? = null
    private var serviceRouteAdapter: AllStationRouteAdapter? = null

    private var cityDialog: BottomSheetDialog? = null
    /**
     * Created only in showAllRoute after routes arrive; onItemRouteClick unwraps it with !!, so it
     * needs the dialog to exist.
     */
    private var routeDialog: BottomSheetDialog? = null

    /**
     * Copied once in onCreate; initMap and the all-routes choice unwrap both with !!, so both must
     * be non-null by then.
     */
    private var latitude: Double? = null
    private var longitude: Double? = null
    private var searchName: String? = null
    /**
     * Last marker whose info window was opened; onMapClick uses it to close that window.
     */
    private var clickMarker: Marker? = null

    /**
     * Inflated on first use and reused for every marker, so render must overwrite each field it
     * shows.
     */
    private var infoWindow: View? = null

    /**
     * onMessageEvent replaces entries in this list in place.
     */
    private var serviceList: ArrayList<ServiceBean.DataBean>? = ArrayList()
    /**
     * Full station set from the last station response; both filters and the all-routes choice
     * start from it.
     */
    private var allServiceList: ArrayList<ServiceBean.DataBean>? = ArrayList()
    /**
     * Cleared and rebuilt by each filter, and the same list object is passed to the overlay.
     */
    private var singleCityStationList: ArrayList<ServiceBean.DataBean>? = ArrayList()
    private var cityList: ArrayList<CenterCityBean.DataBean>? = ArrayList()
    /**
     * Server routes with an extra entry at index 0 that stands for all routes.
     */
    private var routeList: ArrayList<LineListBean.DataBean>? = ArrayList()

    private val gson = Gson()
    /**
     * Sent with a pagesize of 1000, so one request asks for up to 1000 stations.
     */
    private var page = 1
    /**
     * Given in dp; onResponse converts it to pixels through dp2px.
     */
    private val CLUSTER_RADIUS = 60
    private var index: Int = -1




    /**
     * Each listener object is given this activity.
     */
    private fun initListener() {
        mBack.setOnClickListener(BackClickListener(this))
        mSearchView.setOnQueryTextListener(SearchQueryListener(this))
        mAllRoute.setOnClickListener(AllRouteClickListener(this))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_high_service)
        // Registered here and unregistered in onDestroy, so events arrive only while the activity
        // exists.
        EventBus.getDefault().register(this)
        ImmersionBar.with(this)
            .keyboardEnable(false)
            .statusBarDarkFont(true, 0.2f)
            .init()
        // The MapView must get onCreate with the saved state before initMap reads mMapView.map;
        // the other lifecycle methods below forward to it too.
        mMapView.onCreate(savedInstanceState)
        setMarginTop()
        // Read before initMap, which centers the camera on this point.
        latitude = LocationHelper.latitude
        longitude = LocationHelper.longitude
        initMap()
        initListener()

        getAllStation("http://service.example/api/home/receive/restarea")//获取所有坐标
        getAllRoute("http://service.example/api/home/receive/road")//获取所有路线
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // The overlay is destroyed before the map view it draws on.
        serviceClusterOverlay?.onDestroy()
        mMapView.onDestroy()
    }

    override fun onMapClick(p0: LatLng?) {
        // Guards the case where no marker has been clicked yet.
        if (clickMarker != null&&clickMarker!!.isInfoWindowShown) {
            clickMarker!!.hideInfoWindow()
        }
    }

    private fun initMap() {
        // The null check means the map is set up only once per activity.
        if (aMap == null) {
            aMap = mMapView.map
            aMap!!.uiSettings.isRotateGesturesEnabled = false
            uiSettings = aMap!!.uiSettings
            //缩放按钮不要
            uiSettings!!.isZoomControlsEnabled = false
            // Starts the camera on the user's location at zoom 7.
            moveToForbiddenCity(LatLng(latitude!!, longitude!!))

            val options = MarkerOptions()
            options.draggable(true)
            options.icon(BitmapDescriptorFactory.defaultMarker())
            options.icon(BitmapDescriptorFactory.defaultMarker(240f))
            val paint = Paint()
            paint.setColor(Color.WHITE)
            aMap!!.addMarker(options)

            aMap!!.setOnMapLoadedListener(this)
            aMap!!.setInfoWindowAdapter(this)
            aMap!!.setOnMapClickListener(this)
        }
    }


    /**
     * Pushes the toolbar down by the status-bar height stored in ETCCBApplication so the status
     * bar does not cover it.
     */
    private fun setMarginTop() {
        val layoutParams = mToolBar.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = ETCCBApplication.statusBarHeight
        mToolBar.layoutParams = layoutParams
    }

    override fun onMapLoaded() {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent<*>?) {
        // The data is cast before the code is checked, so every MessageEvent delivered here must
        // carry a ServiceBean.DataBean.
        val serviceBean = event!!.getData() as ServiceBean.DataBean
        if (event.getCode() == 1002 || event.getCode() == 1004) {
             // Finds the entry with the same restareaid and swaps in the new object at that
             // position, keeping the list order; with no match the list is left unchanged.
             index = serviceList?.indexOfFirst { it.getRestareaid() == serviceBean.getRestareaid() } ?: -1
             if (index >= 0) {
                 serviceList?.removeAt(index)
                 serviceList?.add(index, serviceBean)
             }
        }
    }

    override fun onPause() {
        super.onPause()
        mMapView.onPause()
        // Page name matches the onPageStart call in onResume so the analytics page is timed as a
        // pair.
        JAnalyticsInterface.onPageEnd(this, "高速服务区")
    }


    override fun onResume() {
        super.onResume()
        mMapView.onResume()
        JAnalyticsInterface.onPageStart(this, "高速服务区")
    }


    override fun onSaveInstanceState(outState: Bundle?, outPersistentState: PersistableBundle?) {
        super.onSaveInstanceState(outState, outPersistentState)
        mMapView.onSaveInstanceState(outState)
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        mMapView.onSaveInstanceState(outState)
    }


    /**
     * 从高速服务区区域协议中获取所有服务区信息
     */
    private fun getAllStation(url: String) {
        var parmas = HashMap<String, String>()
        // Longitude goes in coordinateX and latitude in coordinateY; the filters read station
        // coordinates back the same way, Y as latitude and X as longitude.
        parmas.put("coordinateX", longitude.toString())
        parmas.put("coordinateY", latitude.toString())
        parmas.put("page", page.toString() + "")
        // Both page values become plain digit strings, for example "1" and "1000".
        parmas.put("pagesize", 1000.toString() + "")
        Log.d("Mr.li", "httpRequest: " + parmas)
        OkHttpUtils.post()
            .url(url)
            .tag(this)
            .headers(getHeader(parmas))
            .params(parmas)
            .build()
            .execute(ServiceCallback(this,ResponseCallback()))
    }

    /**
     * 按路段ID筛选服务区
     */

    private fun getSingleCityStation(id: String?) {
        singleCityStationList?.clear()
        for (i in 0 until allServiceList!!.size) {
            // A substring match, so an id of "1" also matches a SECTION_ID such as "12"; a null id
            // is searched for as the text "null".
            if (allServiceList!![i].getSECTION_ID().contains(id.toString())) {
                singleCityStationList?.add(allServiceList!![i])
            }
        }
        // The overlay is updated even with an empty result, and the camera then stays where it was
        // while a toast reports no match.
        serviceClusterOverlay?.updateItems(singleCityStationList)
        if (singleCityStationList != null && !singleCityStationList!!.isEmpty()) {
            // The camera centers on the first match only, at zoom 7.
            moveToForbiddenCity(
                LatLng(
                    singleCityStationList!![0].getCoordinateY().toDouble(),
                    singleCityStationList!![0].getCoordinateX().toDouble()
                )
            )
        } else {
            showToast("没有相关服务区")
        }

    }

    /**
     * 从服务站名中获取服务站信息
     */

    internal fun nameSearchService(name: String?) {
        singleCityStationList?.clear()
        for (i in 0 until allServiceList!!.size) {
            // A case-sensitive substring match; an empty name matches every station.
            if (allServiceList!![i].getServiceName().contains(name.toString())) {
                singleCityStationList?.add(allServiceList!![i])
            }
        }
        serviceClusterOverlay?.updateItems(singleCityStationList)
        if (singleCityStationList != null && !singleCityStationList!!.isEmpty()) {
            moveToForbiddenCity(
                LatLng(
                    singleCityStationList!![0].getCoordinateY().toDouble(),
                    singleCityStationList!![0].getCoordinateX().toDouble()
                )
            )
        } else {
            showToast("没有相关服务区")
        }
    }


    private fun getAllRoute(url: String) {
        showLoading()
        var parmas = HashMap<String, String>()
        OkHttpUtils.post()
            .url(url)
            .tag(this)
            .params(parmas)
            .headers(getHeader(parmas))
            .build()
            .execute(RouteCallback(this))
    }


    private fun moveToForbiddenCity(mLatLng: LatLng) {
        val mCenterPoint = mLatLng
        // Zoom is fixed at 7 and the move is not animated.
        val update = CameraUpdateFactory.newLatLngZoom(mCenterPoint, 7F)
        aMap!!.moveCamera(update)
    }


    override fun getInfoWindow(marker: Marker?): View? {
        // Takes focus off the search box so the keyboard does not cover the window.
        mSearchView.clearFocus()
        if (infoWindow == null) {
            infoWindow = LayoutInflater.from(this).inflate(R.layout.amap_info_window, null)
        }
        // Returning this custom view makes getInfoContents, which returns null, unused.
        render(marker!!, infoWindow!!)
        return this.infoWindow
    }

    override fun getInfoContents(marker: Marker?): View? {
        return null
    }


    private fun render(marker: Marker, view: View) {
        val imageView = view.findViewById<View>(R.id.image) as ImageView
        val distanceText = view.findViewById<View>(R.id.info_window_title) as TextView
        val statusText = view.findViewById<View>(R.id.info_window_content) as TextView
        val mDetail = view.findViewById<View>(R.id.mSeeDetail) as TextView
        // The marker title must hold a ServiceBean.DataBean serialized as JSON; the distance is
        // shown as stored, followed by km.
        var serviceBean = gson.fromJson(
            marker.getTitle(),
            ServiceBean.DataBean::class.java
        )
        val restareaid = serviceBean.getRestareaid()
        distanceText.text = "距您 ${serviceBean.getDistance()}km"

        // Only statuses "1" to "4" set a label and icon; any other value leaves what the reused
        // view showed for the previous marker.
        when (serviceBean.getLayerStatus()) {
            "1" -> {
                statusText.text = "开放"
                Glide.with(this).load(R.mipmap.high_service).into(imageView)
            }


            "2" -> {
                statusText.text = "管制"
                Glide.with(this).load(R.mipmap.high_service_close).into(imageView)
            }

            "3" -> {
                statusText.text = "限行"
                Glide.with(this).load(R.mipmap.high_service_limit).into(imageView)
            }

            "4" -> {
                statusText.text = "其他"
                Glide.with(this).load(R.mipmap.high_service_other).into(imageView)
            }

        }


        // A new listener is set on every render, replacing the one from the previous marker.
        mDetail.setOnClickListener(SeeDetailClickListener(this,restareaid,serviceBean))
    }

    /**
     * Rounds to the nearest pixel, for example 60 dp at density 3.0 gives 180.5 and then 180, and
     * at density 1.5 gives 90.5 and then 90.
     */
    private fun dp2px(context: Context, dpValue: Float): Int {
        val scale = context.getResources().getDisplayMetrics().density
        return (dpValue * scale + 0.5f).toInt()
    }

    override fun onClick(marker: Marker?, mClusterItems: ArrayList<ClusterItem>?) {
        val builder = LatLngBounds.Builder()
        //点击单个点
        if (mClusterItems != null && mClusterItems.size == 1) {
            for (item in mClusterItems) {
                clickMarker = marker
                marker?.showInfoWindow()
                break
            }
        } else {
            // Zooms the camera to fit every clustered point with no padding; a null item list
            // reaches this !! and throws.
            for (clusterItem in mClusterItems!!) {
                builder.include(clusterItem.amapPosition)
            }
            val latLngBounds = builder.build()
            aMap!!.animateCamera(
                CameraUpdateFactory.newLatLngBounds(
                    latLngBounds,
                    0
                )
            )
        }
    }

    /**
     * 路线item点击
     */
    override fun onItemRouteClick(dataBean: LineListBean.DataBean?, position: Int) {
        // Position 0 is the all-routes entry added in RouteCallback, so the overlay goes back to
        // the full list and the camera to the user.
        if (position == 0) {
            serviceClusterOverlay?.updateItems(allServiceList)
            moveToForbiddenCity(LatLng(latitude!!, longitude!!))
        } else {
            getSingleCityStation(dataBean?.getId())
        }

        if (routeDialog!!.isShowing) {
            routeDialog!!.dismiss()
        }
        mAllRoute.setText(dataBean?.getRoad_name())
    }

    /**
     * 全部服务区：聚合在地图上，线路和名称都从中筛选
     */
    override fun onResponse(bean: ServiceBean) {
        // Copies the response data into a new list; the overlay is created only here, so filtering
        // before this has no effect on the map.
        allServiceList = ArrayList(bean.getData())
        serviceClusterOverlay = ClusterOverlay(aMap, dp2px(this, CLUSTER_RADIUS.toFloat()), this)
        serviceClusterOverlay!!.updateItems(allServiceList)
    }

    internal fun showAllRoute() {
        // Builds a new dialog and adapter on each call, reading routeList as it is at that moment.
        routeDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        val view = View.inflate(this, R.layout.bottom_dialog, null)
        routeDialog!!.setContentView(view)

        val recyclerView = view.findViewById<View>(R.id.recycler) as RecyclerView
        val title = view.findViewById<View>(R.id.title) as TextView
        title.text = "选择线路"
        // Routes are laid out in a two-column grid.
        recyclerView.layoutManager = GridLayoutManager(this, 2)
        recyclerView.setHasFixedSize(true)
        serviceRouteAdapter = routeList?.let { AllStationRouteAdapter(this, it) }
        recyclerView.adapter = serviceRouteAdapter
        routeDialog!!.show()
    }



    /**
     * Shows the loading indicator before the request and hides it after, whether the request
     * succeeds or fails.
     */
    inner class ServiceCallback(var context: Context,var responseCallback: ResponseCallback<ServiceBean>) : StringCallback() {

        override fun onBefore(request: Request?, id: Int) {
            super.onBefore(request, id)
            showLoading()
        }

        override fun onAfter(id: Int) {
            super.onAfter(id)
            dismissLoading()
        }

        override fun onError(
            call: Call,
            e: Exception,
            id: Int
        ) {
            showToast("获取服务区失败")
        }
        override fun onResponse(response: String, id: Int) {
            // The whole response body is parsed as one ServiceBean.
            var bean = Gson().fromJson(response,ServiceBean::class.java)
            responseCallback.callback(context,bean)
        }
    }

    inner class RouteCallback(var context: Context) : StringCallback() {

        override fun onBefore(request: Request?, id: Int) {
            super.onBefore(request, id)
            showLoading()
        }

        override fun onAfter(id: Int) {
            super.onAfter(id)
            dismissLoading()
        }

        override fun onError(
            call: Call,
            e: Exception,
            id: Int
        ) {
            showToast("获取线路失败")
        }

        override fun onResponse(
            response: String,
            id: Int
        ) {
            val bean = Gson().fromJson(response, LineListBean::class.java)
            // Gson returns null for an empty body, and then the route list and dialog are left
            // untouched.
            if (bean != null) {
                // The all-routes entry is put at index 0, which is the position onItemRouteClick
                // checks for.
                routeList = bean.getData() as ArrayList<LineListBean.DataBean>?
                routeList?.add(0, LineListBean.DataBean("全部线路"))
                // The route sheet opens on its own as soon as routes arrive.
                showAllRoute()
            }
        }
    }
}
