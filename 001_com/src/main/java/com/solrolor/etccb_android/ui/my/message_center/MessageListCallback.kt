/*
 * Applies one page of messages to MessageListActivity. Refresh and load-more are both finished on
 * every result, so the indicator always stops, and failures pass false. toHeaders copies a
 * parameter map into a new HashMap so that it can be sent as headers.
 */
package com.solrolor.etccb_android.ui.my.message_center

import com.solrolor.etccb_android.bean.MessageListBean
import com.solrolor.etccb_android.utils.BaseCallBack
import kotlinx.android.synthetic.main.activity_message_list.*
import okhttp3.Call

/**
 * 消息列表的请求结果：第 1 页替换列表，之后的页追加；全部加载后不再上拉加载
 */
class MessageListCallback(private val act: MessageListActivity) : BaseCallBack<MessageListBean>() {

    override fun onError(call: Call?, e: Exception?, id: Int) {
        act.mRefresh.finishRefresh(false)
        act.mRefresh.finishLoadMore(false)
        act.showToast("网络请求失败")
    }

    override fun onResponse(response: MessageListBean, id: Int) {
        act.mRefresh.finishRefresh()
        act.mRefresh.finishLoadMore()
        if (response.code != 0) {
            act.showToast(response.msg)
            return
        }
        if (act.page == 1) {
            act.mList.clear()
        }
        act.mList.addAll(response.data)
        act.totalCount = response.totalCount
        act.adapter!!.notifyDataSetChanged()
        // Example: with totalCount 25 and 20 items loaded, load-more stays on; once the next page
        // brings the list to 25, it is turned off.
        act.mRefresh.setNoMoreData(act.mList.size >= act.totalCount)
    }
}

/**
 * 请求参数同时作为请求头发送
 */
fun MutableMap<String, String>.toHeaders(): Map<String, String> = HashMap(this)
