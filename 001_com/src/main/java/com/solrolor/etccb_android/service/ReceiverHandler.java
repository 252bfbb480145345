/*
 * Resends a JPush alias or tag request with the values carried in the message. The JPushInterface
 * calls use the receiver's lastContext as it stands when the message is handled, so the receiver
 * must have set that field before any retry is posted.
 */
package com.solrolor.etccb_android.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

/**
 * 别名（what=100）或标签（what=200）设置超时（6002）后，用原来的序号和内容再设置一次
 */
class ReceiverHandler extends Handler {
    private final MyReceiver receiver;

    ReceiverHandler(MyReceiver receiver) {
        // Bound to the main looper, so retries posted from any thread run on the main thread.
        super(Looper.getMainLooper());
        this.receiver = receiver;
    }

    @Override
    public void handleMessage(Message msg) {
        // The cast runs before the what check, so obj must be a JPushMessage even for codes that
        // are ignored.
        JPushMessage jPushMessage = (JPushMessage) msg.obj;
        if (msg.what == 100) {
            JPushInterface.setAlias(receiver.lastContext, jPushMessage.getSequence(), jPushMessage.getAlias());
        } else if (msg.what == 200) {
            JPushInterface.setTags(receiver.lastContext, jPushMessage.getSequence(), jPushMessage.getTags());
        }
    }
}
