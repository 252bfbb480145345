/*
 * Carries a complete response frame together with the command code recorded when it was sent; it
 * is Serializable so the service can put it into a broadcast Intent extra.
 */
package com.solrolor.etccb_android.utils.load;

import java.io.Serializable;

/**
 * 一条指令的完整回应：指令码与回应帧（帧头 4 字节：回应类型、状态、数据长度 2 字节）
 */
public class CmdReceiveData implements Serializable {
    /**
     * The code the caller sent, such as 0x100001, not the response type byte at data[0].
     */
    private int cmdType;
    private byte[] data;

    public CmdReceiveData(int cmdType, byte[] data) {
        this.cmdType = cmdType;
        this.data = data;
    }

    public int getCmdType() {
        return cmdType;
    }

    public byte[] getData() {
        return data;
    }

    @Override
    public String toString() {
        return "CmdReceiveData{cmdType=0x" + Integer.toHexString(cmdType) + ", data=" + TopUpUtil.bytes2HexString(data) + "}";
    }
}
