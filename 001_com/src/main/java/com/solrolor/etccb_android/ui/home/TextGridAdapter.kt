/*
 * Binds each list item to a single TextView through the name function and reports taps through
 * click with the item and its position. The subclasses here only choose the item type, the name
 * field and the callback.
 */
package com.solrolor.etccb_android.ui.home

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.solrolor.etccb_android.R

/**
 * 底部选择框的网格：每项显示名称，点击交回该项和它的位置
 */
open class TextGridAdapter<T>(private val list: List<T>, private val name: (T) -> String?,
                              private val click: (T?, Int) -> Unit) : RecyclerView.Adapter<TextGridAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * The root of the inflated row layout must be a TextView, or this cast throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_bottom_dialog, parent, false) as TextView)

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = name(list[position])
        // adapterPosition is read when the click happens rather than captured at bind time, so a
        // holder that has moved reports its current item.
        holder.text.setOnClickListener { click(list[holder.adapterPosition], holder.adapterPosition) }
    }
}
