/*
 * Keeps one shared instance that writes every navigation event's what, arg1, arg2 and bundle to
 * the info log under its tag, and takes no other action.
 */
package com.solrolor.etccb_android.ui.baidunavi;

import android.os.Bundle;
import android.util.Log;

/**
 * 导航事件处理（记录日志）
 */
public class BNEventHandler {
    private static final String TAG = "BNEventHandler";
    private static final BNEventHandler INSTANCE = new BNEventHandler();

    public static BNEventHandler getInstance() {
        return INSTANCE;
    }

    public void handleNaviEvent(int what, int arg1, int arg2, Bundle bundle) {
        Log.i(TAG, "handleNaviEvent: what=" + what + ", arg1=" + arg1 + ", arg2=" + arg2 + ", bundle=" + bundle);
    }
}
