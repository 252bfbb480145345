/*
 * Lets the user choose a card channel, UnionPay or ICBC, for the plate number passed in the
 * "plateNo" extra. Each button gets its own listener object holding this activity. The companion
 * accessors let code outside the class read and replace the private plateNo.
 */
package com.solrolor.etccb_android.ui.my.pay_money.bankcard

import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.app.AppCompatActivity

import com.gyf.immersionbar.ImmersionBar
import com.solrolor.etccb_android.ETCCBApplication
import com.solrolor.etccb_android.R
import kotlinx.android.synthetic.main.activity_select_card_channel.*

class SelectCardChannelActivity : AppCompatActivity() {

    private var plateNo: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_card_channel)
        ImmersionBar.with(this).keyboardEnable(false).statusBarDarkFont(true, 0.2f).init()
        // plateNo stays null when there is no intent or the extra is absent.
        if (intent != null) {
            plateNo = intent.getStringExtra("plateNo")
        }
        setTopMargin()
        initListener()
    }

    private fun initListener() {
        //返回
        mBack.setOnClickListener(SelectCardBackClickListener(this))
        //银联渠道
        mUnionPay.setOnClickListener(SelectCardUnionPayClickListener(this))
        //工行渠道
        mIcbc.setOnClickListener(SelectCardIcbcClickListener(this))
    }

    private fun setTopMargin() {
        //设置标题栏的上边距
        val mLayoutParams =
            mToolBar.layoutParams as ConstraintLayout.LayoutParams
        // Shifts the toolbar down by the status bar height; the cast above needs the toolbar's
        // parent to be a ConstraintLayout.
        mLayoutParams.topMargin = ETCCBApplication.statusBarHeight
        mToolBar.layoutParams = mLayoutParams
    }

    companion object {
        @JvmStatic
        fun getPlateNo(activity: SelectCardChannelActivity): String? = activity.plateNo

        @JvmStatic
        fun setPlateNo(activity: SelectCardChannelActivity, plateNo: String?) {
            activity.plateNo = plateNo
        }
    }
}
