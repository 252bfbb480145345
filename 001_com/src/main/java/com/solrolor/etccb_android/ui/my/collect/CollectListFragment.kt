/*
 * Serves as the base fragment for one tab of the user's saved places. Each subclass passes a
 * catid, which is posted to the collect endpoint, and every returned record is listed by its mc
 * and address. initView builds the RecyclerView with an adapter backed by mList, and initData
 * fills mList from the response and refreshes that adapter, so initView has to run before
 * initData. The same catid map is sent as the form parameters and is also given to the activity's
 * header builder.
 */
package com.solrolor.etccb_android.ui.my.collect

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solrolor.etccb_android.BaseActivity
import com.solrolor.etccb_android.BaseFragment
import com.solrolor.etccb_android.R
import com.solrolor.etccb_android.bean.MyCollectList
import com.solrolor.etccb_android.utils.BaseCallBack
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call

/**
 * 用户收藏的一类地点（catid 1 服务区、2 收费站、3 服务网点）：名称和地址
 */
abstract class CollectListFragment(private val catid: String) : BaseFragment() {
    private val mList = ArrayList<MyCollectList.DataBean>()
    private var adapter: CommonAdapter<MyCollectList.DataBean>? = null

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_list, container, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        // The adapter wraps mList itself, so adding to mList and calling notifyDataSetChanged is
        // enough to show new rows.
        adapter = object : CommonAdapter<MyCollectList.DataBean>(activity, R.layout.item_two_line, mList) {
            override fun convert(holder: ViewHolder, bean: MyCollectList.DataBean, position: Int) {
                holder.setText(R.id.tv_name, bean.mc)
                holder.setText(R.id.tv_detail, bean.address)
            }
        }
        recyclerView.adapter = adapter
        return view
    }

    override fun initData() {
        // The host activity must be a BaseActivity, or this cast throws.
        val act = activity as BaseActivity
        val params = hashMapOf("catid" to catid)
        OkHttpUtils.post()
                .url("http://app.example/api/user/collect/index")
                .tag(this)
                .headers(act.getHeader(params))
                .params(params)
                .build()
                .execute(object : BaseCallBack<MyCollectList>() {
                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        act.showToast("网络请求失败")
                    }

                    override fun onResponse(response: MyCollectList, id: Int) {
                        // A code of 0 means success; any other code shows the server's msg
                        // instead.
                        if (response.code == 0) {
                            // Records are appended after any rows already in mList.
                            mList.addAll(response.data)
                            adapter!!.notifyDataSetChanged()
                        } else {
                            act.showToast(response.msg)
                        }
                    }
                })
    }
}
