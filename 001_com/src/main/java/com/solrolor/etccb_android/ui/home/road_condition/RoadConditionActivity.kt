/*
 * Shows road-condition entries as clustered markers on an AMap view and lets the user filter them
 * by name search or through a bottom-sheet route picker. onCreate reads the user's location,
 * centres the map on it and requests the full list; AllRoadConditionCallback handles the response.
 * Tapping a cluster that holds one item opens a reused info window. Building that window parses
 * the marker title as JSON and fires a section-detail request. EventBus messages patch
 * mRoadConditionList in place, and the public get/set pairs expose private state to the listener
 * and callback objects, each built with this activity.
 */
package com.solrolor.etccb_android.ui.home.road_condition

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
import com.solrolor.etccb_android.bean.RoadConditionBean
import com.solrolor.etccb_android.maker.ClusterClickListener
import com.solrolor.etccb_android.maker.ClusterItem
import com.solrolor.etccb_android.maker.ClusterOverlay
import com.solrolor.etccb_android.ui.my.collect.BackClickListener
import com.solrolor.etccb_android.utils.LocationHelper
import com.zhy.http.okhttp.OkHttpUtils

import kotlinx.android.synthetic.main.activity_road_condition.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RoadConditionActivity : BaseActivity(), AMap.OnMapLoadedListener, ClusterClickListener, AMap.InfoWindowAdapter, AMap.OnMapClickListener,
        AllStationCityAdapter.CallBack {


    /**
     * Null until initMap runs; most map calls below dereference it with !!, so initMap must come
     * before them.
     */
    private var mAMap: AMap? = null
    private var uiSettings: UiSettings? = null
    /**
     * Nothing in this class creates the overlay; it arrives through
     * setMRoadConditionClusterOverlay, and every use goes through ?. so filtering does nothing
     * while it is null.
     */
    private var mRoadConditionClusterOverlay: ClusterOverlay? = null
    /**
     * Replaced each time showAllRoute runs, so getNoNormalList notifies whichever adapter was
     * created last.
     */
    private var mRoadConditionRouteAdapter: AllStationCityAdapter? = null
    private var cityDialog: BottomSheetDialog? = null
    private var routeDialog: BottomSheetDialog? = null
    /**
     * Read once in onCreate; serves as request parameters and as the home camera position, which
     * initMap and onItemRouteClick dereference with !!.
     */
    private var mLatitude: Double? = null
    private var mLongitude: Double? = null
    private var searchName: String? = null
    /**
     * The marker whose info window onClick opened; onMapClick hides only this one.
     */
    private var clickMarker: Marker? = null
    /**
     * Inflated on first use and reused for every marker, so render overwrites the previous
     * contents.
     */
    internal var infoWindow: View? = null
    internal var detailBean: RoadConditionBean.DATABean? = null
    private var TAG1 = this::class.java.simpleName
    private var mRoadConditionList: ArrayList<RoadConditionBean.DATABean>? = ArrayList()
    /**
     * Full result set; the search, the route list and the "all routes" reset all read from it.
     */
    private var mAllRoadConditionList: ArrayList<RoadConditionBean.DATABean>? = ArrayList()
    /**
     * Scratch list for filtered views; it is cleared and refilled rather than replaced, so the
     * overlay always receives the same instance.
     */
    private var mSingleCityStationList: ArrayList<RoadConditionBean.DATABean>? = ArrayList()
    private var mCityList: ArrayList<CenterCityBean.DataBean>? = ArrayList()
    /**
     * Backing list of the route adapter; index 0 is always the synthetic "all routes" entry added
     * by getNoNormalList.
     */
    private var mRouteList: ArrayList<RoadConditionBean.DATABean>? = ArrayList()
    private val mGson = Gson()
    private var page = 1
    private val clusterRadius = 60
    /**
     * -1 means no selection; onMessageEvent replaces an entry only while this is a valid index
     * into mRoadConditionList.
     */
    private var selectedIndex = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_road_condition)
        // Registered before any request can complete and unregistered in onDestroy.
        EventBus.getDefault().register(this)
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .statusBarDarkFont(true, 0.2f)
                .init()
        // MapView must receive onCreate with the saved state before its map is read in initMap.
        mMapView.onCreate(savedInstanceState)
        setMarginTop()
        mLatitude = LocationHelper.getLatitude()
        mLongitude = LocationHelper.getLongitude()
        initMap()
        initListener()
        // Must follow the location reads above, because the request sends those coordinates.
        getAllRoadCondition("https://api.example/ETCIssue/user_info_road_condition.html")
    }

    /**
     * Rebuilds the route list as the "all routes" entry followed by every entry whose state is not
     * "0". For states ["0","4","0","6"] the list becomes three items: all routes, then the "4" and
     * "6" entries. With no data the previous route list is left untouched.
     */
    fun getNoNormalList() {
        if (!mAllRoadConditionList.isNullOrEmpty()) {
            mRouteList?.clear()
            mRouteList?.add(0, RoadConditionBean.DATABean("全部线路"))
            for (i in mAllRoadConditionList!!.indices) {
                if (mAllRoadConditionList!![i].state_of_the_road != "0") {
                    mRouteList?.add(mAllRoadConditionList!![i])
                }
            }
            mRoadConditionRouteAdapter?.notifyDataSetChanged()
        }
    }

    private fun initListener() {
        mBack.setOnClickListener(BackClickListener(this))
        mSearchView.setOnQueryTextListener(SearchQueryListener(this))
        mAllRoute.setOnClickListener(AllRouteClickListener(this))
    }

    /**
     * Runs its body only on the first call. It disables rotation, hides zoom controls, centres on
     * the user at zoom 7 and adds one draggable marker; the second icon call replaces the first
     * with hue 240. It then registers this activity as the load, info-window and map-click
     * listener.
     */
    private fun initMap() {
        if (mAMap == null) {
            mAMap = mMapView.map
            val uiSettings = mAMap!!.uiSettings
            uiSettings.isRotateGesturesEnabled = false
            this.uiSettings = mAMap!!.uiSettings
            this.uiSettings!!.isZoomControlsEnabled = false
            moveToForbiddenCity(LatLng(mLatitude!!, mLongitude!!))
            val options = MarkerOptions()
            options.draggable(true)
            options.icon(BitmapDescriptorFactory.defaultMarker())
            options.icon(BitmapDescriptorFactory.defaultMarker(240f))
            val paint = Paint()
            paint.color = Color.WHITE
            mAMap!!.addMarker(options)
            mAMap!!.setOnMapLoadedListener(this)
            mAMap!!.setInfoWindowAdapter(this)
            mAMap!!.setOnMapClickListener(this)
        }
    }

    private fun setMarginTop() {
        // The cast assumes the toolbar's parent is a ConstraintLayout.
        val layoutParams = mToolBar.layoutParams as ConstraintLayout.LayoutParams
        // The toolbar is pushed down by ETCCBApplication.statusBarHeight so that it sits clear of
        // the status bar area set up by ImmersionBar.
        layoutParams.topMargin = ETCCBApplication.statusBarHeight
        mToolBar.layoutParams = layoutParams
    }

    override fun onMapLoaded() {
    }


    /**
     * Creates a fresh dialog and adapter over mRouteList on each call, in a two-column grid.
     * onItemRouteClick relies on routeDialog having been set here.
     */
    fun showAllRoute() {
        routeDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        val view = View.inflate(this, R.layout.bottom_dialog, null)
        routeDialog!!.setContentView(view)
        val recycle = view!!.findViewById<View>(R.id.recycler) as RecyclerView
        val title = view.findViewById<View>(R.id.title) as TextView
        title.text = "选择线路"
        recycle.layoutManager = GridLayoutManager(this, 2)
        recycle.setHasFixedSize(true)
        mRoadConditionRouteAdapter = mRouteList?.let { AllStationCityAdapter(this, it) }
        recycle.adapter = mRoadConditionRouteAdapter
        routeDialog!!.show()
    }

    /**
     * Called by AMap when a marker's window is shown. Because render also starts a detail request,
     * each showing triggers one network call.
     */
    override fun getInfoWindow(marker: Marker?): View? {
        mSearchView.clearFocus()
        if (infoWindow == null) {
            infoWindow = LayoutInflater.from(this).inflate(R.layout.amap_info_window, null)
        }
        render(marker!!, infoWindow!!)
        return infoWindow
    }

    /**
     * Returning null here leaves the custom view from getInfoWindow in use.
     */
    override fun getInfoContents(p0: Marker?): View? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Cancels both request kinds, since each is tagged with this activity, so their callbacks
        // do not run after destruction.
        OkHttpUtils.getInstance().cancelTag(this)
        mRoadConditionClusterOverlay?.onDestroy()
        mMapView.onDestroy()
    }

    override fun onMapClick(latLng: LatLng?) {
        if (clickMarker != null && clickMarker!!.isInfoWindowShown) {
            clickMarker!!.hideInfoWindow()
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent<*>?) {
        val bean = messageEvent!!.data as RoadConditionBean.DATABean
        // Only codes 1002 and 1004 act, and only when selectedIndex fits the list. For example,
        // with size 5 and index 2, removeAt and add keep the size at 5 and swap the bean at
        // position 2.
        if ((messageEvent.code == 1002 || messageEvent.code == 1004) && selectedIndex >= 0 && selectedIndex < (mRoadConditionList?.size ?: 0)) {
            mRoadConditionList?.removeAt(selectedIndex)
            mRoadConditionList?.add(selectedIndex, bean)
        }
    }

    override fun onPause() {
        super.onPause()
        mMapView.onPause()
        // Ends the analytics page under the same name that onResume starts, so the two calls pair
        // up.
        JAnalyticsInterface.onPageEnd(this, "施工路段")
    }

    override fun onResume() {
        super.onResume()
        mMapView.onResume()
        JAnalyticsInterface.onPageStart(this, "施工路段")
    }

    override fun onSaveInstanceState(outState: Bundle?, outPersistentState: PersistableBundle?) {
        super.onSaveInstanceState(outState, outPersistentState)
        mMapView.onSaveInstanceState(outState)
    }

    /**
     * Both overloads forward the bundle so the map view can restore its own state.
     */
    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        mMapView.onSaveInstanceState(outState)
    }

    /**
     * Case-sensitive substring match on name; an empty string matches every entry. The overlay is
     * updated even with no matches, clearing the markers, before the camera moves to the first hit
     * or a toast is shown.
     */
    fun nameSearchRoadCondition(name: String?) {
        mSingleCityStationList?.clear()
        for (i in mAllRoadConditionList!!.indices) {
            val roadName = mAllRoadConditionList!![i].name
            if (roadName.contains(name.toString())) {
                mSingleCityStationList?.add(mAllRoadConditionList!![i])
            }
        }
        mRoadConditionClusterOverlay?.updateItems(mSingleCityStationList)
        if (!mSingleCityStationList.isNullOrEmpty()) {
            val lat = mSingleCityStationList!![0].lat
            val lng = mSingleCityStationList!![0].lng
            moveToForbiddenCity(LatLng(lat.toDouble(), lng.toDouble()))
        } else {
            showToast("没有相关施工路段")
        }
    }

    private fun getAllRoadCondition(url: String) {
        val params = HashMap<String, String>()
        // The same coordinate map is passed to getHeader and also sent as query parameters.
        params["USERLNG"] = mLongitude.toString()
        params["USERLAT"] = mLatitude.toString()
        Log.d(TAG1, "httpRequest: $params")
        OkHttpUtils.get()
                .url(url)
                .tag(this)
                .headers(getHeader(params))
                .params(params)
                .build()
                .execute(AllRoadConditionCallback(this))
    }

    private fun getRoadConditionDetail(url: String, sectionId: String) {
        val params = HashMap<String, String>()
        params["USERLNG"] = mLongitude.toString()
        params["USERLAT"] = mLatitude.toString()
        // Uses the same URL as the list request but adds SECTION_ID; the response goes to
        // SectionDetailCallback.
        params["SECTION_ID"] = sectionId
        Log.d(TAG1, "httpRequest: $params")
        OkHttpUtils.get()
                .url(url)
                .tag(this)
                .headers(getHeader(params))
                .params(params)
                .build()
                .execute(SectionDetailCallback(this))
    }

    /**
     * Shows exactly one entry; a null bean throws at the !! below.
     */
    private fun getSingleCityStation(dataBean: RoadConditionBean.DATABean?) {
        mSingleCityStationList?.clear()
        mSingleCityStationList?.add(dataBean!!)
        mRoadConditionClusterOverlay?.updateItems(mSingleCityStationList)
        if (!mSingleCityStationList.isNullOrEmpty()) {
            val lat = mSingleCityStationList!![0].lat
            val lng = mSingleCityStationList!![0].lng
            moveToForbiddenCity(LatLng(lat.toDouble(), lng.toDouble()))
        } else {
            showToast("没有相关施工路段")
        }

    }

    fun moveToForbiddenCity(mLatLng: LatLng) {
        // Jumps without animation at a fixed zoom of 7, whatever the current zoom is.
        val update = CameraUpdateFactory.newLatLngZoom(mLatLng, 7f)
        mAMap!!.moveCamera(update)
    }

    private fun render(marker: Marker, view: View) {
        val badge = view.findViewById<ImageView>(R.id.image)
        val mContent = view.findViewById<TextView>(R.id.info_window_title)
        val snippet = view.findViewById<TextView>(R.id.info_window_content)
        val mSeeDetail = view.findViewById<TextView>(R.id.mSeeDetail)
        val title = marker.title
        // The marker title is expected to hold a DATABean serialised as JSON; the section id and
        // state both come from it.
        val roadConditionBean = mGson.fromJson(title, RoadConditionBean.DATABean::class.java)
        val sectionId = roadConditionBean.sectioN_ID
        getRoadConditionDetail("https://api.example/ETCIssue/user_info_road_condition.html", sectionId)
        val roadState = roadConditionBean.state_of_the_road
        // Codes "0" to "6" each set a label and badge. Any other value leaves the previous
        // marker's text and image in the reused view.
        when (roadState) {
            "0" -> {
                snippet.text = "正常"
                Glide.with(this)
                        .load(R.mipmap.road_condition_normal)
                        .into(badge)
            }
            "1" -> {
                snippet.text = "拥堵"
                Glide.with(this)
                        .load(R.mipmap.road_condition_congestion)
                        .into(badge)
            }
            "2" -> {
                snippet.text = "事故"
                Glide.with(this)
                        .load(R.mipmap.road_condition_accident)
                        .into(badge)
            }
            "3" -> {
                snippet.text = "管制"
                Glide.with(this)
                        .load(R.mipmap.road_condition_control)
                        .into(badge)
            }
            "4" -> {
                snippet.text = "正在施工"
                Glide.with(this)
                        .load(R.mipmap.road_condition_doing)
                        .into(badge)
            }
            "5" -> {
                snippet.text = "施工计划"
                Glide.with(this)
                        .load(R.mipmap.road_condition_plan)
                        .into(badge)
            }
            "6" -> {
                snippet.text = "道路封闭"
                Glide.with(this)
                        .load(R.mipmap.road_condition_close)
                        .into(badge)
            }
        }
        // Re-bound on every render so the detail button always refers to the bean just parsed.
        mSeeDetail.setOnClickListener(SeeDetailClickListener(this, roadConditionBean))
    }


    fun dp2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adds 0.5 to round to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (dpValue * scale + 0.5f).toInt()
    }

    fun getClusterRadius(): Int {
        return clusterRadius
    }


    fun getMAMap(): AMap? {
        return mAMap
    }


    fun setMAMap(mAMap: AMap?) {
        this.mAMap = mAMap
    }


    fun getMLatitude(): Double? {
        return mLatitude
    }


    fun setMLatitude(mLatitude: Double?) {
        this.mLatitude = mLatitude
    }


    fun getMLongitude(): Double? {
        return mLongitude
    }


    fun setMLongitude(mLongitude: Double?) {
        this.mLongitude = mLongitude
    }


    fun getMRoadConditionClusterOverlay(): ClusterOverlay? {
        return mRoadConditionClusterOverlay
    }


    fun setMRoadConditionClusterOverlay(mRoadConditionClusterOverlay: ClusterOverlay?) {
        this.mRoadConditionClusterOverlay = mRoadConditionClusterOverlay
    }


    fun getMAllRoadConditionList(): ArrayList<RoadConditionBean.DATABean>? {
        return mAllRoadConditionList
    }


    fun setMAllRoadConditionList(mAllRoadConditionList: ArrayList<RoadConditionBean.DATABean>?) {
        this.mAllRoadConditionList = mAllRoadConditionList
    }


    fun getTAG1(): String {
        return TAG1
    }


    fun setTAG1(TAG1: String) {
        this.TAG1 = TAG1
    }

    /**
     * With one item, it records and shows that marker's window; the loop body runs once. Otherwise
     * it animates the camera to fit every item's position with zero padding.
     */
    override fun onClick(marker: Marker?, clusterItems: ArrayList<ClusterItem>?) {
        val builder = LatLngBounds.Builder()
        if (clusterItems != null && clusterItems.size == 1) {
            for (item in clusterItems) {
                clickMarker = marker
                marker?.showInfoWindow()
            }
        } else {
            for (clusterItem in clusterItems!!) {
                builder.include(clusterItem.amapPosition)
            }
            val bounds = builder.build()
            mAMap!!.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0))
        }

    }


    override fun onItemRouteClick(bean: RoadConditionBean.DATABean?, position: Int) {
        // Position 0 is the synthetic "all routes" entry: it restores the full list and recentres
        // on the user. Any other position shows that single entry.
        if (position == 0) {
            mRoadConditionClusterOverlay?.updateItems(mAllRoadConditionList)
            moveToForbiddenCity(LatLng(mLatitude!!, mLongitude!!))
        } else {
            getSingleCityStation(bean)
        }
        if (routeDialog!!.isShowing) {
            routeDialog!!.dismiss()
        }
        // The button label becomes the chosen entry's name, including the "all routes" label for
        // position 0.
        mAllRoute.text = bean?.name

    }


    fun getSearchName(): String? {
        return searchName
    }


    fun setSearchName(searchName: String?) {
        this.searchName = searchName
    }


    fun getMRoadConditionList(): ArrayList<RoadConditionBean.DATABean>? {
        return mRoadConditionList
    }


    fun setMRoadConditionList(mRoadConditionList: ArrayList<RoadConditionBean.DATABean>?) {
        this.mRoadConditionList = mRoadConditionList
    }


}
