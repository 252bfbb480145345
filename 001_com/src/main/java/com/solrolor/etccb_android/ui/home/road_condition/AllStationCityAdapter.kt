/*
 * Provides the route picker grid for road works: each DATABean is shown by name, and taps go to
 * CallBack.onItemRouteClick with the bean and its position.
 */
package com.solrolor.etccb_android.ui.home.road_condition

import com.solrolor.etccb_android.bean.RoadConditionBean
import com.solrolor.etccb_android.ui.home.TextGridAdapter

/**
 * 选择线路（施工路段）：第 0 项是“全部线路”
 */
class AllStationCityAdapter(callBack: AllStationCityAdapter.CallBack, list: ArrayList<RoadConditionBean.DATABean>) :
        TextGridAdapter<RoadConditionBean.DATABean>(list, { it.name }, callBack::onItemRouteClick) {

    interface CallBack {
        fun onItemRouteClick(bean: RoadConditionBean.DATABean?, position: Int)
    }
}
