/*
 * Binds message rows: the title as plain text, the content rendered from HTML, the push time as
 * year-month-day hour:minute, and an unread dot shown only when readTag is 0. A tap reports the
 * row's current position and its bean to CallBack.onItemClick.
 */
package com.solrolor.etccb_android.ui.my.message_center

import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solrolor.etccb_android.R
import com.solrolor.etccb_android.bean.MessageListBean
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 消息列表：标题、内容、时间，未读的显示红点
 */
class MessageListAdapter(private val mList: ArrayList<MessageListBean.DataBean>, private val callBack: CallBack) :
        RecyclerView.Adapter<MessageListAdapter.Holder>() {

    interface CallBack {
        fun onItemClick(position: Int, dataBean: MessageListBean.DataBean)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_title)
        val content: TextView = view.findViewById(R.id.tv_content)
        val time: TextView = view.findViewById(R.id.tv_time)
        val unread: View = view.findViewById(R.id.v_unread)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_message_list, parent, false))

    override fun getItemCount(): Int = mList.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = mList[position]
        holder.title.text = bean.title
        // Null content is treated as an empty string, so the row shows blank content instead of
        // failing.
        holder.content.text = Html.fromHtml(bean.content ?: "")
        // pushTime is read as milliseconds since the epoch, and a new formatter is created on each
        // bind.
        holder.time.text = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(bean.pushTime))
        // Any readTag other than 0 hides the dot; setting visibility on every bind clears a stale
        // dot from recycled rows.
        holder.unread.visibility = if (bean.readTag == 0) View.VISIBLE else View.GONE
        // adapterPosition is read when the click happens, so the reported position matches the row
        // after the list changes.
        holder.itemView.setOnClickListener { callBack.onItemClick(holder.adapterPosition, bean) }
    }
}
