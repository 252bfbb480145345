package com.solrolor.etccb_android.ui.my.collect.first

import com.solrolor.etccb_android.ui.my.collect.CollectListFragment

/**
 * 收藏的服务区
 */
class CollectFragmentOne : CollectListFragment("1")
