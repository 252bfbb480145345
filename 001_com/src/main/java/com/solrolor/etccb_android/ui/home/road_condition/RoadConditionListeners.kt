/*
 * Passes user actions on the road-condition screen to RoadConditionActivity. A submitted query is
 * stored and then searched by name, the route button opens the route picker, and the detail button
 * shows a dialog with a section's name and reason.
 */
package com.solrolor.etccb_android.ui.home.road_condition

import android.support.v7.app.AlertDialog
import android.support.v7.widget.SearchView
import android.text.TextUtils
import android.view.View
import com.solrolor.etccb_android.bean.RoadConditionBean

/**
 * 提交搜索：按名称找施工路段
 */
class SearchQueryListener(private val act: RoadConditionActivity) : SearchView.OnQueryTextListener {

    override fun onQueryTextChange(newText: String?): Boolean = false

    override fun onQueryTextSubmit(query: String?): Boolean {
        act.setSearchName(query)
        act.nameSearchRoadCondition(query)
        // Returning false lets the SearchView also carry out its default submit action, such as
        // hiding the keyboard.
        return false
    }
}

/**
 * 选择线路
 */
class AllRouteClickListener(private val act: RoadConditionActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        act.showAllRoute()
    }
}

/**
 * 查看详情：路段名和原因（取到的该路段详情优先）
 */
class SeeDetailClickListener(private val act: RoadConditionActivity, private val bean: RoadConditionBean.DATABean) :
        View.OnClickListener {
    override fun onClick(v: View?) {
        // The fetched detailBean is used only when its sectioN_ID matches this listener's bean, so
        // a detail loaded for another section never appears here. An empty reason shows a
        // placeholder message.
        val detail = act.detailBean?.takeIf { it.sectioN_ID == bean.sectioN_ID } ?: bean
        AlertDialog.Builder(act)
                .setTitle(detail.name)
                .setMessage(if (TextUtils.isEmpty(detail.reason)) "暂无详情" else detail.reason)
                .setPositiveButton("确定", null)
                .show()
    }
}
