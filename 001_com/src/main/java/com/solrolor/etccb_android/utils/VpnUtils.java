/*
 * Encodes text as UTF-8 bytes, then as Base64 without line breaks, so the result is one line.
 */
package com.solrolor.etccb_android.utils;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * OBU 激活接口的报文编码：UTF-8 文本的 Base64（不换行）
 */
public class VpnUtils {
    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
