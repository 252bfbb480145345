/*
 * Handles responses for the toll-station screen. StationCallback shows the loading dialog before
 * its request and hands the TollStationBean, together with the activity, to a ResponseCallback.
 * CityCallback and RouteCallback copy their response lists into the activity and insert a
 * catch-all entry at index 0, so the server's entries start at index 1.
 */
package com.solrolor.etccb_android.ui.home.station

import com.solrolor.etccb_android.bean.CenterCityBean
import com.solrolor.etccb_android.bean.LineListBean
import com.solrolor.etccb_android.bean.TollStationBean
import com.solrolor.etccb_android.ui.home.ScreenCallback
import com.solrolor.etccb_android.utils.ResponseCallback
import okhttp3.Request

/**
 * 全部收费站的应答，交给 ResponseCallback 放上地图
 */
class StationCallback(private val act: ChargeStationActivity, private val responseCallback: ResponseCallback<TollStationBean>) :
        ScreenCallback<TollStationBean>(act) {

    override fun onBefore(request: Request?, id: Int) {
        act.showLoading()
    }

    override fun onResponse(response: TollStationBean, id: Int) {
        // No code check happens here; the ResponseCallback receives the response exactly as
        // parsed.
        responseCallback.callback(act, response)
    }
}

/**
 * 城市（管理中心）列表，第 0 项“全部城市”
 */
class CityCallback(private val act: ChargeStationActivity) : ScreenCallback<CenterCityBean>(act) {

    override fun onResponse(response: CenterCityBean, id: Int) {
        act.mList = ArrayList(response.data)
        act.mList!!.add(0, CenterCityBean.DataBean("全部城市"))
    }
}

/**
 * 线路列表，第 0 项“全部线路”
 */
class RouteCallback(private val act: ChargeStationActivity) : ScreenCallback<LineListBean>(act) {

    override fun onResponse(response: LineListBean, id: Int) {
        act.routeList = ArrayList(response.data)
        act.routeList!!.add(0, LineListBean.DataBean("全部线路"))
    }
}
