// Stand-in for JPushInterface of the JPush SDK (cn.jpush.android): there is no push server here, so init connects at
// once, an alias or tag request is kept on the device and its result goes straight back to the app's
// JPushMessageReceiver, and a notification arrives or is opened when the host (a test, the start runner) calls
// notificationArrived / notificationOpened.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.service.JPushMessageReceiver;

import java.util.ArrayList;
import java.util.Set;

public class JPushInterface {
    /** Called by the app at start; there is no push server to register with, so the receiver hears it is connected. */
    public static void init(Context context) {
        context.sendBroadcast(result(context, JPushMessageReceiver.OP_CONNECTED, 0));
    }

    /** Host side: a notification with these extras (a JSON object) arrives on the phone. */
    public static void notificationArrived(Context context, String title, String content, String extras) {
        context.sendBroadcast(notification(context, JPushMessageReceiver.OP_ARRIVED, title, content, extras));
    }

    /** Host side: the user taps the notification with these extras (a JSON object). */
    public static void notificationOpened(Context context, String title, String content, String extras) {
        context.sendBroadcast(notification(context, JPushMessageReceiver.OP_OPENED, title, content, extras));
    }

    private static Intent notification(Context context, String op, String title, String content, String extras) {
        return result(context, op, 0).putExtra("title", title).putExtra("content", content).putExtra("extras", extras);
    }

    public static void setAlias(Context context, int sequence, String alias) {
        context.sendBroadcast(result(context, JPushMessageReceiver.OP_ALIAS, sequence).putExtra("alias", alias));
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        context.sendBroadcast(result(context, JPushMessageReceiver.OP_TAGS, sequence)
                .putStringArrayListExtra("tags", new ArrayList<>(tags)));
    }

    private static Intent result(Context context, String op, int sequence) {
        return new Intent(JPushMessageReceiver.ACTION).setPackage(context.getPackageName())
                .putExtra("op", op).putExtra("sequence", sequence);
    }
}
