package com.renvavan.ylmom;

import android.app.Application;
import android.content.Context;

import com.orhanobut.hawk.Hawk;

/**
 * 应用入口：初始化各SDK，保存全局Context
 */
public class MyApplication extends Application {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Hawk.init(this).build();
    }
}
