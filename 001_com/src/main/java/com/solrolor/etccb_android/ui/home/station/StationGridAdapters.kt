/*
 * Builds two picker grids on TextGridAdapter for the toll-station screen. One shows centre cities
 * by stationName and calls onItemCityClick; the other shows lines by road_name and calls
 * onItemRouteClick. Both pass the tapped bean and its position.
 */
package com.solrolor.etccb_android.ui.home.station

import com.solrolor.etccb_android.bean.CenterCityBean
import com.solrolor.etccb_android.bean.LineListBean
import com.solrolor.etccb_android.ui.home.TextGridAdapter

/**
 * 选择城市（管理中心）：第 0 项是“全部城市”
 */
class AllStationCityAdapter(callBack: AllStationCityAdapter.CallBack, list: ArrayList<CenterCityBean.DataBean>) :
        TextGridAdapter<CenterCityBean.DataBean>(list, { it.stationName }, callBack::onItemCityClick) {

    interface CallBack {
        fun onItemCityClick(dataBean: CenterCityBean.DataBean?, position: Int)
    }
}

/**
 * 选择线路：第 0 项是“全部线路”
 */
class AllStationRouteAdapter(callBack: AllStationRouteAdapter.CallBack, list: ArrayList<LineListBean.DataBean>) :
        TextGridAdapter<LineListBean.DataBean>(list, { it.road_name }, callBack::onItemRouteClick) {

    interface CallBack {
        fun onItemRouteClick(dataBean: LineListBean.DataBean?, position: Int)
    }
}
