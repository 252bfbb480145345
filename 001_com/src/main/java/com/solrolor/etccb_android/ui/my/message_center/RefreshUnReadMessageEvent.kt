package com.solrolor.etccb_android.ui.my.message_center

/**
 * 消息列表第 position 行的消息已打开
 */
class RefreshUnReadMessageEvent(val position: String?)
