/*
 * Sends NFC error messages to the Android error log under one tag.
 */
package com.belrero.nfc.tools;

import android.util.Log;

public class LogTools {
    private static final String TAG = "nfc";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
