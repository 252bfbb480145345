package com.solrolor.etccb_android.ui.my.collect.third

import com.solrolor.etccb_android.ui.my.collect.CollectListFragment

/**
 * 收藏的服务网点
 */
class CollectionFragment : CollectListFragment("3")
