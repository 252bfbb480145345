package com.solrolor.etccb_android.ui.my.collect.second

import com.solrolor.etccb_android.ui.my.collect.CollectListFragment

/**
 * 收藏的收费站
 */
class CollectFragmentTwo : CollectListFragment("2")
