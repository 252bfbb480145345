package com.solrolor.etccb_android.ui.my.collect

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import com.solrolor.etccb_android.adapter.TitleFragmentPagerAdapter

/**
 * 收藏的三页：服务区、收费站、服务网点
 */
class MyCollectTabAdapter(fm: FragmentManager, fragments: ArrayList<Fragment>) :
        TitleFragmentPagerAdapter(fm, fragments, arrayOf("服务区", "收费站", "服务网点"))
