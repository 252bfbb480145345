// Stand-in for BNaviSettingManager of the Baidu Navi SDK (com.baidu.navisdk.adapter): guidance settings, kept.
package com.baidu.navisdk.adapter;

import android.os.Bundle;

/**
 * The setters only store their values, whereas the Navi SDK applies each setting to guidance.
 */
public class BNaviSettingManager {
    static int showTotalRoadConditionBar;
    static int voiceMode;
    static int realRoadCondition;
    static boolean autoQuitWhenArrived;
    static Bundle naviSdkParam = new Bundle();

    public static void setShowTotalRoadConditionBar(int mode) {
        showTotalRoadConditionBar = mode;
    }

    public static void setVoiceMode(int mode) {
        voiceMode = mode;
    }

    public static void setRealRoadCondition(int mode) {
        realRoadCondition = mode;
    }

    public static void setIsAutoQuitWhenArrived(boolean autoQuit) {
        autoQuitWhenArrived = autoQuit;
    }

    public static void setNaviSdkParam(Bundle bundle) {
        naviSdkParam = bundle;
    }
}
