/*
 * Provides click listeners for the channel picker: each one finishes SelectCardChannelActivity
 * with RESULT_OK, returning the plate number read from the activity and a fixed channel label.
 * BankCardFragment then stores that label under the plate. The two subclasses each fix one label,
 * and the back listener is the shared finishing listener under its own name.
 */
package com.solrolor.etccb_android.ui.my.pay_money.bankcard

import android.app.Activity
import android.content.Intent
import android.view.View
import com.solrolor.etccb_android.ui.my.collect.BackClickListener

typealias SelectCardBackClickListener = BackClickListener

/**
 * 选定一个渠道：把车牌和渠道交回打开本页的页面
 */
open class SelectCardChannelClickListener(private val act: SelectCardChannelActivity, private val channel: String) :
        View.OnClickListener {
    override fun onClick(v: View?) {
        act.setResult(Activity.RESULT_OK, Intent()
                .putExtra("plateNo", SelectCardChannelActivity.getPlateNo(act))
                .putExtra("channel", channel))
        act.finish()
    }
}

/** 银联渠道 */
class SelectCardUnionPayClickListener(act: SelectCardChannelActivity) : SelectCardChannelClickListener(act, "银联")

/** 工行渠道 */
class SelectCardIcbcClickListener(act: SelectCardChannelActivity) : SelectCardChannelClickListener(act, "工行")
