/*
 * Handles actions on the service-area screen. A submitted query runs nameSearchService, the route
 * button opens the route picker, and the detail button starts DetailActivity with type service,
 * the DataBean as content, and the current LocationHelper coordinates as lat and lon strings.
 */
package com.solrolor.etccb_android.ui.home.service

import android.content.Intent
import android.support.v7.widget.SearchView
import android.view.View
import com.solrolor.etccb_android.bean.ServiceBean
import com.solrolor.etccb_android.ui.high.DetailActivity
import com.solrolor.etccb_android.utils.LocationHelper

/**
 * 提交搜索：按名称找服务区
 */
class SearchQueryListener(private val act: HighServiceActivity) : SearchView.OnQueryTextListener {

    override fun onQueryTextChange(newText: String?): Boolean = false

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Unlike the road-condition search, the query is not stored before the search runs.
        act.nameSearchService(query)
        return false
    }
}

/**
 * 选择线路
 */
class AllRouteClickListener(private val act: HighServiceActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        act.showAllRoute()
    }
}

/**
 * 查看详情：服务区详情页（按服务区本身显示，不用 restareaid 另取），从用户的位置导航过去
 */
class SeeDetailClickListener(private val act: HighServiceActivity, @Suppress("UNUSED_PARAMETER") restareaid: String?,
                             private val serviceBean: ServiceBean.DataBean) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The coordinates are read at tap time, so they reflect the latest LocationHelper values.
        act.startActivity(Intent(act, DetailActivity::class.java)
                .putExtra("type", "service")
                .putExtra("content", serviceBean)
                .putExtra("lat", LocationHelper.latitude.toString())
                .putExtra("lon", LocationHelper.longitude.toString()))
    }
}
