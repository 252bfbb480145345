/*
 * Finishes the given activity when clicked, and serves as the toolbar back action.
 */
package com.solrolor.etccb_android.ui.my.collect

import android.app.Activity
import android.view.View

/**
 * 标题栏返回：关闭页面
 */
class BackClickListener(private val act: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        act.finish()
    }
}
