/*
 * Grid of complaint types for the bottom picker. It shows each name and passes the tapped bean and
 * its position to CallBack; the !! requires the grid to never hand back a null bean.
 */
package com.solrolor.etccb_android.ui.tabetc.complaint

import com.solrolor.etccb_android.bean.ComplaintTypeBean
import com.solrolor.etccb_android.ui.home.TextGridAdapter

/**
 * 投诉类型（底部选择框）：点击交回该类型和它的位置
 */
class ComplaintTypeAdapter(list: List<ComplaintTypeBean.DataBean>, callBack: CallBack) :
        TextGridAdapter<ComplaintTypeBean.DataBean>(list, { it.name }, { bean, position -> callBack.onTypeItemClick(bean!!, position) }) {

    interface CallBack {
        fun onTypeItemClick(dataBean: ComplaintTypeBean.DataBean, position: Int)
    }
}
