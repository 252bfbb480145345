/*
 * Shows a filterable list of charge stations that is passed in through the launching Intent.
 * onCreate sets up the views and listeners, reads the current location, and then calls getData.
 * getData loads the full list, writes a per-status count onto each of the four status checkboxes,
 * and builds the visible list. Every later checkbox toggle or search edit rebuilds the shared
 * mSelectStationList in place from mAllStationList and then notifies the adapter. Tapping a row
 * opens DetailActivity with the chosen station and the stored location.
 */
package com.solrolor.etccb_android.ui.home.station

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.SearchView
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.solrolor.etccb_android.BaseActivity
import com.solrolor.etccb_android.ETCCBApplication
import com.solrolor.etccb_android.R
import com.solrolor.etccb_android.bean.TollStationBean
import com.solrolor.etccb_android.ui.high.DetailActivity
import com.solrolor.etccb_android.utils.LocationHelper
import kotlinx.android.synthetic.main.activity_charge_station_status_list.*

/**
 * description : 充电桩状态列表
 */
class ChargeStationStatusListActivity : BaseActivity(), OnRefreshListener, ChargeStationStatusListAdapter.CallBack {
    private val className = ChargeStationStatusListActivity::class.java.simpleName

    // Created in initRecyclerView. filterData and searchStation dereference it with !!, so that
    // setup must run before getData.
    private var adapter: ChargeStationStatusListAdapter? = null

    // The unfiltered source list, replaced from the Intent on every getData call. All filtering
    // reads from it and never changes it.
    private var mAllStationList: ArrayList<TollStationBean.DataBean> = arrayListOf()

    // These per-status lists only feed the counts in the checkbox labels. The visible list is
    // rebuilt straight from mAllStationList.
    private var mOpenList: ArrayList<TollStationBean.DataBean> = arrayListOf()
    private var mCloseList: ArrayList<TollStationBean.DataBean> = arrayListOf()
    private var mLimitList: ArrayList<TollStationBean.DataBean> = arrayListOf()
    private var mOhterList: ArrayList<TollStationBean.DataBean> = arrayListOf()
    // The same list instance is handed to the adapter, so the filter methods clear and refill it
    // rather than reassigning it. Otherwise the adapter would keep showing a stale list.
    private var mSelectStationList: ArrayList<TollStationBean.DataBean> = arrayListOf()

    // By default only status "1" stations are shown until the user changes the checkboxes.
    private var isOpenChecked = true    // 正常状态选中
    private var isCloseChecked = false  // 关闭状态选中
    private var isLimitChecked = false  // 限行状态选中
    private var isOtherChecked = false  // 其他状态选中
    private var searchName: String? = null  // 过滤名字

    // Read once in onCreate and only forwarded to DetailActivity on item click.
    private var longitude: Double? = null
    private var latitude: Double? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_charge_station_status_list)
        ImmersionBar.with(this).keyboardEnable(false).statusBarDarkFont(true, 0.2f).init()

        setTopMargin()
        // Must run before getData, because filterData calls notifyDataSetChanged on the adapter.
        initRecyclerView()
        initListener()

        latitude = LocationHelper.getLatitude()
        longitude = LocationHelper.getLongitude()

        getData()
    }

    private fun setTopMargin() {
        // The cast requires mToolBar's parent to be a LinearLayout. The margin pushes the toolbar
        // below the status bar.
        mToolBar.layoutParams = (mToolBar.layoutParams as LinearLayout.LayoutParams).apply {
            topMargin = ETCCBApplication.statusBarHeight
        }
    }

    private fun initRecyclerView() {
        mRecyclerView?.layoutManager = LinearLayoutManager(this@ChargeStationStatusListActivity)
        adapter = ChargeStationStatusListAdapter(mSelectStationList, this)
        mRecyclerView?.adapter = adapter
        adapter!!.notifyDataSetChanged()
    }

    private fun initListener() {
        // Pull-to-refresh and load-more gestures are turned off on this layout.
        mRefresh.setEnableRefresh(false)
        mRefresh.setEnableLoadMore(false)

        mBack.setOnClickListener {
            onBackPressed()
        }

        mSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                // Stored before branching so that later checkbox toggles keep applying the same
                // text through addSelectStationList.
                searchName = newText
                // An empty query leaves searchName empty, so filterData shows every station whose
                // status box is checked.
                if (TextUtils.isEmpty(newText)) {
                    filterData()
                } else {
                    searchStation(newText)
                }
                // Returning false leaves default handling to the SearchView.
                return false
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

        })

        // Each checkbox listener stores its flag and rebuilds the list, using whatever search text
        // is current.
        mCbOpen.setOnCheckedChangeListener { _, isChecked ->
            isOpenChecked = isChecked
            filterData()
        }

        mCbColse.setOnCheckedChangeListener { _, isChecked ->
            isCloseChecked = isChecked
            filterData()
        }

        mCbLimit.setOnCheckedChangeListener { _, isChecked ->
            isLimitChecked = isChecked
            filterData()
        }

        mCbOhter.setOnCheckedChangeListener { _, isChecked ->
            isOtherChecked = isChecked
            filterData()
        }
    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        getData()
    }


    /**
     * @description 从Intent中拿到集合数据集合，并根据不同状态统计充电站数量
     */
    private fun getData() {
        // Unchecked cast. The launching Intent must carry a serializable ArrayList under the key
        // "mAllStationList".
        mAllStationList = intent.getSerializableExtra("mAllStationList") as ArrayList<TollStationBean.DataBean>
        // Counts are computed before filterData builds the visible list.
        filterDataCount()
        filterData()
    }

    /**
     * @description 根据状态过滤集合获取不同状态充电站数据集合，并显示在xml中
     * [mOpenList] 正常状态集合
     * [mCloseList] 关闭状态集合
     * [mLimitList] 限行状态集合
     * [mOhterList] 其他状态集合
     */
    private fun filterDataCount() {
        mSelectStationList.clear()
        // Stations whose openStatus is not one of "1" to "4" go into no list, so they are neither
        // counted nor ever shown.
        for (index in mAllStationList.indices) {
            if (mAllStationList[index].openStatus == "1") {
                mOpenList.add(mAllStationList[index])
            } else if (mAllStationList[index].openStatus == "2") {
                mCloseList.add(mAllStationList[index])
            } else if (mAllStationList[index].openStatus == "3") {
                mLimitList.add(mAllStationList[index])
            } else if (mAllStationList[index].openStatus == "4") {
                mOhterList.add(mAllStationList[index])
            }
        }
        // 统计不同状态充电站的数量，做界面填充
        mCbOpen.text = "正常状态" + "(" + mOpenList.size + ")"
        mCbColse.text = "关闭状态" + "(" + mCloseList.size + ")"
        mCbLimit.text = "限行状态" + "(" + mLimitList.size + ")"
        mCbOhter.text = "其他状态" + "(" + mOhterList.size + ")"
    }

    /**
     * @description 根据选中状态将数据添加到控制器数据集合 [mSelectStationList]，并通知适配器刷新界面
     */
    private fun filterData() {
        mSelectStationList.clear()
        for (index in mAllStationList.indices) {
            // For example, with only "1" and "3" checked and searchName "东", a status-"3" station
            // named "东站" is kept and a status-"2" station is skipped.
            when (mAllStationList[index].openStatus) {
                "1" -> addSelectStationList(isOpenChecked, mAllStationList[index])
                "2" -> addSelectStationList(isCloseChecked, mAllStationList[index])
                "3" -> addSelectStationList(isLimitChecked, mAllStationList[index])
                "4" -> addSelectStationList(isOtherChecked, mAllStationList[index])
            }
        }
        adapter!!.notifyDataSetChanged()

        // The noData view is shown only when the filters leave nothing to display.
        if (mSelectStationList.size == 0) {
            noData.visibility = View.VISIBLE
        } else {
            noData.visibility = View.GONE
        }
    }

    // A station is kept only when its status box is checked and, if a search name is set, its stationName
    // contains that text as a case-sensitive substring.
    private fun addSelectStationList(isChecked: Boolean, bean: TollStationBean.DataBean) {
        if (isChecked) {
            if (TextUtils.isEmpty(searchName)) {
                mSelectStationList.add(bean)
            } else if (bean.stationName.contains(searchName!!)) {
                mSelectStationList.add(bean)
            }
        }
    }

    /**
     * @description 根据 [keyword] 输入的名字搜索充电站
     */
    private fun searchStation(keyword: String?) {
        // Gives the same result as filterData with searchName equal to keyword. The match is a
        // case-sensitive substring test on stationName combined with the checked status flags.
        mSelectStationList.clear()

        val size = mAllStationList.size
        for (index in 0 until size) {
            // keyword is converted with toString before matching.
            if (mAllStationList[index].stationName.contains(keyword.toString())) {
                if (isOpenChecked && mAllStationList[index].openStatus == "1") {
                    mSelectStationList.add(mAllStationList[index])
                }

                if (isCloseChecked && mAllStationList[index].openStatus == "2") {
                    mSelectStationList.add(mAllStationList[index])
                }

                if (isLimitChecked && mAllStationList[index].openStatus == "3") {
                    mSelectStationList.add(mAllStationList[index])
                }

                // The four status checks are mutually exclusive, so each station is added at most
                // once.
                if (isOtherChecked && mAllStationList[index].openStatus == "4") {
                    mSelectStationList.add(mAllStationList[index])
                }
            }
        }

        adapter!!.notifyDataSetChanged()

        if (mSelectStationList.size == 0) {
            noData.visibility = View.VISIBLE
        } else {
            noData.visibility = View.GONE
        }
    }

    // The DetailActivity extras are "type" set to "station", the selected bean under "content",
    // and the stored latitude and longitude as strings.
    override fun onItemClick(dataBean: TollStationBean.DataBean) {
        val intent = Intent(this, DetailActivity::class.java)
        intent.putExtra("type", "station")
        intent.putExtra("content", dataBean)
        intent.putExtra("lat", latitude.toString())
        intent.putExtra("lon", longitude.toString())
        startActivity(intent)
    }
}
