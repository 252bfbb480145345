/*
 * Holds the per-write chunk size that TopUpBluetoothLeService reads when splitting frames, and
 * builds command frames.
 */
package com.solrolor.etccb_android.utils.load;

import android.content.Context;

/**
 * 指令帧：帧长度（每次写入蓝牙的最大字节数）由读卡器 0xA2 回应给出
 */
public class CmdHelper {
    static int frameLen = 92;

    public static void initFrameLen(int len, Context context) {
        if (len > 0) {
            frameLen = len;
        }
    }

    /**
     * 帧：[指令][0x00][数据长度高][数据长度低][数据]
     */
    static byte[] frame(int cmd, byte[] data) {
        byte[] frame = new byte[4 + data.length];
        frame[0] = (byte) cmd;
        // The length is split big-endian: 300 bytes of data give 0x01 and 0x2C; byte 1 stays 0
        // from the new array.
        frame[2] = (byte) (data.length >> 8);
        frame[3] = (byte) data.length;
        System.arraycopy(data, 0, frame, 4, data.length);
        return frame;
    }
}
