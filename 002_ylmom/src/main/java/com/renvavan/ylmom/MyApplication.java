/*
 * Runs when the app process starts. It keeps the application context in a static field for code
 * that has no Context of its own, and initialises the Hawk store. It then asks the Baidu SDK for
 * one location fix with the address included. A fix of a usable type is written as strings to the
 * "module_location" SharedPreferences file.
 */
package com.renvavan.ylmom;

import android.app.Application;
import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.blankj.utilcode.util.SPUtils;
import com.orhanobut.hawk.Hawk;

/**
 * 应用入口：初始化各SDK，保存全局Context
 */
public class MyApplication extends Application {

    /**
     * Null until onCreate runs, so callers that may run before the Application is created get
     * null.
     */
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Hawk.init(this).build();
        startLocation();
    }

    /** 启动时定位一次，位置（及城市）存入 module_location，供登录、站点列表、附近的人等读取 */
    private void startLocation() {
        LocationClient client = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        client.setLocOption(option);
        client.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Unregistering and stopping before any check makes this a one-shot request, even
                // when the result below is dropped.
                client.unRegisterLocationListener(this);
                client.stop();
                if (location == null) {
                    return;
                }
                int type = location.getLocType();
                // Only GPS, network, offline and cache fixes are stored. Any other type leaves
                // previously saved values untouched.
                if (type != BDLocation.TypeGpsLocation
                        && type != BDLocation.TypeNetWorkLocation
                        && type != BDLocation.TypeOffLineLocation
                        && type != BDLocation.TypeCacheLocation) {
                    return;
                }
                SPUtils sp = SPUtils.getInstance("module_location");
                // Latitude and longitude are stored as strings, so readers must parse them back
                // into numbers.
                sp.put("lat", "" + location.getLatitude());
                sp.put("lon", "" + location.getLongitude());
                if (location.getCity() != null) {
                    sp.put("city", location.getCity());
                }
            }
        });
        client.start();
    }
}
