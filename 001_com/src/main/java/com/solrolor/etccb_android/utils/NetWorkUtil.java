/*
 * Reads the active network from ConnectivityManager to report whether the device is connected and
 * whether that connection is Wi-Fi.
 */
package com.solrolor.etccb_android.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtil {
    /**
     * 检查网络是否连接
     *
     * @param ctx
     * @return
     */
    public static boolean checkNet(Context ctx) {
        NetworkInfo info = getNetworkInfo(ctx);
        // A network that is still connecting also counts as connected.
        return info != null && info.isConnectedOrConnecting();
    }

    private static NetworkInfo getNetworkInfo(Context ctx) {
        ConnectivityManager conn = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no ConnectivityManager the info is null, so checkNet returns false and
        // getNetWorkType returns 0.
        if (conn != null) {
            return conn.getActiveNetworkInfo();
        }
        return null;
    }

    /**
     * 网络类型：WiFi 返回 1，其他返回 0
     */
    public static int getNetWorkType(Context ctx) {
        int type = 0;
        NetworkInfo info = getNetworkInfo(ctx);
        // Returns 1 only when checkNet passes and the active network is Wi-Fi; mobile data or no
        // network gives 0.
        if (checkNet(ctx)) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                type = 1;
                return type;
            }
        }
        return type;
    }
}
