/*
 * Shows one category of the user's messages as a list with pull-to-refresh and paged load-more,
 * and opens a message's target when it is tapped. initData reads the category bean from the
 * intent. getData then posts the user id, message type, page and page size to the server, and
 * MessageListCallback handles the reply. Refresh resets page to 1. Load-more asks for the next
 * page only while mList holds fewer items than totalCount. An EventBus subscription, live between
 * onCreate and onDestroy, marks a listed message as read by its position.
 */
package com.solrolor.etccb_android.ui.my.message_center

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.widget.LinearLayout
import com.example.utilslib.PreferenceUtils
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.solrolor.etccb_android.BaseActivity
import com.solrolor.etccb_android.ETCCBApplication
import com.solrolor.etccb_android.R
import com.solrolor.etccb_android.bean.MessageCenterListBean
import com.solrolor.etccb_android.bean.MessageListBean
import com.solrolor.etccb_android.utils.ActivityRouter
import com.zhy.http.okhttp.OkHttpUtils
import java.util.ArrayList
import java.util.HashMap
import kotlinx.android.synthetic.main.activity_message_list.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MessageListActivity : BaseActivity(), OnRefreshListener, OnLoadMoreListener, MessageListAdapter.CallBack {
    /**
     * Load-more compares mList.size against this to decide whether another page exists.
     */
    internal var totalCount: Int = 0
    override fun onRefresh(refreshlayout: RefreshLayout) {

        page = 1


        getData()
    }

    /**
     * @Describe 上拉加载
     * */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // With pagesize 10 and totalCount 25, a list of 20 asks for page 3, while a list of 25
        // ends loading with no more data.
        if (mList.size < totalCount) {
            page += 1
            getData()
        } else {


            refreshLayout.finishLoadMoreWithNoMoreData()
        }

    }

    companion object {
        const val TYPE_0 = 0
        const val TYPE_1 = 1
        const val TYPE_2 = 2
        const val TYPE_3 = 3
    }

    private val TAG1: String = MessageListActivity::class.java.simpleName
    internal var mList = ArrayList<MessageListBean.DataBean>()
    internal var adapter: MessageListAdapter? = null
    internal var page = 1
    private val pagesize = 10
    private var centerBean: MessageCenterListBean.DataBean? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_list)
        // Registering here pairs with the unregister in onDestroy, so events reach only a live
        // activity.
        EventBus.getDefault().register(this)
        ImmersionBar.with(this).keyboardEnable(false).statusBarDarkFont(true, 0.2f).init()
        setTopMargin()
        initRecyclerView()
        initListener()
        // initData must run before getData, since the request's messageType comes from the
        // centerBean it loads.
        initData()

        getData()

    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun getData() {
        // The same map is sent both as request headers and as the JSON body.
        val map: MutableMap<String, String> = HashMap()
        map["userId"] = PreferenceUtils.get(this, "id", "") as String
        map["messageType"] = "${centerBean?.messageType}"
        map["page"] = "$page"
        map["pagesize"] = "$pagesize"
        OkHttpUtils.postString()
                .url("https://service.example/ETCIssue/api/user/queryMessageByUser.json")
                .tag(this)
                .headers(map.toHeaders())
                .content(Gson().toJson(map))
                .build()
                .execute(MessageListCallback(this))

    }

    private fun initData() {
        centerBean = intent.getSerializableExtra("dataBean") as MessageCenterListBean.DataBean?
        mTitle.text = centerBean?.name
    }

    private fun initListener() {
        mRefresh.setOnRefreshListener(this)
        mRefresh.setOnLoadMoreListener(this)
        mBack.setOnClickListener {
            finish()
        }
    }

    private fun initRecyclerView() {
        mRecyclerView?.layoutManager = LinearLayoutManager(this)
        // The adapter wraps mList itself, so changes to that list show after a notify call.
        adapter = MessageListAdapter(mList, this)
        mRecyclerView?.adapter = adapter
        adapter!!.notifyDataSetChanged()
    }

    private fun setTopMargin() {
        // The cast needs the toolbar's parent to be a LinearLayout.
        mToolBar.layoutParams = (mToolBar.layoutParams as LinearLayout.LayoutParams).apply {
            topMargin = ETCCBApplication.statusBarHeight
        }
    }

    /**
     * Type 1 opens a page through ActivityRouter.open with the link as its type. Type 2 opens an
     * order page with the link. Any other type does nothing. The message id and list position are
     * passed along in both routed cases.
     */
    override fun onItemClick(position: Int, dataBean: MessageListBean.DataBean) {

        if (dataBean.message_type == 1) {
            ActivityRouter.open(context = this, type = dataBean.link.toString(), sub = "", toolbarTitle = "", ctId = dataBean.id.toString(), position = position.toString())

        } else if (dataBean.message_type == 2) {
            var bean = dataBean.link
            ActivityRouter.openOrder(context = this, type = bean, orderNum = "", state = "", id = "", ctId = dataBean.id.toString(), position = position.toString())

        }
    }

    /**
     * EventBus calls this on the main thread, so the adapter refresh touches views on the UI
     * thread. EventBus requires subscriber methods to be public.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun Event(refreshEvent: RefreshUnReadMessageEvent) {



        // 更新界面位置
        if (!TextUtils.isEmpty(refreshEvent.position)) {


            val position = refreshEvent.position

            // The position must be a decimal string within mList's range, or toInt or the list
            // lookup throws.
            val dataBean = mList[position!!.toInt()]
            // The code adds one to readTag rather than setting a fixed value, and then redraws the
            // whole list.
            dataBean.readTag = dataBean.readTag + 1
            adapter!!.notifyDataSetChanged()
        }

    }
}
