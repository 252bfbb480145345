/*
 * Shows toll stations as clustered markers on an AMap map around the user's position, and lets the
 * user narrow them by city, by route or by a name search. onCreate copies the user's coordinates
 * from LocationHelper, centres the map on them, then sends three requests: the full station list,
 * which onResponse stores in allStationList before it builds the ClusterOverlay, plus the city and
 * route lists. Each filter refills singleStationList from allStationList, hands it to the overlay
 * and moves the camera to the first match. Tapping a single-station cluster opens an info window
 * whose content is parsed from the marker title, and its detail link opens DetailActivity. Until
 * the station response arrives, allStationList is empty and the overlay is null, so every filter
 * finds nothing.
 */
package com.solrolor.etccb_android.ui.home.station

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.PersistableBundle
import android.support.constraint.ConstraintLayout
import android.support.design.widget.BottomSheetDialog
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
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
import com.solrolor.etccb_android.bean.TollStationBean
import com.solrolor.etccb_android.maker.ClusterClickListener
import com.solrolor.etccb_android.maker.ClusterItem
import com.solrolor.etccb_android.maker.ClusterOverlay
import com.solrolor.etccb_android.ui.high.DetailActivity
import com.solrolor.etccb_android.utils.LocationHelper
import com.solrolor.etccb_android.utils.ResponseCallback
import com.zhy.http.okhttp.OkHttpUtils
import kotlinx.android.synthetic.main.activity_charge_station.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements the map, cluster, info-window and grid-adapter callbacks itself, and receives the
 * parsed station response as a ResponseCallback.Receiver.
 */
@Suppress("LocalVariableName")
class ChargeStationActivity : BaseActivity(), AMap.OnMapLoadedListener, ClusterClickListener,
    AMap.InfoWindowAdapter, AMap.OnMapClickListener, AllStationCityAdapter.CallBack,
    AllStationRouteAdapter.CallBack, ResponseCallback.Receiver<TollStationBean> {

    private var aMap           : AMap? = null
    private var uiSettings     : UiSettings? = null
    /**
     * User coordinates copied in onCreate; initMap and the first entry in both dialogs unwrap them
     * with !!, so both must be non-null by then.
     */
    private var latitude       : Double? = null
    private var longitude      : Double? = null
    /**
     * Marker of the last single-station cluster whose window was opened; onMapClick hides its
     * window.
     */
    private var clickMarker    : Marker? = null
    /**
     * Created only in onResponse, so before that every updateItems call made through ?. does
     * nothing.
     */
    private var clusterOverlay : ClusterOverlay? = null
    private var cityDialog     : BottomSheetDialog? = null
    private var cityGridAdapter: AllStationCityAdapter? = null
    private var routeDialog    : BottomSheetDialog? = null
    private var routeGridAdapter: AllStationRouteAdapter? = null
    /**
     * Inflated on the first getInfoWindow call and reused for every marker after that.
     */
    private var infoWindow     : View? = null
    /**
     * Cluster radius in dp, converted to pixels when the overlay is built; 50 dp at density 3.0
     * gives 150 px.
     */
    private val clusterRadius  = 50
    /**
     * Sent as the page number and never changed here, so each station request asks for the first
     * page of up to 1000.
     */
    private var page           = 1

    private var searchName: String? = null
    private var dataList: ArrayList<TollStationBean.DataBean>? = arrayListOf()
    /**
     * Holds the complete station response; the filters read it and never modify it.
     */
    private var allStationList: ArrayList<TollStationBean.DataBean>? = arrayListOf()
    /**
     * Cleared and refilled by each filter; after a filter it is the list the overlay shows.
     */
    private var singleStationList: ArrayList<TollStationBean.DataBean>? = arrayListOf()
    /**
     * Read only when a dialog opens, so entries added later appear the next time that dialog is
     * opened.
     */
    internal var mList: ArrayList<CenterCityBean.DataBean>? = arrayListOf()
    internal var routeList: ArrayList<LineListBean.DataBean>? = arrayListOf()
    private val gson            = Gson()
    /**
     * Position in dataList that onMessageEvent overwrites; at -1 no entry is replaced.
     */
    private var index           = -1

    private fun initListener() {
        mBack.setOnClickListener { finish() }
        mSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(p0: String?): Boolean { return false }
            // Submitting runs a substring match on station names; returning false leaves the
            // SearchView's default submit handling in place.
            override fun onQueryTextSubmit(p0: String?): Boolean {
                searchName = p0
                getCityStation(searchName)
                return false
            }
        })
        //查看所有城市
        mAllCity.setOnClickListener { showAllCity() }
        //查看所有线路
        mAllRoute.setOnClickListener { showAllRoute() }
        //站点列表
        mStationStatusList.setOnClickListener {
            // Passes whatever stations have loaded so far, under request code 1000, the same code
            // the detail screen is started with.
            startActivityForResult(Intent(this,ChargeStationStatusListActivity::class.java).putExtra("mAllStationList",allStationList),1000)
        }
    }

    private fun initMap(){
        // The null check makes initMap run once; a second call changes nothing.
        if (aMap == null) {
            aMap = mMapView.map
            aMap!!.uiSettings.isRotateGesturesEnabled = false
            // 实例化UiSettings类对象
            uiSettings = aMap!!.uiSettings
            // 控制是否显示缩放按钮
            uiSettings!!.isZoomControlsEnabled = false

            // Starts at zoom 7 on the user's position, which needs both coordinates set.
            moveToForbiddenCity(LatLng(latitude!!,longitude!!))

            val options = MarkerOptions()
            options.draggable(true)
            options.icon(BitmapDescriptorFactory.defaultMarker())
            options.icon(BitmapDescriptorFactory.defaultMarker(240.0f))

            val paint = Paint().apply { color = Color.WHITE }

            aMap!!.addMarker(options)
            aMap!!.setOnMapLoadedListener(this)
            aMap!!.setInfoWindowAdapter(this)
            aMap!!.setOnMapClickListener(this)
        }
    }

    /**
     * Offsets the toolbar by the status-bar height held by ETCCBApplication so it sits below the
     * bar.
     */
    private fun setMarginTop(){
        val layout = mToolBar.layoutParams as ConstraintLayout.LayoutParams
        layout.topMargin = ETCCBApplication.statusBarHeight
        mToolBar.layoutParams = layout
    }

    private fun showAllCity(){
        // A new dialog and adapter are built on every open; cityDialog keeps the latest one so
        // onItemCityClick can dismiss it.
        cityDialog = BottomSheetDialog(this,R.style.BottomSheetDialog)
        val view = View.inflate(this,R.layout.bottom_dialog,null)
        cityDialog!!.setContentView(view)
        val recycler = view!!.findViewById(R.id.recycler) as RecyclerView
        val title = view.findViewById(R.id.title) as TextView
        title.text = "选择城市"
        recycler.layoutManager = GridLayoutManager(this,3)
        recycler.setHasFixedSize(true)
        // If mList were null the adapter would stay null and the three-column grid would show
        // nothing.
        cityGridAdapter = mList?.let { AllStationCityAdapter(this,it) }
        recycler.adapter = cityGridAdapter
        cityDialog!!.show()
    }

    private fun showAllRoute(){
        // Same build as the city dialog, but with a two-column grid over routeList, kept in
        // routeDialog for onItemRouteClick.
        routeDialog = BottomSheetDialog(this,R.style.BottomSheetDialog)
        val view = View.inflate(this,R.layout.bottom_dialog,null)
        routeDialog!!.setContentView(view)
        val recycler = view!!.findViewById(R.id.recycler) as RecyclerView
        val title = view.findViewById(R.id.title) as TextView
        title.text = "选择线路"
        recycler.layoutManager = GridLayoutManager(this,2)
        recycler.setHasFixedSize(true)
        routeGridAdapter = routeList?.let { AllStationRouteAdapter(this,it) }
        recycler.adapter = routeGridAdapter
        routeDialog!!.show()
    }

    /**
     * Returning null here leaves getInfoWindow to supply the whole window.
     */
    override fun getInfoContents(marker: Marker?): View? { return null }

    override fun getInfoWindow(marker: Marker?): View? {
        // Takes focus off the search field before the window opens.
        mSearchView.clearFocus()
        if (infoWindow == null) {
            infoWindow = LayoutInflater.from(this).inflate(R.layout.amap_info_window, null)
        }
        // Refills the shared view for this marker, overwriting whatever the previous marker put
        // there.
        render(marker!!, infoWindow!!)
        return infoWindow
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_charge_station)

        // Registered here and unregistered in onDestroy, so onMessageEvent only runs while the
        // activity exists.
        EventBus.getDefault().register(this)

        ImmersionBar.with(this)
            .keyboardEnable(false)
            .statusBarDarkFont(true,0.2f)
            .init()
        // The MapView receives each lifecycle call the activity gets: onCreate here, and onResume,
        // onPause, onSaveInstanceState and onDestroy below.
        mMapView.onCreate(savedInstanceState)
        setMarginTop()
        // Must come before initMap, which centres the camera on these values.
        latitude = LocationHelper.latitude
        longitude = LocationHelper.longitude
        initMap()
        initListener()
        getAllStation("http://api.example/api/home/receive/tollgate")
        getAllCity("http://api.example/api/freeway/center/list")
        getAllRoute("http://api.example/api/home/receive/road")
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // The overlay is still null if no station response ever arrived, hence the ?.
        clusterOverlay?.onDestroy()
        mMapView.onDestroy()
    }

    /**
     * Tapping the map closes the window of the last tapped station marker if it is open.
     */
    override fun onMapClick(lng: LatLng?) { if (clickMarker != null) if (clickMarker!!.isInfoWindowShown) clickMarker!!.hideInfoWindow() }

    override fun onMapLoaded() {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent<*>?){
        // Every event delivered here must carry a TollStationBean.DataBean, whatever its code, or
        // the cast throws.
        val bean = event!!.data as TollStationBean.DataBean
        if (event.code == 1003 || event.code == 1001) {
            // For codes 1001 and 1003 the entry at index is replaced in place, so list order and
            // size stay the same. Nothing is replaced while index does not point into dataList.
            if (index in 0 until (dataList?.size ?: 0)) {
                dataList?.removeAt(index)
                dataList?.add(index,bean)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        mMapView.onPause()
        // Ends the page session in JAnalytics; onResume starts it under the same page name, so
        // each visible stretch counts once.
        JAnalyticsInterface.onPageEnd(this,"高速收费站")
    }

    override fun onResume() {
        super.onResume()
        mMapView.onResume()
        JAnalyticsInterface.onPageStart(this,"高速收费站")
    }

    override fun onSaveInstanceState(outState: Bundle?, outPersistentState: PersistableBundle?) {
        super.onSaveInstanceState(outState, outPersistentState)
        // Both save overloads forward to the MapView, so its state is saved whichever one the
        // framework calls.
        mMapView.onSaveInstanceState(outState)
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        mMapView.onSaveInstanceState(outState)
    }

    private fun getAllStation(url: String) {
        val params = hashMapOf<String, String>()
        // The user's longitude is sent as coordinateX and the latitude as coordinateY, as the stations carry them.
        params["coordinateX"] = "$longitude"
        params["coordinateY"] = "$latitude"
        params["page"] = "$page"
        params["pagesize"] = "1000"

        // Logs the outgoing parameters under a fixed tag before sending.
        Log.d("Mr.lin", "httpRequest: $params")
        val builder = OkHttpUtils
            .post()
            .url(url)
            .tag(this)
            .headers(getHeader(params))
            .params(params)
            .build()

        // The tag ties the request to this activity; the callback gets the activity and a new
        // ResponseCallback.
        builder.execute(StationCallback(this, ResponseCallback()))
    }

    /**
     * Keeps stations whose city contains the id as a substring, so id "12" keeps both "12" and
     * "120"; a null id is matched as the text "null".
     */
    private fun filterStationByCity(id:String?) {
        singleStationList?.clear()
        for (i in allStationList!!.indices) {
            val city = allStationList!![i].city
            if (city.contains(id.toString())) {
                singleStationList?.add(allStationList!![i])
            }
        }

        // The overlay gets the filtered list even when it is empty, which clears every marker when
        // nothing matches.
        clusterOverlay?.updateItems(singleStationList)

        if (!singleStationList.isNullOrEmpty()){
            // Stations keep latitude in coordinateY and longitude in coordinateX; the camera goes
            // to the first match, not to the centre of all matches.
            val latitude = singleStationList!![0].coordinateY.toDouble()
            val longitude = singleStationList!![0].coordinateX.toDouble()
            moveToForbiddenCity(LatLng(latitude,longitude))
        }else{
            showToast("没有相关收费站")
        }
    }

    /**
     * Same filter as filterStationByCity, but on sectioN_ID, so route id "3" also keeps "13" and
     * "30".
     */
    private fun getRouteStation(id:String?) {
        singleStationList?.clear()
        for (i in allStationList!!.indices) {
            val city = allStationList!![i].sectioN_ID
            if (city.contains(id.toString())) {
                singleStationList?.add(allStationList!![i])
            }
        }

        clusterOverlay?.updateItems(singleStationList)

        if (!singleStationList.isNullOrEmpty()){
            val latitude = singleStationList!![0].coordinateY.toDouble()
            val longitude = singleStationList!![0].coordinateX.toDouble()
            moveToForbiddenCity(LatLng(latitude,longitude))
        }else{
            showToast("没有相关收费站")
        }
    }

    /**
     * Matches the search text as a substring of stationName, then shows and centres the matches
     * like the other filters.
     */
    private fun getCityStation(id:String?) {
        singleStationList?.clear()
        for (i in allStationList!!.indices) {
            val name = allStationList!![i].stationName
            if (name.contains(id.toString())) {
                singleStationList?.add(allStationList!![i])
            }
        }

        clusterOverlay?.updateItems(singleStationList)

        if (!singleStationList.isNullOrEmpty()){
            val latitude = singleStationList!![0].coordinateY.toDouble()
            val longitude = singleStationList!![0].coordinateX.toDouble()
            moveToForbiddenCity(LatLng(latitude,longitude))
        }else{
            showToast("没有相关收费站")
        }

    }

    private fun getAllCity(url: String) {
        // Shows the loading indicator before the request goes out.
        showLoading()
        val params = hashMapOf<String, String>()
        // The empty parameter map is used only to build the headers of this GET.
        val builder = OkHttpUtils
            .get()
            .url(url)
            .tag(this)
            .headers(getHeader(params))
            .build()

        builder.execute(CityCallback(this))
    }

    private fun getAllRoute(url: String) {
        showLoading()
        val params = hashMapOf<String, String>()
        // POST with an empty parameter map, used both as body and for the headers.
        val builder = OkHttpUtils
                .post()
                .url(url)
                .tag(this)
                .params(params)
                .headers(getHeader(params))
                .build()

        builder.execute(RouteCallback(this))
    }

    private fun moveToForbiddenCity(latLng: LatLng) {
        // Always jumps without animation to zoom 7, whether for the user's position or for a
        // filter's first match.
        val update= CameraUpdateFactory.newLatLngZoom(latLng,7f)
        aMap!!.moveCamera(update)
    }

    private fun render(marker: Marker, view: View) {
        val iv: ImageView = view.findViewById(R.id.image)
        val title: TextView = view.findViewById(R.id.info_window_title)
        val name: TextView = view.findViewById(R.id.info_window_content)
        val seeDetail: TextView = view.findViewById(R.id.mSeeDetail)

        // The marker title must hold the station serialised as JSON; the window shows its
        // distance, status and detail link.
        val dataBean: TollStationBean.DataBean = gson.fromJson(marker.title,TollStationBean.DataBean::class.java)

        title.text = ("距您 ${dataBean.distance}")

        // Codes "1" to "4" pick the label and icon; any other value, null included, is shown like
        // "1".
        when(dataBean.openStatus){
            "1" ->{
                name.text = "开放"
                Glide.with(this).load(R.mipmap.charge_station).into(iv)
            }

            "2" ->{
                name.text = "关闭"
                Glide.with(this).load(R.mipmap.charge_station_close).into(iv)
            }

            "3" ->{
                name.text = "限行"
                Glide.with(this).load(R.mipmap.charge_station_limit).into(iv)
            }

            "4" ->{
                name.text = "其他"
                Glide.with(this).load(R.mipmap.charge_station_other).into(iv)

            }
            else -> {
                name.text = "开放"
                Glide.with(this).load(R.mipmap.charge_station).into(iv)
            }
        }

        // The window view is reused, so the click target is rebound on every render to the current
        // marker's station.
        seeDetail.setOnClickListener {
            startActivityForResult(Intent(this,DetailActivity::class.java).apply {
                putExtra("type","station")
                putExtra("content",dataBean)
                // Passes the user's own coordinates, not the station's, as strings; a null
                // coordinate becomes the text "null".
                putExtra("lat",latitude.toString())
                putExtra("lon",longitude.toString())
            },1000)
        }
    }

    /**
     * 根据dp转换成px
     */
    @Suppress("SameParameterValue")
    private fun dpValue2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Rounds to the nearest pixel: 50 dp at density 2.75 gives 137.5 + 0.5 = 138.
        return (dpValue * scale + 0.5f).toInt()
    }

    override fun onClick(marker: Marker?, clusterItems: java.util.ArrayList<ClusterItem>?) {
        val latLngBounds = LatLngBounds.Builder()
        // A cluster holding one station opens that marker's window and remembers the marker; the
        // loop body runs exactly once.
        if (clusterItems != null && clusterItems.size == 1) {
            for (clusterItem in clusterItems) {
                clickMarker = marker
                marker?.showInfoWindow()
            }
        } else {
            //包含中心聚合点
            for (clusterItem in clusterItems!!) latLngBounds.include(clusterItem.amapPosition)
            val latLngs = latLngBounds.build()
            //调整可视范围
            aMap!!.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngs, 0))
        }
    }

    override fun onItemCityClick(dataBean: CenterCityBean.DataBean?, position: Int) {
        // Position 0 restores the full list and returns the camera to the user; any other position
        // filters by institutionId.
        if (position == 0){
            clusterOverlay?.updateItems(allStationList)
            moveToForbiddenCity(LatLng(latitude!!,longitude!!))
        }else{
            filterStationByCity(dataBean?.institutionId)
        }

        if (cityDialog!!.isShowing) cityDialog!!.dismiss()
        // The button shows the chosen name with a fixed suffix removed.
        mAllCity.text = dataBean?.stationName?.replace("分局","")
    }

    override fun onItemRouteClick(dataBean: LineListBean.DataBean?, position: Int) {
        // Position 0 restores the full list around the user; any other position filters by the
        // route id.
        if (position == 0){
            clusterOverlay?.updateItems(allStationList)
            moveToForbiddenCity(LatLng(latitude!!,longitude!!))
        }else{
            getRouteStation(dataBean?.id)
        }

    if (routeDialog!!.isShowing) routeDialog!!.dismiss()
        mAllRoute.text = dataBean?.road_name
    }

    /**
     * 全部收费站：聚合在地图上，城市、线路和名称都从中筛选
     */
    override fun onResponse(bean: TollStationBean) {
        // Copies the response data into a new list, so later filtering never touches bean.data;
        // every response builds a new overlay showing all stations.
        allStationList = ArrayList(bean.data)
        clusterOverlay = ClusterOverlay(aMap, dpValue2px(this, clusterRadius.toFloat()), this)
        clusterOverlay!!.updateItems(allStationList)
    }


}
