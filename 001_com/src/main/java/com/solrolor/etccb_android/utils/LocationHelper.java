/*
 * Requests one location fix from the Baidu location client and keeps the result in static fields
 * for other screens to read. start creates a client, registers a listener and starts it; the first
 * callback detaches the listener and stops the client, then stores the coordinates only for the
 * four accepted fix types.
 */
package com.solrolor.etccb_android.utils;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/**
 * 用户最近的位置（百度定位，GCJ-02 与高德地图一致），地图页以它为中心并计算距离；应用启动时定位一次，定到之前为 null
 */
public class LocationHelper {
    /**
     * Null until the first accepted fix; a rejected or null result leaves the previous value in
     * place.
     */
    public static Double latitude;
    public static Double longitude;

    public static void start(Context context) {
        final LocationClient client = new LocationClient(context.getApplicationContext());
        client.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                client.unRegisterLocationListener(this);
                client.stop();
                if (location == null) {
                    return;
                }
                int type = location.getLocType();
                if (type != BDLocation.TypeGpsLocation && type != BDLocation.TypeNetWorkLocation
                        && type != BDLocation.TypeOffLineLocation && type != BDLocation.TypeCacheLocation) {
                    return;
                }
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
        });
        client.start();
    }

    public static Double getLatitude() {
        return latitude;
    }

    public static Double getLongitude() {
        return longitude;
    }
}
