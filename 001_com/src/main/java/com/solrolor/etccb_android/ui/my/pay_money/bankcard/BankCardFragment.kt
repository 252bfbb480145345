/*
 * Lists the user's ETC cards by carno and lets the user pick a payment channel for each card.
 * initData posts the fetchMyCards parameters, built from the saved user id and the fixed arguments
 * "1" and "10", and appends the cards to mList when the status is OK. Tapping a card opens
 * SelectCardChannelActivity with request code 1 and the plate number. onActivityResult stores the
 * returned channel in channels under that plate and rebinds the rows, so the second line shows the
 * choice instead of the prompt. channels is held only by this fragment instance, so the choices
 * are lost when it is recreated.
 */
package com.solrolor.etccb_android.ui.my.pay_money.bankcard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.example.utilslib.SPUtils
import com.solrolor.etccb_android.BaseActivity
import com.solrolor.etccb_android.BaseFragment
import com.solrolor.etccb_android.R
import com.solrolor.etccb_android.bean.CardBean
import com.solrolor.etccb_android.bean.MyCardMdL
import com.solrolor.etccb_android.utils.BaseCallBack
import com.solrolor.etccb_android.webservice.BaseETCWS
import com.solrolor.etccb_android.webservice.ETCWS
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call

/**
 * 银行卡：用户绑定的 ETC 卡（车牌），点一张卡选择它付款的银行卡渠道（SelectCardChannelActivity 返回所选渠道）
 */
class BankCardFragment : BaseFragment() {
    /**
     * Holds the cards in server order; the adapter reads this list directly.
     */
    private val mList = ArrayList<CardBean>()
    /** 车牌 -> 所选渠道 */
    private val channels = HashMap<String, String>()
    private var adapter: CommonAdapter<CardBean>? = null

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_list, container, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        adapter = object : CommonAdapter<CardBean>(activity, R.layout.item_two_line, mList) {
            override fun convert(holder: ViewHolder, bean: CardBean, position: Int) {
                holder.setText(R.id.tv_name, bean.carno)
                // Shows the prompt text until a channel has been chosen for this plate; cards with
                // the same plate share one choice.
                holder.setText(R.id.tv_detail, channels[bean.carno] ?: "选择银行卡渠道")
            }
        }
        adapter!!.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // Request code 1 is the only code that onActivityResult below accepts.
                startActivityForResult(Intent(activity, SelectCardChannelActivity::class.java)
                        .putExtra("plateNo", mList[position].carno), 1)
            }

            // Returning false leaves long presses unhandled.
            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean = false
        })
        recyclerView.adapter = adapter
        return view
    }

    override fun initData() {
        val act = activity as BaseActivity
        val params = ETCWS.fetchMyCardsParams(SPUtils.get(act, "id", "").toString(), "1", "10")
        OkHttpUtils.post()
                .url(BaseETCWS.getWholeUrl(ETCWS.fetchMyCards))
                .tag(this)
                .headers(act.getHeader(params))
                .params(params)
                .build()
                .execute(object : BaseCallBack<MyCardMdL>() {
                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        act.showToast("网络请求失败")
                    }

                    override fun onResponse(response: MyCardMdL, id: Int) {
                        // Success is a case-insensitive match of status against OK, so ok and Ok
                        // also count.
                        if ("OK".equals(response.status, ignoreCase = true)) {
                            mList.addAll(response.data)
                            adapter!!.notifyDataSetChanged()
                        } else {
                            act.showToast(response.msg)
                        }
                    }
                })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with other request codes, cancelled results and results without data are all
        // ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            // A later choice for the same plate overwrites the earlier one.
            channels[data.getStringExtra("plateNo") ?: ""] = data.getStringExtra("channel") ?: ""
            // All rows are rebound so the changed row redraws its channel text.
            adapter!!.notifyDataSetChanged()
        }
    }
}
