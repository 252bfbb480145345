/*
 * Serves as the base for map-screen request callbacks: subclasses supply onResponse, while this
 * class closes the activity's loading dialog in onAfter and shows a generic network-failure toast
 * in onError.
 */
package com.solrolor.etccb_android.ui.home

import com.solrolor.etccb_android.BaseActivity
import com.solrolor.etccb_android.utils.BaseCallBack
import okhttp3.Call

/**
 * 地图页请求的应答（解析成 T）：结束时关掉加载框，失败时提示
 */
abstract class ScreenCallback<T>(private val act: BaseActivity) : BaseCallBack<T>() {

    override fun onAfter(id: Int) {
        act.dismissLoading()
    }

    override fun onError(call: Call?, e: Exception?, id: Int) {
        act.showToast("网络请求失败")
    }
}
