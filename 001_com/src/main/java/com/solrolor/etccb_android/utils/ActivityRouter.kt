/*
 * Maps a type code from a push or a message to an activity class and starts it, passing the page
 * number as the int extra "index". route and routeWithExtra are the entry points without a message
 * position, while open and openOrder take one. Every path ends in start, which does nothing for an
 * unknown or null type. When position is non-empty, a RefreshUnReadMessageEvent is posted on the
 * default EventBus after the activity is started.
 */
package com.solrolor.etccb_android.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.solrolor.etccb_android.ui.etc.BlackListActivity
import com.solrolor.etccb_android.ui.etc.ETCCardListActivity
import com.solrolor.etccb_android.ui.etc.ServicePlaceActivity
import com.solrolor.etccb_android.ui.my.OrderDetailActivity
import com.solrolor.etccb_android.ui.my.UserOrderActivity
import com.solrolor.etccb_android.ui.my.collect.MyCollectActivity
import com.solrolor.etccb_android.ui.my.message_center.MessageListActivity
import com.solrolor.etccb_android.ui.my.message_center.RefreshUnReadMessageEvent
import com.solrolor.etccb_android.ui.my.pay_money.PayMoneyActivity
import org.greenrobot.eventbus.EventBus

/**
 * 打开推送（activity）或消息（link）指定的页面：首页功能编码，或页面自己的类名；sub 是有分页的页面
 * （收藏、付款）要显示的页，默认第一页。从消息列表打开时（position 不为空），通知列表该行已读。
 */
object ActivityRouter {

    /**
     * Unknown and null codes map to null, which makes start return before anything is launched or
     * posted.
     */
    private fun screen(type: String?): Class<out Activity>? = when (type) {
        "ETCJTK" -> ETCCardListActivity::class.java
        "ETCFWWD" -> ServicePlaceActivity::class.java
        "ETCHMD" -> BlackListActivity::class.java
        "UserOrderActivity" -> UserOrderActivity::class.java
        "OrderDetailActivity" -> OrderDetailActivity::class.java
        "MessageListActivity" -> MessageListActivity::class.java
        "MyCollectActivity" -> MyCollectActivity::class.java
        "PayMoneyActivity" -> PayMoneyActivity::class.java
        else -> null
    }

    fun route(context: Context, type: String?, sub: String?, toolbarTitle: String?, ctId: String?) =
            open(context, type, sub, toolbarTitle, ctId, "")

    fun routeWithExtra(context: Context, type: String?, orderNum: String?, state: String?, id: String?, ctId: String?) =
            openOrder(context, type, orderNum, state, id, ctId, "")

    fun open(context: Context, type: String?, sub: String?, toolbarTitle: String?, ctId: String?, position: String?) {
        start(context, type, sub, position)
    }

    fun openOrder(context: Context, type: String?, orderNum: String?, state: String?, id: String?, ctId: String?, position: String?) {
        // The order path always passes an empty sub, so the target opens at index 0.
        start(context, type, "", position)
    }

    private fun start(context: Context, type: String?, sub: String?, position: String?) {
        val screen = screen(type) ?: return
        // A missing or non-numeric sub, such as "" or "a", gives 0; "2" gives 2.
        val intent = Intent(context, screen).putExtra("index", sub?.toIntOrNull() ?: 0)
        if (context !is Activity) {
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
        // The event is posted only after startActivity returns, and never when the type is
        // unmapped.
        if (!TextUtils.isEmpty(position)) {
            EventBus.getDefault().post(RefreshUnReadMessageEvent(position))
        }
    }
}
