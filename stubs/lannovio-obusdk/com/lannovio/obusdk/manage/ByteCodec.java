// Stand-in for ByteCodec of the OBU BLE SDK (com.lannovio.obusdk): hex and byte conversions, logging and sleep.
package com.lannovio.obusdk.manage;

import android.util.Log;

import java.nio.charset.Charset;

public class ByteCodec {
    private static final String TAG = "ObuSdk";

    public static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    public static String toHex(byte[] data, int offset, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = offset; i < offset + length; i++) {
            sb.append(String.format("%02X", data[i] & 0xff));
        }
        return sb.toString();
    }

    /** The card's text (GBK), without the 0x00 / 0xFF padding after it. */
    public static String bytesToString(byte[] data, int offset, int length) {
        int end = Math.min(data.length, offset + length);
        while (end > offset && (data[end - 1] == 0 || data[end - 1] == (byte) 0xff)) {
            end--;
        }
        return new String(data, offset, end - offset, Charset.forName("GBK"));
    }

    /** The first length bytes as an unsigned big-endian number. */
    public static long bytesToNumber(byte[] data, int length) {
        long value = 0;
        for (int i = 0; i < length; i++) {
            value = (value << 8) | (data[i] & 0xff);
        }
        return value;
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void logInfo(String msg) {
        Log.i(TAG, msg);
    }
}
