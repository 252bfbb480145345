package com.solrolor.etccb_android.ui.my.pay_money

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import com.solrolor.etccb_android.adapter.TitleFragmentPagerAdapter

/**
 * 付款的两页：付款码、银行卡
 */
class PayMoneyTabAdapter(fm: FragmentManager, fragments: ArrayList<Fragment>) :
        TitleFragmentPagerAdapter(fm, fragments, arrayOf("付款", "银行卡"))
