// Stand-in for JPushInterface of the JPush SDK (cn.jpush.android): there is no push server here, so an alias or tag
// request is kept on the device and its result goes straight back to the app's JPushMessageReceiver.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.service.JPushMessageReceiver;

import java.util.ArrayList;
import java.util.Set;

public class JPushInterface {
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
