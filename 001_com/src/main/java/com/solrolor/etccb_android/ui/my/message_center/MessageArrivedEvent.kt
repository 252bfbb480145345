package com.solrolor.etccb_android.ui.my.message_center

/**
 * 推送通知到达（from: 发出者）
 */
class MessageArrivedEvent(val from: String)
