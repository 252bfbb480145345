// Stand-in for utilcode (com.blankj:utilcode 1.x) ActivityUtils: starts an activity from the application.
package com.blankj.utilcode.util;

import android.content.Intent;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static void startActivity(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }
}
