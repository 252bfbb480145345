/*
 * Pager adapter over a fixed fragment list whose titles match by position. titles must be at least
 * as long as fragments, because getPageTitle indexes it with every position up to getCount.
 */
package com.solrolor.etccb_android.ui.tabetc.general_record

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

/**
 * 按月的通行记录页，标题与页同序；换一组月份时整个换掉（不留旧月份的页）
 */
class GeneralRecordTabAdapter(fm: FragmentManager, private val fragments: List<Fragment>, private val titles: List<String>) :
        FragmentStatePagerAdapter(fm) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
