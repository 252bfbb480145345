// Stand-in for BNOuterLogUtil of the Baidu Navi SDK (com.baidu.navisdk.adapter): the SDK's log switch.
package com.baidu.navisdk.adapter;

public class BNOuterLogUtil {
    static boolean logSwitcher;

    public static void setLogSwitcher(boolean on) {
        logSwitcher = on;
    }
}
