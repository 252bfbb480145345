// Stand-in for JPushMessageReceiver of the JPush SDK (cn.jpush.android): the app's push receiver. It gets what
// JPushInterface sends (action ACTION): alias and tag results, the connection and notifications, and calls the
// event methods below for them.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

import java.util.HashSet;
import java.util.List;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String OP_ALIAS = "alias";
    public static final String OP_TAGS = "tags";
    public static final String OP_CONNECTED = "connected";
    public static final String OP_ARRIVED = "arrived";
    public static final String OP_OPENED = "opened";

    @Override
    public void onReceive(Context context, Intent intent) {
        int sequence = intent.getIntExtra("sequence", 0);
        if (OP_ALIAS.equals(intent.getStringExtra("op"))) {
            // Alias and tag results are always built with error code 0 here, so every request
            // reads as a success, whereas the JPush SDK passes on the error code it got for the
            // request.
            onAliasOperatorResult(context, new JPushMessage(sequence, intent.getStringExtra("alias"), null, 0));
        } else if (OP_TAGS.equals(intent.getStringExtra("op"))) {
            List<String> tags = intent.getStringArrayListExtra("tags");
            onTagOperatorResult(context, new JPushMessage(sequence, null, new HashSet<>(tags), 0));
        } else if (OP_CONNECTED.equals(intent.getStringExtra("op"))) {
            // Only a connected state of true ever comes out of this stub; the SDK also calls
            // onConnected with false when the push connection drops.
            onConnected(context, true);
        } else if (intent.hasExtra("extras")) {
            NotificationMessage message = new NotificationMessage();
            message.notificationTitle = intent.getStringExtra("title");
            message.notificationContent = intent.getStringExtra("content");
            message.notificationExtras = intent.getStringExtra("extras");
            if (OP_ARRIVED.equals(intent.getStringExtra("op"))) {
                onNotifyMessageArrived(context, message);
            } else {
                onNotifyMessageOpened(context, message);
            }
        }
    }

    /**
     * Nothing in this stub's onReceive calls onRegister or onMessage, unlike the SDK, which
     * delivers the registration id and custom messages through them.
     */
    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    /** By default opening a notification starts the app. */
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
