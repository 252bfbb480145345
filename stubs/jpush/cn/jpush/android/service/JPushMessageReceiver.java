// Stand-in for JPushMessageReceiver of the JPush SDK (cn.jpush.android): the app's push receiver. It gets the
// results JPushInterface sends (action ACTION); the push events are the methods below, called by the SDK side.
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

    @Override
    public void onReceive(Context context, Intent intent) {
        int sequence = intent.getIntExtra("sequence", 0);
        if (OP_ALIAS.equals(intent.getStringExtra("op"))) {
            onAliasOperatorResult(context, new JPushMessage(sequence, intent.getStringExtra("alias"), null, 0));
        } else if (OP_TAGS.equals(intent.getStringExtra("op"))) {
            List<String> tags = intent.getStringArrayListExtra("tags");
            onTagOperatorResult(context, new JPushMessage(sequence, null, new HashSet<>(tags), 0));
        }
    }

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
