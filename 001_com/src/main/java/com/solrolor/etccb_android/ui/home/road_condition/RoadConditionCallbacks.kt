/*
 * Handles two kinds of response for the road-condition map and writes the results back into
 * RoadConditionActivity. The first stores the full section list, clusters it on the activity's map
 * with a ClusterOverlay and then calls getNoNormalList. The second keeps the first detail record
 * and puts its name in the open info window.
 */
package com.solrolor.etccb_android.ui.home.road_condition

import android.widget.TextView
import com.solrolor.etccb_android.R
import com.solrolor.etccb_android.bean.RoadConditionBean
import com.solrolor.etccb_android.maker.ClusterOverlay
import com.solrolor.etccb_android.ui.home.ScreenCallback

/**
 * 施工路段列表的应答：全部路段聚合在地图上，再整理出线路列表
 */
class AllRoadConditionCallback(private val act: RoadConditionActivity) : ScreenCallback<RoadConditionBean>(act) {

    override fun onResponse(response: RoadConditionBean, id: Int) {
        if (response.code != 0) {
            act.showToast(response.msg)
            return
        }
        // The response list is copied into a new ArrayList, and that copy is both stored and
        // clustered.
        act.setMAllRoadConditionList(ArrayList(response.data))
        val overlay = ClusterOverlay(act.getMAMap(), act.dp2px(act, act.getClusterRadius().toFloat()), act)
        overlay.updateItems(act.getMAllRoadConditionList())
        act.setMRoadConditionClusterOverlay(overlay)
        act.getNoNormalList()
    }
}

/**
 * 单个路段详情的应答：记下详情，信息窗口标题显示路段名
 */
class SectionDetailCallback(private val act: RoadConditionActivity) : ScreenCallback<RoadConditionBean>(act) {

    override fun onResponse(response: RoadConditionBean, id: Int) {
        if (response.code != 0 || response.data.isNullOrEmpty()) {
            act.showToast(response.msg)
            return
        }
        act.detailBean = response.data[0]
        // If no info window is open, only detailBean is updated.
        act.infoWindow?.findViewById<TextView>(R.id.info_window_title)?.text = act.detailBean!!.name
    }
}
