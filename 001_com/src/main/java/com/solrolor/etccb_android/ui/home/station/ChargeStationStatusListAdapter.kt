/*
 * Lists toll stations in two-line rows, with stationName above position, and passes the bean of
 * the tapped row to CallBack.onItemClick.
 */
package com.solrolor.etccb_android.ui.home.station

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solrolor.etccb_android.R
import com.solrolor.etccb_android.bean.TollStationBean

/**
 * 收费站列表：名称和地址，点击看详情
 */
class ChargeStationStatusListAdapter(private val mList: ArrayList<TollStationBean.DataBean>, private val callBack: CallBack) :
        RecyclerView.Adapter<ChargeStationStatusListAdapter.Holder>() {

    interface CallBack {
        fun onItemClick(dataBean: TollStationBean.DataBean)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each holder looks up its two views once and reuses them on every rebind.
         */
        val name: TextView = view.findViewById(R.id.tv_name)
        val detail: TextView = view.findViewById(R.id.tv_detail)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_two_line, parent, false))

    override fun getItemCount(): Int = mList.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = mList[position]
        holder.name.text = bean.stationName
        holder.detail.text = bean.position
        // The listener is replaced on every bind and captures that bind's bean, so a recycled row
        // reports the bean most recently bound to it.
        holder.itemView.setOnClickListener { callBack.onItemClick(bean) }
    }
}
